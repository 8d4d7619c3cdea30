/*
 * Abstract holder for a left and a right ImageView with no variables; the 0 passed to the base
 * constructor means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {
  public final ImageView leftImage;
  public final ImageView rightImage;

  public TwoImageBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, 0);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
