/*
 * Abstract binding for a list row. It keeps an icon, its container and row layouts, and four text
 * views as final fields, all assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseListItemBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView icon;
  public final RelativeLayout container;
  public final LinearLayout row;
  public final TextView titleView;
  public final TextView leftText;
  public final TextView rightText;
  public final TextView subText;

  public BaseListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon,
      RelativeLayout container, LinearLayout row, TextView titleView, TextView leftText,
      TextView rightText, TextView subText) {
    // With zero local fields, ViewDataBinding sets up no field listeners, so no observable can
    // drive a field change here.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.container = container;
    this.row = row;
    this.titleView = titleView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.subText = subText;
  }
}
