/*
 * Click handler for the Facebook sign-in option. It sets the activity's channel to facebook,
 * starts loginWithChannel, and then logs a click analytics event.
 */
package account.login;

import android.view.View;

import com.obnotro.livchat.module.login.LoginActivity;

import app.analytics2.AnalyticsEvents;

public final class FacebookSignInListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FacebookSignInListener(LoginActivity from) {
        activity = from;
    }

    @Override
    public void onClick(View view) {
        // Set before the call so that the channel is already in place when loginWithChannel runs.
        activity.channel = "facebook";
        activity.loginWithChannel();
        AnalyticsEvents.logSimpleEvent("event_accreditFb_dialog_signin_click");
    }
}
