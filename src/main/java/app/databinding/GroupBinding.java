/*
 * Concrete binding for a screen with a toolbar and a group LinearLayout; it has no variables, so
 * rebinding only resets a dirty flag that invalidateAll sets to 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.Toolbar;

public final class GroupBinding extends ToolbarBinding {

    /**
     * Maps the toolbar and group layout ids to slots 1 and 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.ll_group, 2);
    }
    public long mDirtyFlags;

    /**
     * The group layout comes before the toolbar, and both go straight to the superclass.
     */
    public GroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout groupLayout, Toolbar toolbar) {
        super(bindingComponent, root, groupLayout, toolbar);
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
        // Returns true whatever the id, storing nothing.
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
