/*
 * Maps a photo image and a play image by id and binds no data to them. invalidateAll sets
 * dirtyFlags to 1 and requests a rebind, hasPendingBindings returns true while the flags are
 * nonzero, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.R;

public final class PhotoItemBinding extends TwoImageBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 1 is the photo view and slot 2 the play view, in the same order as the constructor
        // arguments.
        VIEWS_WITH_IDS.put(R.id.iv_photo, 1);
        VIEWS_WITH_IDS.put(R.id.iv_play, 2);
    }

    public PhotoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivPhoto, ImageView ivPlay) {
        super(bindingComponent, root, ivPhoto, ivPlay);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
        // No field change affects this binding.
        return false;
    }

    public long dirtyFlags;
}
