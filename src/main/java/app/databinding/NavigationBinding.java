package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. One dirty bit exists, and b() only clears it.
 */
public final class NavigationBinding extends BaseFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the container and the bar background ids to slots 1 and 2.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.navigation_bar_bg, 2);
    }
    public long mDirtyFlags;

    public NavigationBinding(d_2 bindingComponent, View root, FrameLayout container, View navigationBarBg) {
        super(bindingComponent, root, container, navigationBarBg);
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
