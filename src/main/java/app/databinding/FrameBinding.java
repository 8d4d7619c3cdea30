/*
 * Abstract binding base that holds seven views of a framed layout as final fields: an icon, a
 * content frame, a bottom bar, a header, an overlay frame, and title and subtitle texts. The
 * constructor passes 0 observed local fields to ViewDataBinding and then assigns the views in
 * parameter order, so a subclass must supply every view up front.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FrameBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView iconView;
  public final FrameLayout contentFrame;
  public final LinearLayout bottomBar;
  public final RelativeLayout headerLayout;
  public final FrameLayout overlayFrame;
  public final TextView titleText;
  public final TextView subtitleText;

  public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ImageView iconView, FrameLayout contentFrame, LinearLayout bottomBar, RelativeLayout headerLayout, FrameLayout overlayFrame, TextView titleText, TextView subtitleText
) {
    super(bindingComponent, root_, 0
);
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.headerLayout = headerLayout;
        this.overlayFrame = overlayFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
  }
}
