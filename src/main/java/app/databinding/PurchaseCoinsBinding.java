/*
 * Turns discountBadge by plus or minus 20 degrees depending on layout direction and binds nothing
 * else. The constructor maps ten view slots, clears tags on the root and discountBadge, tags the
 * root and calls invalidateAll(), which sets bit 0 and requests a rebind. executeBindings() takes
 * and clears the flags under the lock and applies the rotation only when bit 0 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.obnotro.livchat.utility.DeviceUtils;

/**
 * Binding for a coin package card. Its only work is tilting discountBadge according to layout
 * direction.
 */
public final class PurchaseCoinsBinding extends MessageSkuItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.iv_coins, 3);
        sViewsWithIds.put(R.id.tv_coins, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        sViewsWithIds.put(R.id.btn_purchase, 6);
        sViewsWithIds.put(R.id.save_count, 7);
        sViewsWithIds.put(R.id.save_tag, 8);
        sViewsWithIds.put(R.id.save_best, 9);
    }

    public PurchaseCoinsBinding(View root) {
        // Ten slots: 0 is the root frame, slot 1 has no entry in sViewsWithIds, and 2 to 9 follow
        // the table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private PurchaseCoinsBinding(View root, Object[] bindings) {
        super(null, root
            , (StateAnimatorButton) bindings[6]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.discountBadge.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the initial -1 with bit 0, so the first pass runs the rotation branch.
        invalidateAll();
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
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The added bit 0x4 or 0x2 is not read again, so the branch below depends only on bit
            // 0.
            dirtyFlags |= DeviceUtils.isRtl() ? 0x4L : 0x2L;
        }
        // Bit 0 is set only by invalidateAll(), so the tilt is applied on a full rebind and not at other
        // times.
        if ((dirtyFlags & 0x1L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            // Example: in a right-to-left layout the badge turns 20 degrees clockwise, and
            // otherwise 20 degrees the other way. The SDK check matches setRotation, which exists
            // from API level 11.
            this.discountBadge.setRotation(DeviceUtils.isRtl() ? 20 : -20);
        }
    }
}
