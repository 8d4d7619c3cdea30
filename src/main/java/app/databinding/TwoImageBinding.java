package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds two image views, assigned in left, right order.
 */
public abstract class TwoImageBinding extends m_2 {
  public final ImageView leftImage;
  public final ImageView rightImage;

  public TwoImageBinding(d_2 _bindingComponent, View _root,
      ImageView leftImage, ImageView rightImage) {
    super(_root, 0, _bindingComponent);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
