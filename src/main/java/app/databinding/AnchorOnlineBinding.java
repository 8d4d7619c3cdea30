/*
 * Binding whose only variable is name, id 61, which is written into titleView. setName stores the
 * value, raises bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock and calls TextViewBindingAdapter.setText when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class AnchorOnlineBinding extends AvatarItemBinding {

    /**
     * Maps layout view ids to slot indexes 2 to 9.
     */
    public static final SparseIntArray sparseIds;
    /**
     * Starts at 0, so hasPendingBindings() is false until setName or invalidateAll raises a bit.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.back, 2);
        sparseIntArray.put(R.id.cl_container, 3);
        sparseIntArray.put(R.id.iv_icon, 4);
        sparseIntArray.put(R.id.ll_content, 5);
        sparseIntArray.put(R.id.ll_anchor_online, 6);
        sparseIntArray.put(R.id.iv_anchor_online, 7);
        sparseIntArray.put(R.id.tv_anchor_online, 8);
        sparseIntArray.put(R.id.report, 9);
    }

    public AnchorOnlineBinding(DataBindingComponent bindingComponent, View view,
            ImageView icon, ConstraintLayout container, TextView titleView, RoundedImageView firstImage, RoundedImageView secondImage, LinearLayout row,
            ImageView indicator, TextView subtitleView) {
        super(bindingComponent, view, icon, container, titleView, firstImage, secondImage, row, indicator, subtitleView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 2 forces a full refresh. Since executeBindings() tests mask 3, the title is written even
            // when name never changed.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a non-String value for id 61 throws ClassCastException, while
        // null is accepted and stored.
        if (61 != variableId) {
            return false;
        }
        setName((String) variable);
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // name is read after the flags are cleared, so a setName that lands between the two raises
        // bit 1 again and gets its own pass.
        String name = this.name;
        if ((flags & 3) != 0) {
            // Example: flags 1 or 2 give a nonzero result with mask 3 and the text is set, null
            // included; flags 0 skip the write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, name);
        }
    }

    @Override
    public final void setName(String name) {
        this.name = name;
        synchronized (this) {
            // Bit 1 marks name as changed; it is set before notifying so executeBindings() sees it.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }
}
