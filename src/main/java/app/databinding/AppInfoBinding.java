/*
 * Ties the icon and name views of an app-info layout to a binding that has no data variables, so
 * its update cycle tracks a single "needs rebind" bit. invalidateAll sets the bit and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 * mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class AppInfoBinding extends AbstractRoundedAvatarBinding {

    /**
     * Maps layout view ids to slots in a binding array: R.id.app_icon to slot 1 and R.id.app_name
     * to slot 2.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.app_icon, 1);
        indexByViewId.put(R.id.app_name, 2);
    }

    /**
     * Only forwards the views to the superclass. mDirtyFlags keeps its default of 0, so nothing is
     * pending until invalidateAll runs.
     */
    public AppInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RoundedImageView avatar,
            TextView name, ConstraintLayout rootLayout) {
        super(bindingComponent, root, avatar, name, rootLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. hasPendingBindings() reports pending work until executeBindings() clears it.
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

    /**
     * Returns false for every field, so no observed change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
