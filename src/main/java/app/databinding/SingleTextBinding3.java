package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract base that holds the single text view and binds no data itself.
 */
public abstract class SingleTextBinding3 extends androidx.databinding.m_2
{
  public final TextView textView;

  public SingleTextBinding3(androidx.databinding.d_2 bindingComponent, View root, TextView textView)
  {
    super(root, 0, bindingComponent);
    this.textView = textView;
  }
}
