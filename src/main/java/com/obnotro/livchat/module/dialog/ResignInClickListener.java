/*
 * Click listener on a MessageSuccessDialog that closes the dialog and, only for action a3,
 * disables push and logs the click, with a kind-0 SwitchApiCallback handling the result.
 */
package com.obnotro.livchat.module.dialog;

import android.text.TextUtils;
import android.view.View;

import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;

import app.analytics2.AnalyticsEvents;

public final class ResignInClickListener implements View.OnClickListener {
    public final String action;
    public final MessageSuccessDialog dialog;

    public ResignInClickListener(MessageSuccessDialog dialog, String action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The view becomes unclickable after the first tap whatever the action, so taps cannot
        // start another request.
        view.setClickable(false);
        if (TextUtils.equals(this.action, "a3")) {
            // Kind 0 makes success clear the session and reopen login from this listener's dialog
            // context.
            SwitchApiCallback switchApiCallback = new SwitchApiCallback(this, 0);
            ApiHelper.disablePush(null, (com.obnotro.livchat.module.api.ApiCallback) new SwitchingApiCallback(null, switchApiCallback, 3, false));
            AnalyticsEvents.logSimpleEvent("event_identity_dialog_resignin_click");
        }
    }
}
