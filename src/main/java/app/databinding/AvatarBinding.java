package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * imageUrl is not assigned in the constructor and stays null until set.
 */
public abstract class AvatarBinding extends m_2 {
  public String imageUrl;
  public final ImageView leftImage;
  public final ImageView rightImage;

  public AvatarBinding(d_2 _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage) {
    super(_root, 0, _bindingComponent);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setImageUrl(String imageUrl);
}
