/*
 * Holds a title and a description text view for a layout with seven views mapped by id, and binds
 * no data. invalidateAll sets dirtyFlags to 1 and requests a rebind, and hasPendingBindings
 * returns true until executeBindings zeroes the flags, each step under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class ConfirmDialogBinding4 extends DualTextBinding {

    /**
     * Slot indexes 1 to 7 keyed by view id, used when the layout's views are mapped into an array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(R.id.body, 2);
        VIEWS_WITH_IDS.put(R.id.ll_action, 3);
        VIEWS_WITH_IDS.put(R.id.btn_negative, 4);
        VIEWS_WITH_IDS.put(R.id.yes, 5);
        VIEWS_WITH_IDS.put(R.id.btn_positive, 6);
        VIEWS_WITH_IDS.put(R.id.no, 7);
    }

    public ConfirmDialogBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView description, TextView title) {
        super(bindingComponent, root, description, title);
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
        // Every field change is reported as not affecting this binding, so no field change
        // schedules a rebind.
        return false;
    }

    public long dirtyFlags;
}
