/*
 * Abstract holder for three texts inside a ShadowLayout, with no variables or binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class TextShadowBinding extends ViewDataBinding {
  public final TextView countText;
  public final TextView nameText;
  public final TextView priceText;
  public final ShadowLayout shadowLayout;

  /**
   * Parameters come as count, shadow layout, name, price; only the three TextViews can be swapped
   * without a compile error.
   */
  public TextShadowBinding(DataBindingComponent _bindingComponent, View _root,
      TextView countText, ShadowLayout shadowLayout, TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, 0);
    this.countText = countText;
    this.shadowLayout = shadowLayout;
    this.nameText = nameText;
    this.priceText = priceText;
  }
}
