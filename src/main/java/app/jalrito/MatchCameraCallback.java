/*
 * Subclasses CameraCallback only to keep a reference to the DiscoverFragment and overrides
 * nothing.
 */
package app.jalrito;

import com.obnotro.livchat.ui.widgets.camera.CameraCallback;

public final class MatchCameraCallback extends CameraCallback {

	public final DiscoverFragment fragment;

	public MatchCameraCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
	
}
