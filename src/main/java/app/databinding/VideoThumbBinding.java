package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding with no variables. Rebinding only resets the dirty flags.
 */
public final class VideoThumbBinding extends BaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.iv_photo, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.iv_play, 2);
    }

    public long dirtyFlags;

    public VideoThumbBinding(View root, int playRes, Object photo) {
        super(root, playRes, photo);
    }


    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets flag 1 so F() stays true until b() runs.
     */
    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and ignores the value.
     */
    @Override
    public final boolean a0(int variableId, Object variable) {
        return true;
    }

}
