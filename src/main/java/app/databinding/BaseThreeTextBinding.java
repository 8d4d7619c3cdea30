/*
 * Abstract binding that keeps three text views as final fields in constructor order (first,
 * second, third) and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class BaseThreeTextBinding extends androidx.databinding.ViewDataBinding {

  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;

  public BaseThreeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
