/*
 * Binding for a pager layout with close and report icons and no bound data. It tracks one dirty
 * bit: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 * ImagePagerBinding keeps the views themselves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.obnotro.livchat.R;

public final class ImageViewPagerBinding extends ImagePagerBinding  {

    /**
     * View-id-to-slot table for mapBindings: the pager is slot 1, the close icon slot 2 and the
     * report icon slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_report, 3);
    }

    public ImageViewPagerBinding(DataBindingComponent bindingComponent, View root, ImageView closeIcon, ImageView reportIcon,
            ViewPager viewPager) {
        super(bindingComponent, root, closeIcon, reportIcon, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, since 0x1 is the only bit this class
                // uses.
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false because no observable field is watched.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
