/*
 * Binds a video subscription screen. The constructor passes all its views to the superclass: a
 * video view and its mask, title and description texts, gem icon and count, a subscription list,
 * the purchase button with its text, a support view and an animation view. No data is bound to any
 * of them. dirtyFlags is the only state here: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public final class VideoSubscriptionBinding extends ChatDetailBinding {
  /**
   * Maps the thirteen layout view ids to slots 1 to 13; this class never reads the table.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.video_view, 1);
    viewIds.put(R.id.container, 2);
    viewIds.put(R.id.video_mask, 3);
    viewIds.put(R.id.desc, 4);
    viewIds.put(R.id.title, 5);
    viewIds.put(R.id.background, 6);
    viewIds.put(R.id.iv_gems, 7);
    viewIds.put(R.id.tv_gems_count, 8);
    viewIds.put(R.id.sub_item, 9);
    viewIds.put(R.id.progress_bar, 10);
    viewIds.put(R.id.real_sub, 11);
    viewIds.put(R.id.iv_close, 12);
    viewIds.put(R.id.layout_support, 13);
  }

  /**
   * Starts at 0; invalidateAll sets it to 1 and executeBindings resets it to 0.
   */
  public long dirtyFlags;

  public VideoSubscriptionBinding(DataBindingComponent bindingComponent, View root, View videoMask, TextView desc,
      BasicButtonLayout realSub, ShowSupportView supportView,
      AppearLottieAnimationView lottieView, TextView title, ConstraintLayout rootLayout,
      RecyclerView subItemList, TextView gemsCountText, TextView realSubText, ImageView gemsIcon,
      ExoVideoView videoView) {
    super(bindingComponent, root, videoMask, desc, realSub, supportView, lottieView, title, rootLayout, subItemList, gemsCountText, realSubText, gemsIcon, videoView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read inside the lock so that a flag set by invalidateAll on another thread is seen.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and value, since there are no variables to store.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
