package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. One dirty bit exists, and b() only clears it.
 */
public final class EmptyStateBinding extends BaseFrameTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids map to slots 1 to 3, while the constructor receives two views.
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }
    public long mDirtyFlags;

    public EmptyStateBinding(d_2 bindingComponent, View root, FrameLayout contentView, TextView text) {
        super(bindingComponent, root, contentView, text);
    }

    @Override
    public final boolean a0(int variableId, Object variable)  {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    public final void O() {
        synchronized(this) {
            // The full rebind sets bit 0x1, which F() then reports until b() clears it.
            mDirtyFlags = 0x1L;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
