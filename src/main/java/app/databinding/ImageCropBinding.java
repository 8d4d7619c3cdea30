/*
 * Abstract binding for a crop screen with a CropView and cancel, confirm and rotate buttons, plus
 * a public activity field that subclasses set through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.camera.CropView;
import com.obnotro.livchat.module.camera.ImageCropActivity;

public abstract class ImageCropBinding extends ViewDataBinding {
  public ImageCropActivity activity;
  public final ImageView cancelButton;
  public final ImageView confirmButton;
  public final CropView cropView;
  public final ImageView rotateButton;

  /**
   * Arguments arrive in cancel, confirm, crop, rotate order; the three ImageView parameters share
   * a type, so a swapped argument still compiles.
   */
  public ImageCropBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView cancelButton, ImageView confirmButton, CropView cropView, ImageView rotateButton) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.cropView = cropView;
    this.rotateButton = rotateButton;
  }

  public abstract void setActivity(ImageCropActivity activity);
}
