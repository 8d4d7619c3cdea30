/*
 * Concrete binding for a gift banner with a horizontal scroll area, a from text, a gift icon and a
 * to text. It has no variables: invalidateAll sets dirty bit 0x1 and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class GiftScrollBinding2 extends AbstractScrollTabsBinding {

    /**
     * Maps six layout ids to slots 1 to 6, from the scroll layout through to the to text.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ll_scroll, 1);
        VIEW_IDS.put(R.id.hsv, 2);
        VIEW_IDS.put(R.id.ll_text, 3);
        VIEW_IDS.put(R.id.tv_from, 4);
        VIEW_IDS.put(R.id.iv_gift, 5);
        VIEW_IDS.put(R.id.tv_to, 6);
    }
    public long mDirtyFlags;

    /**
     * Views come from the caller and go to the superclass unchanged; hsv and giftIcon precede the
     * two LinearLayouts and the two TextViews.
     */
    public GiftScrollBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, HorizontalScrollView hsv,
            ImageView giftIcon, LinearLayout scrollLayout, LinearLayout textLayout, TextView fromText, TextView toText) {
        super(bindingComponent, root, hsv, giftIcon, scrollLayout, textLayout, fromText, toText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        // True for any id, with the value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
