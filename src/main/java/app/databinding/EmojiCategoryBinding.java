/*
 * Loads an emoji category icon from a URL into the left image. setImageUrl stores the URL, sets
 * bit 0x1 and requests a rebind. executeBindings() reads and clears the flags under the lock and
 * hands the current URL to ImageBindingAdapter.loadEmojiCategoryIcon. The constructor ends with
 * invalidateAll, so the first pass loads the icon even before any URL is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

public final class EmojiCategoryBinding extends AvatarBinding {

    /**
     * Only the lock view is mapped by ID, to slot 2; slots 0 and 1 are not in this map.
     */
    public static final SparseIntArray lockIds = new SparseIntArray();

    static {
        lockIds.put(R.id.iv_tab_lock, 2);
    }

    /**
     * 0x1 marks imageUrl changed and 0x2 a full refresh; invalidateAll sets 0x2.
     */
    public long pendingFlags = -1L;

    public EmojiCategoryBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, lockIds));
    }

    private EmojiCategoryBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        // The left image is the one view executeBindings() writes, and its tag is cleared along
        // with the root's.
        leftImage.setTag(null);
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
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldPendingFlags;
        synchronized (this) {
            oldPendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final String imageUrlValue = this.imageUrl;
        // Either bit triggers the load: 0x2 comes from invalidateAll and 0x1 from setImageUrl. For
        // example, flags 0x1 & 0x3 = 0x1.
        if ((oldPendingFlags & 0x3L) != 0L) {
            ImageBindingAdapter.loadEmojiCategoryIcon(this.leftImage, imageUrlValue);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        boolean variableSet = true;
        // Code 59 is the same property ID that setImageUrl passes to notifyPropertyChanged.
        if (59 == code) {
            setImageUrl((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setImageUrl(String url) {
        this.imageUrl = url;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }
}
