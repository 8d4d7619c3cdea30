/*
 * Binding for a header item that includes a nested billing-progress layout, whose TextBinding2 is
 * held as textView. The parent registers that child in its constructor and forwards invalidateAll
 * to it. On execute it clears its own bits and then runs the child's pass. Bit 1 records a change
 * reported by the child, and bit 2 is the full refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class BillingProgressIncludeBinding extends ItemHeaderBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        // Three view slots: the include lives under view 0 with its binding at index 1, and the
        // shadow view is index 2 through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_billing_progress"}, new int[]{1}, new int[]{R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested textView counts as pending here too.
        if (textView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        textView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change is routed to the nested-binding handler whatever localFieldId is; any
        // object that is not a TextBinding2 would fail the cast.
        return onChangedTextBinding((TextBinding2) object, fieldId);
    }
    private boolean onChangedTextBinding(TextBinding2 TextBinding, int fieldId) {
        // Only fieldId 0 sets bit 1 and reports the change as handled; any other id returns false
        // and leaves dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public BillingProgressIncludeBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull TextBinding2 mViewModel,@NonNull View messageBreak) {
        super(bindingComponent, root, mViewModel, messageBreak);
        setContainedBinding(mViewModel);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(textView);
    }


}
