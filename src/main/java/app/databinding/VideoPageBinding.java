/*
 * Binding for a video page layout. Its constructor passes eight views straight to the base class:
 * a button layout, a Lottie view, a text view, a ConstraintLayout, a RecyclerView, an image view,
 * a video view and a cycling pager. No variable or expression is bound. invalidateAll() sets
 * dirtyFlags to 0x1 and requests a rebind, executeBindings() only resets the flags, and
 * hasPendingBindings() is true while they are nonzero. Flag reads and writes hold the binding's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public final class VideoPageBinding extends VideoBannerBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
        // Nine view ids mapped to slots 1 to 9, leaving slot 0 for the root view.
        VIEW_IDS.put(R.id.video_view, 1);
            VIEW_IDS.put(R.id.container, 2);
            VIEW_IDS.put(R.id.video_mask, 3);
            VIEW_IDS.put(R.id.view_pager, 4);
            VIEW_IDS.put(R.id.ci_indicator, 5);
            VIEW_IDS.put(R.id.sub_item, 6);
            VIEW_IDS.put(R.id.progress_bar, 7);
            VIEW_IDS.put(R.id.real_sub, 8);
            VIEW_IDS.put(R.id.iv_close, 9);
  }

  /**
   * 0 until invalidateAll() sets 0x1. hasPendingBindings() reports pending for any nonzero value.
   */
  public long dirtyFlags;

  /**
   * The constructor does not call invalidateAll(), so dirtyFlags stays 0 and nothing is pending
   * until a caller invalidates the binding.
   */
  public VideoPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, BasicButtonLayout buttonLayout, AppearLottieAnimationView lottieView, TextView textView, ConstraintLayout layout, RecyclerView recyclerView, ImageView imageView, ExoVideoView videoView, CycleViewPager2 pager) {
    super(bindingComponent, view, buttonLayout, lottieView, textView, layout, recyclerView, imageView, videoView, pager);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any id is reported as handled, and the value is not stored.
    return true;
  }
}
