/*
 * Base binding with three text view references. Parameters arrive as first, second, third while
 * the fields are declared in a different order. It passes 0 tracked observable fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleTextBinding2 extends androidx.databinding.ViewDataBinding
{
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;

  public TripleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText)
  {
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
