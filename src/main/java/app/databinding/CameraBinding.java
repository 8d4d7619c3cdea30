/*
 * Abstract binding that keeps the seven views of a camera screen (preview surface, capture button,
 * switch, flash, close, hint text and a frame) together with two layout variables, a boolean and a
 * CameraActivity.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.module.camera.CameraActivity;
import com.obnotro.livchat.module.camera.CaptureButton;

public abstract class CameraBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Public and non-final with no initializer, so it is false, and cameraActivity null, until a
	 * setter or other code assigns them.
	 */
	public boolean flagOne;
	public CameraActivity cameraActivity;
	@androidx.annotation.NonNull
	public final ImageView switchView;
	@androidx.annotation.NonNull
	public final TextView hintView;
	@androidx.annotation.NonNull
	public final ImageView flashView;
	@androidx.annotation.NonNull
	public final SurfaceView previewView;
	@androidx.annotation.NonNull
	public final CaptureButton captureButton;
	@androidx.annotation.NonNull
	public final ImageView closeView;
	@androidx.annotation.NonNull
	public final FrameLayout frameLayoutView;

	/**
	 * The hint TextView is the last argument although its field is declared second; callers must
	 * follow this parameter order.
	 */
	public CameraBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView _switchView, ImageView _flashView, SurfaceView _previewView, CaptureButton _captureButton, ImageView _closeView, FrameLayout _frameLayoutView, TextView _hintView) {
		super(_bindingComponent, _root, 0);
		this.switchView = _switchView;
		this.flashView = _flashView;
		this.previewView = _previewView;
		this.captureButton = _captureButton;
		this.closeView = _closeView;
		this.frameLayoutView = _frameLayoutView;
		this.hintView = _hintView;
	}

	public abstract void setFlag(boolean flagOne);


	public abstract void setActivity(CameraActivity cameraActivity);

}
