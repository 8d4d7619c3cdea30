/*
 * Handles the cancel button of IllegalNameDialogFragment. It logs a cancel event chosen by the
 * fragment's requestCode, closes the dialog and then finishes the host activity, so cancelling
 * also leaves the screen behind it.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.analytics2.AnalyticsEvents;

public final class IllegalNameCancelListener implements View.OnClickListener {
    public final IllegalNameDialogFragment fragment;

    public IllegalNameCancelListener(IllegalNameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Codes 2 to 5 map to the name, about-me, greetings and talent events, and any other code
        // logs nothing.
        switch (fragment.requestCode) {
            case 2:
                AnalyticsEvents.logSimpleEvent("event_rechange_name_failed_cancel_click");
                break;
            case 3:
                AnalyticsEvents.logSimpleEvent("event_rechange_aboutme_failed_cancel_click");
                break;
            case 4:
                AnalyticsEvents.logSimpleEvent("event_rechange_greetings_failed_cancel_click");
                break;
            case 5:
                AnalyticsEvents.logSimpleEvent("event_rechange_talent_failed_cancel_click");
        }
        fragment.dismiss();
        if(fragment.getActivity() != null){
            fragment.getActivity().finish();
        }
    }
}
