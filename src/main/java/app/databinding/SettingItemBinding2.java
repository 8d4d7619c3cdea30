/*
 * Binding for a settings row with an icon, two texts and a divider, none of which it updates. Its
 * flags only say whether a rebind is pending, and its methods never read the row's views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class SettingItemBinding2 extends IconRowBinding {

    /**
     * Gives five view IDs their slots for a mapBindings lookup; the public constructor takes the
     * views as arguments instead.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_icon, 1);
        viewIds.put(R.id.tv_left, 2);
        viewIds.put(R.id.right_con, 3);
        viewIds.put(R.id.iv_right, 4);
        viewIds.put(R.id.divider, 5);
    }

    /**
     * Starts at 0, so nothing is pending until invalidateAll sets 0x1; executeBindings() resets it
     * to 0.
     */
    public long pendingFlags;

    public SettingItemBinding2(androidx.databinding.DataBindingComponent bc, View root,
            View divider, ImageView icon, TextView title, TextView subtitle) {
        super(bc, root, divider, icon, title, subtitle);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        return true;
    }
}
