/*
 * Concrete binding for a chat picture item that shows or hides its container from one boolean,
 * selected. setSelected, or setVariable with id 28, stores the value, marks bit 0x1 dirty and
 * requests a rebind; invalidateAll marks 0x2 instead. executeBindings later takes and clears the
 * flags under a lock and, if either bit was set, makes the container GONE when selected and
 * VISIBLE otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public final class ChatPictureBinding extends AbstractMultiLayerBinding {

    /**
     * Maps the picture frame and receiver picture ids to slots 2 and 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.pic_frame, 2);
        VIEW_IDS.put(R.id.receiver_picture, 3);
    }
    public long mDirtyFlags;

    public ChatPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
            LinearLayout linearLayout, MultiLayerImageView pictureView) {
        super(bindingComponent, root, frameLayout, linearLayout, pictureView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings() tests it together with 0x1 in its 0x3 mask.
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
        boolean variableSet = true;
        // Id 28 is the same id setSelected passes to notifyPropertyChanged. The value is cast to
        // Boolean and unboxed on the call, so null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        if (28 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a setSelected call made during this pass
        // marks new work instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one value; for example true gives View.GONE and false
        // gives View.VISIBLE.
        final boolean selected = this.selected;
        int selectedViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= selected ? 0x8L : 0x4L;

            selectedViewGONEViewVISIBLE = ((selected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(selectedViewGONEViewVISIBLE);
        }
    }
}
