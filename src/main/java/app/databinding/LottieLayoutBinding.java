/*
 * Abstract binding base for a dialog layout that holds twelve views as final fields. These are
 * three ConstraintLayouts (header, content and outer container), a close image, two
 * LottieAnimationViews, a button bar, and five TextViews for title, subtitle, price, hint and
 * footer.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout contentLayout;
  public final ImageView closeImage;
  public final LottieAnimationView loadingAnim;
  public final LottieAnimationView successAnim;
  public final LinearLayout buttonBar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView priceText;
  public final TextView hintText;
  public final TextView footerText;
  public final ConstraintLayout dialogContainer;

  public LottieLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView closeImage, LottieAnimationView loadingAnim, LottieAnimationView successAnim, LinearLayout buttonBar, TextView titleText, TextView subtitleText, TextView priceText, TextView hintText, TextView footerText, ConstraintLayout dialogContainer
) {
    // Passing 0 observed local fields means ViewDataBinding registers no field listeners for this
    // layout. The constructor then assigns every view in parameter order, and because all of them
    // are final, none can be replaced later.
    super(bindingComponent, root_, 0
);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.loadingAnim = loadingAnim;
        this.successAnim = successAnim;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.dialogContainer = dialogContainer;
  }
}
