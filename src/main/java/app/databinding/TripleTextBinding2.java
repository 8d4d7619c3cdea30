package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleTextBinding2 extends androidx.databinding.m_2
{
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;

  /**
   * Arguments arrive as first, second, third, even though the fields are declared in a different
   * order.
   */
  public TripleTextBinding2(androidx.databinding.d_2 bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText)
  {
    super(root, 0, bindingComponent);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
