/*
 * Shows a MessageAction's label in a single TextView. setData, or setVariable with id 32, stores
 * the action, sets dirty bit 0x1 and requests a rebind. executeBindings then copies the label into
 * nameView when bit 0x1 or 0x2 was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.message.action.MessageAction;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileNameBinding extends androidx.databinding.ViewDataBinding {

    public final TextView nameView;
    public MessageAction mData;

    public ProfileNameBinding(DataBindingComponent bindingComponent, View root, TextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }

    /**
     * Bit 0x2 marks a full rebind and setData sets 0x1, so executeBindings() tests both bits with 0x3.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false. An object that is not a MessageAction fails the cast.
        if (32 == variableId) {
            setData((MessageAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setData(MessageAction data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 32 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a later setData from being
            // cleared without being seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String dataLabel;
        MessageAction data = mData;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null action yields null text, so the view is cleared instead of keeping the
                // previous label.
                if (data != null) {
                    dataLabel = data.label;
                }
                else {
                    dataLabel = null;
                }
        }
        else {
            // This value goes unused when no bit is pending, because the second test skips the
            // view.
            dataLabel = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, dataLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
