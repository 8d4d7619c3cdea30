package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public abstract class ImageMessageBinding extends androidx.databinding.m_2 {
	@androidx.annotation.NonNull
	public final ImageView imageView;
	@androidx.annotation.NonNull
	public final MultiLayerImageView pictureView;
	@androidx.annotation.NonNull
	public final TextView captionView;
	/**
	 * ReceiverPictureBinding writes this through setReceiver. Assigning it directly raises no
	 * dirty flag, so the views keep their old visibility.
	 */
	public boolean receiver;

	public ImageMessageBinding(androidx.databinding.d_2 _bindingComponent, View _root, ImageView _imageView, MultiLayerImageView _pictureView, TextView _captionView) {
		super(_root, 0, _bindingComponent);
		this.imageView = _imageView;
		this.pictureView = _pictureView;
		this.captionView = _captionView;
	}

	public abstract void setReceiver(boolean receiver);
}
