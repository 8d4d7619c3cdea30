/*
 * Pull-to-refresh header that shows an animation view and moves it as the list is pulled down. The
 * refresh layout drives it through its callbacks. onStateChanged records the state and starts or
 * hides the animation. onMoving fades and shifts the view while dragging, onReleased slides it to
 * a rest position, and onFinish shrinks it back to the top. The zero scale set in onFinish is
 * reset only by the next PullDownToRefresh state, so the view stays invisible until then.
 */
package com.obnotro.livchat.ui.widgets.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.LottieItemBinding;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.obnotro.livchat.utility.DensityUtils;

public class CustomLoadingHeader extends ConstraintLayout implements RefreshHeader {

  private LottieItemBinding dataBinding;
  /**
   * Drag offset of 40 dp, converted to pixels in each constructor. Up to twice this offset the
   * view follows the finger one to one, and onReleased adds half of it to the rest position.
   */
  private final int DRAG_HEIGHT;
  /**
   * Last state passed to onStateChanged; onMoving skips the fade while it is Refreshing. It is
   * null until the first state change.
   */
  private RefreshState mState;

  public CustomLoadingHeader(Context context) {
    super(context);
    DRAG_HEIGHT = DeviceUtils.dipToPixels(App.instance, 40);
    initView(context, null);
  }

  public CustomLoadingHeader(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    DRAG_HEIGHT = DeviceUtils.dipToPixels(App.instance, 40);
    initView(context, attrs);
  }

  public CustomLoadingHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    DRAG_HEIGHT = DeviceUtils.dipToPixels(App.instance, 40);
    initView(context, attrs);
  }

  public CustomLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    DRAG_HEIGHT = DeviceUtils.dipToPixels(App.instance, 40);
    initView(context, attrs);
  }

  /**
   * Inflates the refresh layout as a child of this view through data binding; attrs is not read.
   * The animation's image assets are loaded from the images folder.
   */
  private void initView(Context context, @Nullable AttributeSet attrs) {
    dataBinding = DataBindingUtil
        .inflate(LayoutInflater.from(getContext()), R.layout.view_refresh, this, true);
    dataBinding.animationView.setImageAssetsFolder("images");
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
  }

  @Override
  public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
    return false;
  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }

  @Override
  @NonNull
  public SpinnerStyle getSpinnerStyle() {
    // FixedBehind keeps the header fixed behind the content, which slides over it.
    return SpinnerStyle.FixedBehind;
  }

  @Override
  public void setPrimaryColors(@ColorInt int... colors) {
  }

  @Override
  public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    if (mState != RefreshState.Refreshing) {
      // The alpha below is wavePercent tripled and capped at 1, so the view is fully opaque after
      // a third of the header height; for example, offset 20 and height 100 give alpha 0.6.
      float wavePercent = offset * 1f / height;
      double originPercent = Math.max(Math.min(1.0f, Math.abs(wavePercent)) - 0.4, 0);
      float extendPercent = Math
          .max(0, Math.min(Math.abs(offset) - height, 2f * height) / height);
      float radius = (float) Math.pow(extendPercent / 4, 2);
      dataBinding.animationView.setAlpha(Math.min(1f, (3 * wavePercent)));
    }

    // offset / 2 is integer division, and this translation also runs while refreshing. Taking the
    // smaller of offset and offset / 2 + DRAG_HEIGHT makes the view follow the finger until offset
    // reaches 2 * DRAG_HEIGHT, then move at half speed. With DRAG_HEIGHT 80 px, offset 100 gives
    // 100 and offset 200 gives 180.
    float translateY = offset / 2 + DRAG_HEIGHT;
    dataBinding.animationView.setTranslationY(Math.min(offset, translateY));
  }

  @Override
  public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    // The rest position is height / 2 + DRAG_HEIGHT / 2 in integer math; for example, height 200
    // and DRAG_HEIGHT 80 give 140. The animation starts only if the view is not already there.
    int animationViewTranslation = (int) dataBinding.animationView.getTranslationY();
    if (animationViewTranslation != height / 2 + DRAG_HEIGHT / 2) {
      dataBinding.animationView
          .animate()
          .translationY(height / 2 + DRAG_HEIGHT / 2);
    }
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height,
      int extendHeight) {
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    // Slides the view back to the top and shrinks it to nothing; the PullDownToRefresh branch of
    // onStateChanged restores the scale. Returns 0 as the finish duration.
    dataBinding.animationView
        .animate()
        .translationY(0)
        .scaleX(0)
        .scaleY(0);

    return 0;
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout,
      @NonNull RefreshState oldState,
      @NonNull RefreshState newState) {
    this.mState = newState;
    // Only None and PullDownToRefresh change the view; any other state just updates mState.
    switch (newState) {
      case None:
        dataBinding.animationView.cancelAnimation();
        dataBinding.animationView.setVisibility(View.GONE);
        break;
      case PullDownToRefresh:
        // Skipped while the animation is already playing, so a repeated pull does not restart it.
        // The scale is reset first because onFinish left it at zero.
        if (!dataBinding.animationView.isAnimating()) {
          dataBinding.animationView.setScaleX(1.0f);
          dataBinding.animationView.setScaleY(1.0f);

          dataBinding.animationView.playAnimation();
          dataBinding.animationView.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * Gives the animation view a white rounded background, a 51 by 29 dp size and 4 dp padding on
   * every side. It edits the existing layout params object in place, so the binding must already
   * be inflated, which every constructor ensures.
   */
  public void setWhiteTheme() {
    dataBinding.animationView.setBackgroundResource(R.drawable.bg_white_corner15);

    ViewGroup.LayoutParams params = dataBinding.animationView.getLayoutParams();
    params.width = DensityUtils.dpToPx(App.instance, 51f);
    params.height = DensityUtils.dpToPx(App.instance, 29f);

    int space = DensityUtils.dpToPx(App.instance, 4f);
    dataBinding.animationView.setPadding(space, space, space, space);
  }
}
