package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.ImageMessage;

public final class ChatTextBinding extends ViewDataBinding  {

    public ImageMessage mModel;
    public final TextView nameText;
    // Bit 0: model changed; bit 1: full rebind requested.
    public long mDirtyFlags;

    public ChatTextBinding(View root) {
        // Asks R for 2 slots with both maps null; slots 0 and 1 are read by the private
        // constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    // Receives the views mapped from the root layout.
    private ChatTextBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.nameText = (TextView) bindings[1];
        // All bits set first; invalidateAll() below then replaces this with 0x2.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        // Forces a first pass, so the name view is set even before a model arrives; with no model
        // it gets null.
        invalidateAll();
    }

    // Whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Variable 37 is the image model.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            this.mModel = (ImageMessage) variable;
            synchronized(this) {
                // OR keeps a pending full rebind (bit 1).
                mDirtyFlags |= 0x1L;
            }
            // 37 must match the id checked above.
            notifyPropertyChanged(37);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Shows the model's label in the name view.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageModelLabel = null;
        ImageMessage imageModel = mModel;
        // Mask 0x3 matches a model change (bit 0) or a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, null is passed to the adapter.
            if (imageModel != null) {
                imageModelLabel = imageModel.text;
            }
            TextViewBindingAdapter.setText(this.nameText, imageModelLabel);
        }
    }
}
