// Stand-in for com.ytjojo.shadowlayout.ShadowLayout (a third-party view library that no registry here
// serves). The app uses it only as a container that its layouts and bindings cast to: a FrameLayout
// that holds its child; the drop shadow it would draw is left out.
package com.ytjojo.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
  public ShadowLayout(Context context) {
    super(context);
  }

  public ShadowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The colour of the shadow (the billing cards mark the selected SKU with it); kept, not drawn. */
  public int shadowColor;

  public void setShadowColor(int color) {
    shadowColor = color;
    invalidate();
  }
}
