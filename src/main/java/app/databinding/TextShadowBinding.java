package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class TextShadowBinding extends m_2 {
  public final TextView countText;
  public final TextView nameText;
  public final TextView priceText;
  public final ShadowLayout shadowLayout;

  /**
   * Parameter order is count, shadow layout, name, price, which differs from the field order.
   * Callers must match the parameters.
   */
  public TextShadowBinding(d_2 _bindingComponent, View _root,
      TextView countText, ShadowLayout shadowLayout, TextView nameText, TextView priceText) {
    super(_root, 0, _bindingComponent);
    this.countText = countText;
    this.shadowLayout = shadowLayout;
    this.nameText = nameText;
    this.priceText = priceText;
  }
}
