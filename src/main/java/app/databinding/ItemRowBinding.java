/*
 * Maps five row views by id and binds no data. It follows the bare pending-pass cycle:
 * invalidateAll puts 1 in dirtyFlags and requests a rebind, hasPendingBindings reads the flags
 * under the lock, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class ItemRowBinding extends RoundedTextBinding {

    /**
     * Maps each view id to a slot index from 1 to 5. The constructor receives four of these views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.icon, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.content, 3);
        VIEWS_WITH_IDS.put(R.id.arrow_right, 4);
        VIEWS_WITH_IDS.put(R.id.to_detail, 5);
    }

    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView content, RoundedImageView icon, TextView title, TextView toDetail) {
        super(bindingComponent, root, content, icon, title, toDetail);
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
            // Set under the lock and before requestRebind, so a check from another thread sees the
            // pass as pending.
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
        return false;
    }

    public long dirtyFlags;
}
