/*
 * On a click, opens the system app details settings screen for this app's package; if starting it
 * throws, the exception is only printed.
 */
package app.jalrito;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class PermissionSettingsClickListener implements View.OnClickListener {

	public final DiscoverFragment fragment;

	public PermissionSettingsClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The fragment must be attached here, because getActivity() supplies the package name for
		// the package: URI.
		intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
		try {
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
