/*
 * Resumes the DiscoverFragment when the report dialog is dismissed, balancing the onPause that
 * ReportBitmapCallback called when it showed the dialog.
 */
package app.jalrito;

import android.content.DialogInterface;

public final class ReportDismissListener implements DialogInterface.OnDismissListener {

	public final ReportBitmapCallback report;

	public ReportDismissListener(ReportBitmapCallback report) {
		this.report = report;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		report.fragment.onResume();
	}

}
