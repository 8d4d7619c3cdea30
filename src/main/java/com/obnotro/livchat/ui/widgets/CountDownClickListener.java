/*
 * Opens the countdown offer screen when a CountDownView is tapped, unless the account is blocked.
 * It passes the current page as the source and logs the tap.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obnotro.livchat.module.dialog.CountDownActivity;
import com.obnotro.livchat.module.home.HomeActivity;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;

public class CountDownClickListener implements View.OnClickListener {
    private final CountDownView countDownView;
    private final Context context;

    public CountDownClickListener(CountDownView countDownView, Context context) {
        this.countDownView = countDownView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.isBlocked()) {
            return;
        }
        // Inside HomeActivity the source is updated to the page shown now. Elsewhere the mRoot
        // already stored on the view is used.
        if (context instanceof HomeActivity) {
            countDownView.mRoot = ((HomeActivity) context).getCurrentPageName();
        }
        // context must be an Activity or the casts throw. The next line passes 0, 0 so the new
        // screen opens with no transition animation.
        CountDownActivity.launch((Activity) context, countDownView.mRoot, false);
        ((Activity) context).overridePendingTransition(0, 0);
        // The event is logged only after the launch, and never for a blocked account.
        AnalyticsEvents.logSimpleEvent("event_limited_time_offer_button_click");
    }
}
