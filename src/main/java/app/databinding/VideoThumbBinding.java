/*
 * Concrete binding for a video thumbnail layout with photo and play views and no bound
 * expressions; dirtyFlags, set to 1 by invalidateAll() and cleared by executeBindings(), is its
 * only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class VideoThumbBinding extends BaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Maps the photo and play view ids to slots 1 and 2.
        VIEW_IDS.put(com.obnotro.livchat.R.id.iv_photo, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.iv_play, 2);
    }

    public long dirtyFlags;

    public VideoThumbBinding(View root, int playRes, Object photo) {
        super(root, playRes, photo);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets flag 1 so hasPendingBindings() stays true until executeBindings() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }

}
