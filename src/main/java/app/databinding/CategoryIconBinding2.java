/*
 * Loads a category icon into leftImage from an image URL. setImageUrl(), also reached through
 * setVariable() with id 59, stores the URL, sets bit 0 and requests a rebind. executeBindings()
 * takes and clears the flags under the lock and passes the current URL to
 * ImageBindingAdapter.loadCategoryIcon when bit 0 or bit 1 is set. The constructor ends with
 * invalidateAll(), so the first pass loads whatever URL the field holds by then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

public final class CategoryIconBinding2 extends ImagePairBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content_bg, 2);
        sViewsWithIds.put(R.id.unlock, 3);
    }

    public CategoryIconBinding2(View root) {
        // Four slots. Slot 1 has no entry in sViewsWithIds and becomes leftImage, and slot 3, the
        // unlock view, becomes the second image.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private CategoryIconBinding2(View root, Object[] bindings) {
        super(null, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.leftImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full rebind and bit 0 is set by setImageUrl. The 0x3 mask in executeBindings()
                // covers both.
                mDirtyFlags = 0x2L;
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
        if (59 == variableId) {
            // A value that is not a String throws ClassCastException, and null is passed through
            // as the URL.
            setImageUrl((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadCategoryIcon(this.leftImage, imageUrl);
        }
    }
}
