/*
 * Binds a single emoji image inside a linear layout. The public constructor maps a two-slot array,
 * gives slot 1 to the parent as its image, and ends with invalidateAll so a rebind is requested.
 * The flags only record that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;

/**
 * Single emoji image binding. executeBindings() clears the flags without touching the image.
 */
public final class EmojiItemBinding extends SingleImageBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_emoji, 1);
    }

    /**
     * invalidateAll replaces this all-ones start value with 0x2 during construction.
     */
    public long pendingFlags = -1L;

    public EmojiItemBinding(View root) {
        // Two slots: slot 0 holds the root linear layout and slot 1 holds the emoji image mapped
        // by ID.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, viewIds));
    }

    private EmojiItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        // Code 14 is reported as set after a String cast, so a value of any other type throws
        // ClassCastException; every other code returns false.
        if (14 == code) {
            final String value_ = (String) value;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
