/*
 * Binding for a payment option row: an icon, a flag view, a coin icon with reward text, and a
 * radio button for selection. Its only state is a flag that invalidateAll sets to 1 and
 * executeBindings clears, and hasPendingBindings reads it under the same lock. Views are handed to
 * the superclass unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables: setVariable accepts any id and stores nothing, onFieldChange never reports a change, and executeBindings
 * only resets the flags.
 */
public final class PayOptionBinding extends RadioItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.im_icon, 1);
        viewIdMap.put(R.id.inner_parent, 2);
        viewIdMap.put(R.id.flag, 3);
        viewIdMap.put(R.id.icons_parent, 4);
        viewIdMap.put(R.id.coins_icon, 5);
        viewIdMap.put(R.id.reward_coin, 6);
        viewIdMap.put(R.id.pay_select, 7);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returning true tells a caller the id was handled, even though no field changes and no
        // rebind is requested.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public PayOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView coinsIcon, View flag,
            LinearLayout iconsParent, ImageView imIcon, RadioButton paySelect, TextView rewardCoin) {
        // The superclass takes the views in the parameter order shown, with the coin icon first
        // and the radio button before the reward text.
        super(bindingComponent, root, coinsIcon, flag, iconsParent, imIcon, paySelect, rewardCoin);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
