/*
 * Handles the edit button of IllegalNameDialogFragment. It logs an edit-click event picked by the
 * fragment's requestCode (2 name, 3 about-me, 4 greetings, 5 talent, any other code none) and then
 * dismisses the dialog.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.analytics2.AnalyticsEvents;

public final class IllegalNameEditListener implements View.OnClickListener {
    public final IllegalNameDialogFragment fragment;

    public IllegalNameEditListener(IllegalNameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (fragment.requestCode) {
            case 2:
                AnalyticsEvents.logSimpleEvent("event_rechange_name_failed_edit_click");
                break;

            case 3:
                AnalyticsEvents.logSimpleEvent("event_rechange_aboutme_failed_edit_click");
                break;

            case 4:
                AnalyticsEvents.logSimpleEvent("event_rechange_greetings_failed_edit_click");
                 break;
            case 5:
                AnalyticsEvents.logSimpleEvent("event_rechange_talent_failed_edit_click");
                break;
        }
        // Unlike the cancel listener, this one does not finish the host activity, so it stays on
        // screen.
        fragment.dismiss();
    }
}
