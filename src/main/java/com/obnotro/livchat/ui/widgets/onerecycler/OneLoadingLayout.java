/*
 * Frame that inflates the loading-indicator layout into itself and starts hidden; one flag records
 * whether a page load is in progress, and setting the flag also shows or hides the frame.
 */
package com.obnotro.livchat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

public class OneLoadingLayout extends FrameLayout {
  private boolean mLoading;

  public OneLoadingLayout(Context context) {
    this(context, null);
  }

  public OneLoadingLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OneLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.layout_one_loading, this);
    mLoading = false;
    this.setVisibility(GONE);

  }

  public boolean isLoading() {
    return mLoading;
  }

  /**
   * Keeps the flag and visibility in step: true shows the frame, and false collapses it to GONE.
   */
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    this.setVisibility(loading ? VISIBLE : GONE);
  }
}
