package com.obnotro.livchat.module.dialog;

import android.view.View;

/**
 * The report dialog's buttons: kind 0 closes it, kind 1 sends the report, kind 2 sends it and
 * blocks the user.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportDialog dialog;
    public final int kind;

    public ReportClickListener(ReportDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.submitReport(false);
                break;
            default:
                dialog.submitReport(true);
                break;
        }
    }
}
