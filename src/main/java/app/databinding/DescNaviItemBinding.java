/*
 * Concrete binding for a description-plus-navigation item that passes its three views to the
 * abstract holder and adds only pending-state tracking. hasPendingBindings reads the flag under
 * the same lock that invalidateAll and executeBindings use, so a rebind request and the reset
 * cannot interleave partway.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

public final class DescNaviItemBinding extends AbstractDescNaviBinding {

    /**
     * Maps the three child view ids to slot indexes 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.descTv, 1);
        sViewsWithIds.put(R.id.naviLayout, 2);
        sViewsWithIds.put(R.id.naviTV, 3);
    }

    public long dirtyFlags;

    public DescNaviItemBinding(DataBindingComponent bindings, @NonNull View root,
                               TextView descTv, BasicButtonLayout naviLayout, TextView naviTV) {
        super(bindings, root, descTv, naviLayout, naviTV);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // There is a single flag bit. executeBindings clears it and updates no view, since setVariable stores no
            // variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so changes elsewhere never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, including unknown ones, so the result cannot reveal a wrong
        // variable id.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
