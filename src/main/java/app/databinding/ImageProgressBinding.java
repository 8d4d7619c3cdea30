package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Keeps direct references to the layout's two images and progress bar; each field is final and
 * assigned once in the constructor.
 */
public abstract class ImageProgressBinding extends m_2 {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ContentLoadingProgressBar progressBar;

  public ImageProgressBinding(d_2 _bindingComponent, View _root, ImageView firstImage,
      ImageView secondImage, ContentLoadingProgressBar progressBar) {
    super(_root, 0, _bindingComponent);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
  }
}
