/*
 * Binds a layout with a title, a count, a hint and a flex container of tags, none of them driven
 * by expressions. The public constructor collects five views once, passes four to the superclass
 * and ends with invalidateAll(); after that dirtyFlags only moves between 1, set by
 * invalidateAll(), and 0, set by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public final class TagsHintBinding extends FlexTagsBinding {

    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_title, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_count, 2);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_hint, 3);
        VIEW_IDS.put(com.obnotro.livchat.R.id.fbl, 4);
    }

    /**
     * The -1 start value is replaced by 1 when the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1L;

    public TagsHintBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, TagsHintBinding.VIEW_IDS));
    }

    // Receives the views collected once from the layout.
    private TagsHintBinding(View root, Object[] bindings) {
        // Slot order differs from argument order: the flex container (4) goes first, then count
        // (2), hint (3) and title (1).
        super(null, root, (FlexboxLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Flag 1 keeps hasPendingBindings() true until executeBindings() clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }
}
