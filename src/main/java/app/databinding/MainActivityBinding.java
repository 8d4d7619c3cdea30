/*
 * Binds the main screen, built from a fragment container and two included layouts. It keeps no
 * data of its own. invalidateAll() and hasPendingBindings() pass through to topSlot and
 * bottomSlot, and executeBindings() clears its own flags and then runs both children's bindings.
 * onFieldChange() sets bit 0 when notified with field id 0, which makes hasPendingBindings() true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

public final class MainActivityBinding extends FrameSlotBinding {

    /**
     * Five slots in all. The setIncludes calls below put the toolbar include in slot 2 and the
     * billing progress include in slot 3, and the fragment container takes slot 4.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sIncludes.setIncludes(1, new String[]{"layout_billing_progress"}, new int[]{3}, new int[]{R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout fragmentContainer,
            TextBinding2 toolbarBinding, GiftRowBinding progressBinding) {
        super(bindingComponent, root, fragmentContainer, toolbarBinding, progressBinding);
        // Registering each include as a contained binding lets its rebind requests run through
        // this binding.
        setContainedBinding(toolbarBinding);
        setContainedBinding(progressBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full rebind and bit 0 is set by onFieldChange().
                mDirtyFlags = 0x4L;
        }
        this.topSlot.invalidateAll();
        this.bottomSlot.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topSlot.hasPendingBindings()) {
            return true;
        }
        if (this.bottomSlot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // An observable that is not a TextBinding2 throws ClassCastException. The cast value is
        // not used further.
        TextBinding2 toolbarBinding = (TextBinding2) observable;
        boolean changed;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are not tested, so every pass runs both includes whatever bits were set.
            mDirtyFlags = 0;
        }
        // After the flags are cleared, both includes are run with executeBindingsOn.
        executeBindingsOn(this.topSlot);
        executeBindingsOn(this.bottomSlot);
    }
}
