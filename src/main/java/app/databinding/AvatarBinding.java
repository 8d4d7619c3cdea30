/*
 * Abstract binding that holds a left and a right image view and a public imageUrl field; a
 * subclass supplies setImageUrl, and the 0 given to the base constructor means no observable local
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
  public String imageUrl;
  public final ImageView leftImage;
  public final ImageView rightImage;

  public AvatarBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage) {
    super(_bindingComponent, _root, 0);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setImageUrl(String imageUrl);
}
