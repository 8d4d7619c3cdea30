/*
 * Wraps one included progress layout as a nested binding and keeps the two in step. Invalidating
 * this binding also invalidates the nested one, and executing it runs the nested bindings too; it
 * counts as pending while either side has work. A change to field 0 of the nested binding only
 * sets bit 0x1 here, and no view of this layout is written directly.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.R;

public final class BillingProgressBinding extends SingleViewBinding {

    /**
     * Sized for two view indexes: the including parent and the include itself.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDE_VIEW_IDS =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

    static {
        // the progress layout is included at view index 1 under the root
        INCLUDE_VIEW_IDS.setIncludes(0,
                new String[]{"layout_billing_progress"},
                new int[]{1},
                new int[]{R.layout.layout_billing_progress});
    }

    /**
     * Bit 0x1 marks a change in field 0 of the nested progress binding; bit 0x2 is set by invalidateAll().
     */
    public long dirtyFlags;

    public BillingProgressBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  TextBinding2 progressView) {
        super(bindingComponent, root, progressView);
        // Makes this binding the nested one's container, so the nested binding's rebind requests
        // go through this binding.
        setContainedBinding(progressView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts even when this binding's own flags are clear.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value without storing anything.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The nested binding's bindings run only after this binding's own flags are cleared.
        executeBindingsOn(statusView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast takes every observed object to be the nested progress binding; localFieldId is
        // not checked.
        return onTextChanged((TextBinding2) object, fieldId);
    }

    private boolean onTextChanged(TextBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
