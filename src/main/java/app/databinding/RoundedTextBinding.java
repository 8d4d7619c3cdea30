/*
 * Abstract holder for a rounded cover image and three texts, with no variables or binding logic of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class RoundedTextBinding extends ViewDataBinding {
  public final TextView countText;
  public final TextView dateText;
  public final RoundedImageView coverImage;
  public final TextView labelText;

  /**
   * Parameter order is count, cover, date, label; the three TextViews share a type, so swapping
   * them still compiles.
   */
  public RoundedTextBinding(DataBindingComponent _bindingComponent, View _root,
      TextView countText, RoundedImageView coverImage, TextView dateText, TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.countText = countText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.labelText = labelText;
  }
}
