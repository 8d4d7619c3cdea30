/*
 * Abstract binding base that keeps a CardView and its title and subtitle TextViews as final
 * fields, assigned once in the constructor. It passes 0 observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final CardView cardView;
  public final TextView titleText;
  public final TextView subtitleText;

  public CardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, CardView cardView, TextView titleText, TextView subtitleText
) {
    super(bindingComponent, root_, 0
);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
  }
}
