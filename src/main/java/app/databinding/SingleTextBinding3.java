/*
 * Base binding that holds one text view reference. The 0 given to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding3 extends androidx.databinding.ViewDataBinding
{
  public final TextView textView;

  public SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView)
  {
    super(bindingComponent, root, 0);
    this.textView = textView;
  }
}
