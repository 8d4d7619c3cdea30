package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class ImageBinding extends AbstractIconBinding  {

    /**
     * One entry: the image id maps to value 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 1);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void O() {
        synchronized(this) {
                // Assigns bit 0 outright, replacing any pending bits.
                mDirtyFlags = 0x1L;
        }
        X();
    }

    // No observable fields are tracked.
    @Override
    public final boolean W(a_2 observable, int fieldId) {
        return false;
    }

    // Reports every variable as handled.
    @Override
    public final boolean a0(int variableId, Object variable) {
        // True for any id, although nothing is stored.
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ImageBinding(d_2 bindingComponent, View root,
                        ImageView binImage) {
        // The single view goes straight to the superclass; no tags are cleared here.
        super(bindingComponent, root, binImage);
    }
}
