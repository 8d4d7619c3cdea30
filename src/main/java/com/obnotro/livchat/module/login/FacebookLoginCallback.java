package com.obnotro.livchat.module.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;

/**
 * The Facebook SDK's answer to the sign-in screen: on success the Facebook user id and token
 * are signed in with (channel 1); a cancel or an error is reported and the screen stays.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AccessToken token = result.getAccessToken();
        activity.accountName = token.getUserId();
        activity.accountExtra = token.getToken();
        activity.loginWithInfo(activity.buildLoginInfo(1));
    }

    @Override
    public void onCancel() {
        AnalyticsEvents.logSignInFailed(activity.channel, "Facebook onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        UIHelper.showToast(activity.getResources().getString(R.string.sign_in_failed));
        AnalyticsEvents.logSignInFailed(activity.channel, "Facebook onError :" + error.getMessage());
    }
}
