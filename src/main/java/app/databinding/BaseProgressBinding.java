/*
 * Abstract binding for a progress bar with title and value texts, plus a mViewModel slot. The view
 * fields are final, but the constructor leaves mViewModel null and it can be reassigned later.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chat.message2.TranslatableMessage;

public abstract class BaseProgressBinding extends androidx.databinding.ViewDataBinding {

  public TranslatableMessage mViewModel;
  public final ProgressBar progress;
  public final TextView titleText;
  public final TextView valueText;

  public BaseProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ProgressBar progress,
      TextView titleText, TextView valueText) {
    super(bindingComponent, root, 0);
    this.progress = progress;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
