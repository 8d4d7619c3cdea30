/*
 * Binds one click listener to a button and an icon. setClickHandler(), reached directly or through
 * setVariable() with id 45, stores the listener, sets bit 0 and asks for a rebind, while
 * invalidateAll() sets bit 1. executeBindings() takes and clears the flags under the lock, then
 * attaches the stored listener to both views when either bit is set. The container is held but
 * never written.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionButtonsBinding extends androidx.databinding.ViewDataBinding {

    public View.OnClickListener mClickHandler;
    /**
     * Starts at zero, so nothing is pending until invalidateAll() or setClickHandler() sets a bit.
     */
    public long mDirtyFlags;
    public final Button button;
    public final ImageView icon;
    public final ConstraintLayout container;

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button button
, ImageView icon
, ConstraintLayout container
     ) {
        super(bindingComponent, root, 0);

        this.button = button;
        this.icon = icon;
        this.container = container;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full rebind and bit 0 marks a new click handler. Both fall under
                // the 0x3 mask in executeBindings().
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
    public final boolean setVariable(int variableId, Object variable)  {
        if (45 == variableId) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public final void setClickHandler(View.OnClickListener clickHandler) {
        // The field is written before the bit is set under the lock, so the pass that sees the bit
        // also sees the new listener.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setter that runs during the pass sets a fresh
            // bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickHandler);
            this.icon.setOnClickListener(clickHandler);
        }
    }
}
