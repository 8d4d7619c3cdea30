/*
 * Opens a report dialog for the fragment's top anchor jid, with the given bitmap as its only
 * image. It pauses the fragment while the dialog is up, and ReportDismissListener resumes it.
 */
package app.jalrito;

import android.graphics.Bitmap;

import com.obnotro.livchat.module.dialog.ReportDialog;

import java.util.ArrayList;

public final class ReportBitmapCallback {

	public final DiscoverFragment fragment;

	public ReportBitmapCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	public final void showReportDialog(Bitmap bitmap) {
		// Does nothing for a null bitmap or a missing or finishing activity.
		if (bitmap != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			ArrayList<Bitmap> images = new ArrayList<>();
			images.add(bitmap);
			ArrayList<String> jids = new ArrayList<>();
			jids.add(fragment.getTopAnchorItem().jid);
			ReportDialog reportDialog = ReportDialog.newInstance("", "match_card");
			reportDialog.setImages(jids, images);
			reportDialog.show(fragment.getFragmentManager(), "ReportFragment");
			// This listener pairs the onPause call below with an onResume call when the dialog
			// closes.
			reportDialog.dismissListener = new ReportDismissListener(this);
			fragment.onPause();
		}
	}

}
