/*
 * Base binding that keeps final references to an icon and three text views. Unlike the other bases
 * in this package, its constructor takes the root first and the binding component last. It passes
 * 0 tracked observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class QuadTextBinding2 extends androidx.databinding.ViewDataBinding
{
  public final ImageView iconView;
  public final TextView descText;
  public final TextView titleText;
  public final TextView actionText;

  public QuadTextBinding2(View root, ImageView iconView, TextView descText, TextView titleText, TextView actionText, androidx.databinding.DataBindingComponent bindingComponent)
  {
    super(bindingComponent, root, 0);
    this.iconView = iconView;
    this.descText = descText;
    this.titleText = titleText;
    this.actionText = actionText;
  }
}
