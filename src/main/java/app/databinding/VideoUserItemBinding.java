package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import app.videohistory.VideoHistoryItem;

/**
 * Binding for a video history row. It accepts a user variable (id 40), but executeBindings() writes no view.
 */
public final class VideoUserItemBinding extends AvatarCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.riv, 1);
        sViewsWithIds.put(R.id.iv_anchor_online, 2);
        sViewsWithIds.put(R.id.vip_logo, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.video_state, 5);
        sViewsWithIds.put(R.id.last_time, 6);
    }

    public VideoUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container,
            ImageView ivAnchorOnline, TextView lastTime, RoundedImageView riv, TextView userName,
            TextView videoState, ImageView vipLogo) {
        super(bindingComponent, root, container, ivAnchorOnline, lastTime, riv, userName, videoState, vipLogo);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag set. hasPendingBindings() stays true until executeBindings() zeroes the flags.
                mDirtyFlags = 0x2L;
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
        // Only id 40 is accepted. A value that is not a VideoHistoryItem throws
        // ClassCastException, and null passes. The item is not stored, so executeBindings() cannot use it.
        if (40 == variableId) {
            VideoHistoryItem user = (VideoHistoryItem) variable;
            return true;
        }
        return false;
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
