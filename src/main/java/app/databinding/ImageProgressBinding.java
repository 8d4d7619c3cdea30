/*
 * Abstract holder for two image views and a content-loading progress bar, all fixed at
 * construction and observing no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageProgressBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * ContentLoadingProgressBar delays showing and hiding to avoid brief flashes; callers drive it
   * directly.
   */
  public final ContentLoadingProgressBar progressBar;

  public ImageProgressBinding(DataBindingComponent _bindingComponent, View _root, ImageView firstImage,
      ImageView secondImage, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, 0);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
  }
}
