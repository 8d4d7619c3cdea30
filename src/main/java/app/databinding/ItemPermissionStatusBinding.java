/*
 * Stores a row's click listener and applies it to the inner view. setVariable saves it and sets a
 * dirty bit, then requestRebind later runs executeBindings, which takes and clears the flags under
 * the lock before setting the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a permission row (item_permission_status): slot 1 is the view the row's listener,
 * variable 45, is set on; the billing list enables or disables it by the permission's state.
 */
public final class ItemPermissionStatusBinding extends ViewDataBinding {

    public final View view;

    /**
     * Assigning this directly sets no dirty bit, so the view keeps its old listener; setVariable
     * also schedules the rebind.
     */
    public View.OnClickListener listener;

    /**
     * Bit 0x1 marks a listener change and 0x2 a full invalidation; the -1 start lasts only until
     * the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ItemPermissionStatusBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private ItemPermissionStatusBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.view = (View) bindings[1];
        this.view.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing.
        if (45 != variableId) {
            return false;
        }
        this.listener = (View.OnClickListener) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Either bit applies the listener; for example, 0x1 & 0x3 = 1 after setVariable.
        if ((flags & 0x3L) != 0) {
            this.view.setOnClickListener(listener);
        }
    }
}
