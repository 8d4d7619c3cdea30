/*
 * Binds a frame holding two images that receive no data. The constructor maps the view tree into
 * slots, clears the root frame's tag, tags the root and calls invalidateAll(). executeBindings()
 * only zeroes the flags, so a pass has no visible effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;

public final class AlbumCoverBinding extends DualImageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start is overwritten by invalidateAll() in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_album, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
    }

    public AlbumCoverBinding(View root) {
        // Three slots: slot 0 is the root frame, and slots 1 and 2 are the images listed in
        // sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private AlbumCoverBinding(View root, Object[] bindings) {
        super(null, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone. hasPendingBindings() stays true until executeBindings() zeroes it.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
