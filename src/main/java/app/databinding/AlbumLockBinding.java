/*
 * Binds a layout whose root is a frame holding two images, with no variables bound, so the binding
 * only tracks a pending flag. The public constructor maps the root's views into a three-slot
 * array, hands slots 1 and 2 to the parent as its two images, and ends with invalidateAll so the
 * first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;

public final class AlbumLockBinding extends DualImageBinding2 {

    /**
     * Maps the two image view IDs to their slots in the array mapBindings fills; slot 0 is the
     * root frame.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_album, 1);
        viewIds.put(R.id.iv_lock, 2);
    }

    /**
     * invalidateAll replaces this all-ones start value with 0x1 during construction.
     */
    public long pendingFlags = -1L;

    public AlbumLockBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, viewIds));
    }

    private AlbumLockBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        // Accepts every variable code and ignores the value.
        return true;
    }
}
