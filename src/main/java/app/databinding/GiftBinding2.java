/*
 * Concrete binding for a gift item that finds its views itself: the public constructor has
 * mapBindings fill a two-slot array from the root, slot 0 being the root LinearLayout and slot 1
 * the gift ImageView. It accepts one variable id, 41, yet binds nothing, so executeBindings just
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;

public final class GiftBinding2 extends ImageOnlyBinding2 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.iv_gift, 1);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() call then sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public GiftBinding2(View root) {
        // Passes a null component and a slot count of 2; VIEW_IDS places iv_gift at slot 1.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, VIEW_IDS));
    }
    private GiftBinding2(View root, Object[] bindings) {
        super(null, root
            , (ImageView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Id 41 must be a String or null, otherwise the cast throws. It returns true, but executeBindings()
        // never changes a view.
        if (41 == variableId) {
            String url = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
