/*
 * Binds a card with two buttons and a text view to a PermissionRequest item and a click listener.
 * setVariable routes id 47 to setItem and id 45 to setListener. Each setter stores its value, sets
 * its dirty bit, notifies the property change and requests a rebind. executeBindings copies and
 * clears the flags under the lock, then updates only the views whose bits are set: both buttons
 * share one listener, and the text shows the item's titleRes string resource.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import permission.PermissionRequest;

public final class ButtonCardBinding3 extends ViewDataBinding {

    public final Button buttonLeft;
    public final Button buttonRight;
    public final TextView amountText;

    public PermissionRequest item;
    public View.OnClickListener listener;
    public long mDirtyFlags;

    public ButtonCardBinding3(View root) {
            // No id map is passed, so mapBindings fills the four slots only from views carrying
            // binding tags: slot 0 is the CardView root, slot 1 the text, and slots 2 and 3 the
            // buttons.
            this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private ButtonCardBinding3(View root, Object[] objects) {
            super(null, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows the flags to 0x4.
        this.mDirtyFlags = -1;
        this.buttonLeft = (Button) objects[2];
        this.buttonLeft.setTag(null);
        this.buttonRight = (Button) objects[3];
        this.buttonRight.setTag(null);
        ((CardView) objects[0]).setTag(null);
        this.amountText = (TextView) objects[1];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit. It lies inside both masks 0x5 and 0x6 in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 47 or 45 returns false, telling the caller that this binding has no
        // such variable.
        if (47 == variableId) {
            setItem((PermissionRequest) variable);
        }
        else if (45 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setItem(PermissionRequest item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under one lock, so a setter that runs during the view
            // updates sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        PermissionRequest Item = this.item;
        View.OnClickListener Listener = this.listener;

        int viewModelTitleRes = 0;
        // Mask 0x5 is the item bit 0x1 plus the full bit 0x4. Example: after only setListener the
        // flags are 0x2, and 0x2 & 0x5 = 0, so the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Item != null) {
                viewModelTitleRes = Item.titleRes;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes click handling from both buttons.
            this.buttonLeft.setOnClickListener(Listener);
            this.buttonRight.setOnClickListener(Listener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves titleRes at 0. A titleRes of 0 is treated as no resource, so the
            // text is cleared instead of calling setText(int) with 0.
            if (viewModelTitleRes != 0) {
                this.amountText.setText(viewModelTitleRes);
            } else {
                this.amountText.setText((CharSequence) null);
            }
        }
    }
}
