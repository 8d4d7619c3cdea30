/*
 * Binding for a content item that includes a learn_more_content layout, whose nested
 * ButtonLayoutBinding does the view work. The parent registers that child in its constructor and
 * forwards invalidateAll to it. After clearing its own flags, it runs the child's pass through
 * executeBindingsOn. Bit 1 marks a change reported by the child, and bit 2 marks the full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class LearnMoreBinding extends ItemContentBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    public long dirtyFlags;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits under view slot 1, and its binding occupies index 2 of a three-slot
        // array.
        sIncludes.setIncludes(1, new String[]{"learn_more_content"}, new int[]{2}, new int[]{R.layout.learn_more_content});
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested buttonLayout also counts as pending here.
        if (buttonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        buttonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All changes go to the button handler whatever localFieldId is; an object of any other
        // type would fail the cast.
        return onChangeButtonBinding((ButtonLayoutBinding) object, fieldId);
    }
    private boolean onChangeButtonBinding(ButtonLayoutBinding buttonLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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

    public LearnMoreBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull ButtonLayoutBinding buttonLayoutBinding) {
        super(bindingComponent, root, buttonLayoutBinding);
        // Registering the child makes this binding its container, so the child's own changes come
        // back here through onFieldChange.
        setContainedBinding(buttonLayoutBinding);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Own flags are cleared before the child's pass runs, so a change flagged during that pass
        // survives for the next one.
        executeBindingsOn(buttonLayout);
    }


}
