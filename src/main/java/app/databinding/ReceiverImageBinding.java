/*
 * Binds an image bubble layout and shows or hides its avatar and label together according to the
 * selected flag. The public constructor collects five views once, passes three to the superclass,
 * keeps the avatar itself and ends with invalidateAll(). setSelected() sets bit 0x1 and
 * invalidateAll() sets bit 0x2; executeBindings() takes and clears the flags and, when either bit
 * was set, applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public final class ReceiverImageBinding extends MultiLayerBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 and 4 come from these ids; slots 0 to 2 are the root container, the avatar and
        // the label.
        VIEW_IDS.put(com.obnotro.livchat.R.id.pic_frame, 3);
        VIEW_IDS.put(com.obnotro.livchat.R.id.receiver_picture, 4);
    }

    /**
     * -1 until the constructor's invalidateAll() replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public final ImageView avatarView;

    public ReceiverImageBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, ReceiverImageBinding.VIEW_IDS));
    }

    // Receives the views collected once from the layout.
    private ReceiverImageBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[0], (MultiLayerImageView) bindings[4], (TextView) bindings[2]);
        FrameLayout picFrame = (FrameLayout) bindings[3];
        super.container.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        super.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        int visibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // selected true keeps both views VISIBLE and false makes both GONE; e.g.
                // setSelected(false) leaves flags 0x1, which passes the 0x3 test, so the avatar
                // and label disappear.
                if (selected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (!selected) {
                visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setVisibility(visibility);
            super.label.setVisibility(visibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 27 :
                // The value must be a Boolean; null throws NullPointerException when unboxed,
                // another type ClassCastException.
                setSelected((Boolean) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the value before setting bit 0x1, so the next executeBindings() reads it.
     */
    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 is dropped but 0x2 is in the same 0x3 mask,
            // so visibility is still applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
