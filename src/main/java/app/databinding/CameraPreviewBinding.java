/*
 * Abstract holder for a camera preview screen: three image views and a video view are fixed at
 * construction, and subclasses store a camera activity reference through setCameraActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.camera.CameraPreviewActivity;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final ImageView tertiaryImage;

  public final VideoView videoView;

  /**
   * Stays null until setCameraActivity assigns it.
   */
  public CameraPreviewActivity cameraActivity;

  public CameraPreviewBinding(DataBindingComponent _bindingComponent, View _root, ImageView primaryImage,
      ImageView secondaryImage, ImageView tertiaryImage, VideoView videoView) {
    // The 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
    this.videoView = videoView;
  }

  public abstract void setCameraActivity(CameraPreviewActivity cameraActivity);
}
