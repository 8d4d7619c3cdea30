package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract base holding four views; unlike the sibling bases, its constructor takes root first and
 * bindingComponent last.
 */
public abstract class QuadTextBinding2 extends androidx.databinding.m_2
{
  public final ImageView iconView;
  public final TextView descText;
  public final TextView titleText;
  public final TextView actionText;

  public QuadTextBinding2(View root, ImageView iconView, TextView descText, TextView titleText, TextView actionText, androidx.databinding.d_2 bindingComponent)
  {
    super(root, 0, bindingComponent);
    this.iconView = iconView;
    this.descText = descText;
    this.titleText = titleText;
    this.actionText = actionText;
  }
}
