/*
 * Wraps a layout with six views mapped by id, passing a ClearEditText and a text view to the
 * parent constructor, and binds no data. The flag cycle runs like this: invalidateAll sets
 * dirtyFlags to 1 and calls requestRebind, hasPendingBindings is true while the flags are nonzero,
 * and executeBindings sets them back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.ClearEditText;

public final class CountrySelectBinding extends EditTextBinding {

    /**
     * Maps each view id to a slot index from 1 to 6, used when the inflated layout's views are
     * mapped into an array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.cet_country, 2);
        VIEWS_WITH_IDS.put(R.id.ll_country, 3);
        VIEWS_WITH_IDS.put(R.id.tv_country, 4);
        VIEWS_WITH_IDS.put(R.id.cgv, 5);
        VIEWS_WITH_IDS.put(R.id.orv, 6);
    }

    public CountrySelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ClearEditText et, TextView tvCountry) {
        super(bindingComponent, root, et, tvCountry);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Returns false for every change, so no field change ever marks this binding dirty.
        return false;
    }

    public long dirtyFlags;
}
