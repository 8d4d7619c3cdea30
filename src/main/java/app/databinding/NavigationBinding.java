/*
 * Supplies a data-free binding for a layout made of a container frame and a navigation-bar
 * background view, both held by BaseFrameBinding. Its only state is a dirty mask, which
 * executeBindings() resets without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. One dirty bit exists, and executeBindings() only clears it.
 */
public final class NavigationBinding extends BaseFrameBinding {

    /**
     * Pairs the container and navigation-bar background ids with slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.navigation_bar_bg, 2);
    }
    /**
     * Starts at 0 because the constructor does not invalidate, so no binding is reported pending
     * until invalidateAll() runs.
     */
    public long mDirtyFlags;

    public NavigationBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, View navigationBarBg) {
        super(bindingComponent, root, container, navigationBarBg);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and ignores the value, so no setter here ever dirties the
        // binding.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The full rebind sets bit 0x1, which hasPendingBindings() then reports until executeBindings() clears it.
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
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the mask under the lock is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
