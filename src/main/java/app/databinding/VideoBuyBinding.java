/*
 * Concrete binding for a video purchase layout. Its content, time, close, coin, save, price, buy
 * and gem views and the video view are passed straight to VideoPlayerBinding2. The dirty-flag
 * protocol uses one bit: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports it, and executeBindings zeroes it without touching any view. The constructor neither
 * sets the flags to -1 nor calls invalidateAll, so mDirtyFlags starts at 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

/**
 * Has no bindable variables: setVariable accepts every id without storing anything, and executeBindings only clears the
 * dirty flags.
 */
public final class VideoBuyBinding extends VideoPlayerBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Twelve ids take slots 1 to 12; slot 0 is reserved for the root.
        VIEW_IDS.put(R.id.content, 1);
        VIEW_IDS.put(R.id.video_view, 2);
        VIEW_IDS.put(R.id.video_mask, 3);
        VIEW_IDS.put(R.id.tv_time, 4);
        VIEW_IDS.put(R.id.iv_close, 5);
        VIEW_IDS.put(R.id.iv_gem, 6);
        VIEW_IDS.put(R.id.tv_coins, 7);
        VIEW_IDS.put(R.id.gems, 8);
        VIEW_IDS.put(R.id.tv_save, 9);
        VIEW_IDS.put(R.id.tv_price, 10);
        VIEW_IDS.put(R.id.layoutBuy, 11);
        VIEW_IDS.put(R.id.sfl, 12);
    }

        public VideoBuyBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout content, TextView tvTime,
                               ImageView ivClose, TextView tvCoins, TextView gems, TextView save, TextView tvPrice, TextView layoutBuy,
                               ImageView ivGem, ExoVideoView videoView) {
        // The arguments are forwarded in the order received, with ivGem and videoView last.
        super(bindingComponent, view, content, tvTime, ivClose, tvCoins, gems, save, tvPrice, layoutBuy, ivGem, videoView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so callers never learn that a variable was ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
