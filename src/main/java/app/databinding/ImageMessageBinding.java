/*
 * Abstract binding for a picture message: an ImageView, a MultiLayerImageView, a caption and a
 * receiver flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public abstract class ImageMessageBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final ImageView imageView;
	@androidx.annotation.NonNull
	public final MultiLayerImageView pictureView;
	@androidx.annotation.NonNull
	public final TextView captionView;
	public boolean receiver;

	public ImageMessageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView _imageView, MultiLayerImageView _pictureView, TextView _captionView) {
		super(_bindingComponent, _root, 0);
		this.imageView = _imageView;
		this.pictureView = _pictureView;
		this.captionView = _captionView;
	}

	/**
	 * ReceiverPictureBinding implements this by storing the flag and rebinding; true shows
	 * captionView and hides imageView, false does the reverse.
	 */
	public abstract void setReceiver(boolean receiver);
}
