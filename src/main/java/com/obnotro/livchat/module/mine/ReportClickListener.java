/*
 * Opens the report dialog from the video screen for the contact jid the activity was started with
 * in EXTRA_CONTACT, and records detail_view_photos as its source. A missing extra is passed on as
 * null.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

import com.obnotro.livchat.module.dialog.ReportDialog;

public final class ReportClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public ReportClickListener(final VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final VideoActivity activity = this.activity;
        ReportDialog.newInstance(activity.getIntent().getStringExtra("EXTRA_CONTACT"), "detail_view_photos").show(activity.getSupportFragmentManager(), "ReportFragment");
    }

}
