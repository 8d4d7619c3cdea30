/*
 * Base binding that keeps final references to a card's views: edge views, an avatar view, two
 * containers, three Lottie animation views, a running number text, a spacer and six text views.
 * Subclasses build it from views they have already located and supply the binding logic. The 0
 * passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.match.cover.CardAvatarView;
import com.obnotro.livchat.ui.widgets.NumberRunningTextView;

public abstract class MatchCoverBinding extends androidx.databinding.ViewDataBinding
{
  public final View topView;
  public final View bottomView;
  public final CardAvatarView avatarView;
  public final LinearLayout leftContainer;
  public final LinearLayout rightContainer;
  public final LottieAnimationView leftLottie;
  public final LottieAnimationView centerLottie;
  public final LottieAnimationView rightLottie;
  public final NumberRunningTextView runningNumberText;
  public final Space spacer;
  public final TextView nameText;
  public final TextView ageText;
  public final TextView countryText;
  public final TextView statusText;
  public final TextView coinText;
  public final TextView descText;

  /**
   * Arguments must follow this parameter order. Here the spacer comes before the running number
   * text, which is the reverse of the field order, so swapping two same-typed text views would
   * compile but bind the wrong views.
   */
  public MatchCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View topView, View bottomView, CardAvatarView avatarView, LinearLayout leftContainer, LinearLayout rightContainer, LottieAnimationView leftLottie, LottieAnimationView centerLottie, LottieAnimationView rightLottie, Space spacer, NumberRunningTextView runningNumberText, TextView nameText, TextView ageText, TextView countryText, TextView statusText, TextView coinText, TextView descText)
  {
    super(bindingComponent, root, 0);
    this.topView = topView;
    this.bottomView = bottomView;
    this.avatarView = avatarView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftLottie = leftLottie;
    this.centerLottie = centerLottie;
    this.rightLottie = rightLottie;
    this.runningNumberText = runningNumberText;
    this.spacer = spacer;
    this.nameText = nameText;
    this.ageText = ageText;
    this.countryText = countryText;
    this.statusText = statusText;
    this.coinText = coinText;
    this.descText = descText;
  }
}
