/*
 * ApiCallback shared by many screens: kind picks the type target is cast to and what each result
 * does. Kinds 0 to 8 serve ResignInClickListener, HomeActivity, BaseRingFragment,
 * UserDetailFragment, BlackListActivity, SettingActivity, LoginActivity, SwitchingApiCallback and
 * DeleteAccountFragment; any other value treats target as a SplashActivity. Kind and target type
 * must agree, since each branch casts without checking and a mismatch throws ClassCastException.
 * Several success branches clear notifications, end the session or store login_channel before
 * starting the next activity.
 */
package com.obnotro.livchat.module.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.setting.BlackListActivity;
import com.obnotro.livchat.module.setting.SettingActivity;
import com.obnotro.livchat.module.splash.SplashActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.utility.UIHelper;

import com.obnotro.livchat.module.live.fragment.BaseRingFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.mine.UserDetailFragment;
import com.obnotro.livchat.module.notify.NotifyManager;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.MatchBinding2;
import app.databinding.RecyclerToolbarBinding;
import app.databinding.UserDetailBinding;
import app.analytics.AppDataStore;
import app.account.delete.DeleteAccountFragment;
import app.analytics2.AnalyticsEvents;
import app.maintenance.MaintenanceChecker;
import androidx.collection.ArrayMap;

import java.util.List;

public final class SwitchApiCallback implements ApiCallback {
    // Selects which caller this callback serves
    public final int kind;
    /**
     * Object the chosen branch acts on; its type is fixed by kind.
     */
    public final Object target;

    public SwitchApiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void handleFailureMessage(String message) {
    }

    private void handleSuccessMessage(String message) {
    }

    @Override
    public final void onFail(String message) {
        // Failure routing per kind; kinds 0 and 2 do nothing on failure.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // Kind 1 opens login with connection_conflict on failure and on success alike.
                LoginActivity.startWithSource((HomeActivity) this.target, "connection_conflict");
                return;
            case 2:

                return;
            case 3:
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.target;
                // Failure and success both advance the pending counter before hideLoadingIfDone,
                // so the count moves whichever way the request ends.
                UserDetailFragment.incrementPending(userDetailFragment);
                UserDetailFragment.hideLoadingIfDone(userDetailFragment);
                return;
            case 4:
                ((RecyclerToolbarBinding) ((BlackListActivity) this.target).binding).recyclerView.setData(null);
                return;
            case 5:
                // Sign-out failure leaves the session as it is: loading is hidden and a toast
                // shown.
                AnalyticsEvents.logResultEvent("event_signout_result", false);
                SettingActivity failedSettings = (SettingActivity) this.target;
                failedSettings.hideLoading();
                UIHelper.showToast(failedSettings.getString(R.string.log_out_failed));
                return;
            case 6:
                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.hideLoading();
                // Migration failures offer a retry (RetryDialog); the maintenance check runs only on
                // non-migrating failures.
                if (loginActivity.isMigrate) {
                    loginActivity.showRetryDialog();
                    // When migrating, facebook gets its own toast; when not, account gets the
                    // password message; any other channel gets sign_in_failed.
                    if ("facebook".equals(loginActivity.channel)) {
                        UIHelper.showToast(loginActivity.getString(R.string.facebook_login_fail));
                    } else {
                        UIHelper.showToast(loginActivity.getString(R.string.sign_in_failed));
                    }
                } else {
                    if ("account".equals(loginActivity.channel)) {
                        UIHelper.showToast(loginActivity.getString(R.string.password_login_fail));
                    } else {
                        UIHelper.showToast(loginActivity.getString(R.string.sign_in_failed));
                    }
                    MaintenanceChecker.getInstance().checkMaintenanceStatus();
                }
                // Logs the channel with the failure message in every case.
                AnalyticsEvents.logSignInFailed(loginActivity.channel, message);
                return;
            case 7:
                ((ApiCallback) ((SwitchingApiCallback) this.target).target).onSuccess(null);
                return;
            case 8:
                // Deletion failure logs result fail, where success logs success.
                ArrayMap failParams = AnalyticsEvents.newParams();
                failParams.put("result", "fail");
                AnalyticsEvents.sendEvent("event_account_deletion_report_result", failParams);
                DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) this.target;
                deleteAccountFragment.hideLoading();
                UIHelper.showToast(deleteAccountFragment.getString(R.string.log_out_failed));

                return;
            default:
                // Default branch reads the channel from stored preferences, not from the splash
                // screen.
                AnalyticsEvents.logSignInFailed(ConfigurationPreferences.getInstance().readString("login_channel"), message);
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Migrating users go to migration login with migrateJson; others to normal login
                // with visitor_register_failed.
                if (splashActivity.migrating) {
                    LoginActivity.startMigrate(splashActivity, splashActivity.migrateJson);
                } else {
                    LoginActivity.start(splashActivity, false, "visitor_register_failed");
                }
                MaintenanceChecker.getInstance().checkMaintenanceStatus();
                // The splash finishes in either case and drops its dialogListener reference.
                splashActivity.finish();
                splashActivity.dialogListener = null;
                return;
        }
    }

    @Override
    public final void onSuccess(Object userProfile) {
        // Success routing per kind; the payload's type also depends on kind.
        switch (this.kind) {
            case 0:
                // Kind 0: notifications and session are cleared before login is started with
                // autoLogin set.
                NotifyManager.cancelAll();
                AnalyticsEvents.logResultEvent("event_signout_result", true);
                AccountManager.getInstance().clearSession();
                // The context comes from the dialog the listener was built with; the intent is
                // built from its application context.
                Context context = ((ResignInClickListener) this.target).dialog.context;
                Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                intent.putExtra("source", "manager_message_dialog");
                intent.putExtra("autoLogin", true);
                // CLEAR_TASK together with NEW_TASK replaces the whole back stack with login.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                return;
            case 1:
                LoginActivity.startWithSource((HomeActivity) this.target, "connection_conflict");
                return;
            case 2:
                // Kind 2 receives a User; when convert returns null nothing is updated.
                UserProfile convert = UserProfile.convert((User) userProfile);
                if (convert != null) {
                    BaseRingFragment baseRingFragment = (BaseRingFragment) this.target;
                    ViewDataBinding binding = baseRingFragment.binding;
                    // Binding can be null when the view is gone; the call fragment below is still
                    // notified then.
                    if (binding != null) {
                        MatchBinding2 matchBinding = (MatchBinding2) binding;
                        matchBinding.subtitleText.setText(convert.getName());
                        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
                        if (mainInfo != null) {
                            // Age is computed against server time, not the device clock; an age of
                            // 0 hides statusText, e.g. 20 shows "20".
                            int age = DateUtils.getAge(mainInfo.serverTime, convert.getBirthday());
                            if (age == 0) {
                                matchBinding.statusText.setVisibility(View.GONE);
                            } else {
                                matchBinding.statusText.setVisibility(View.VISIBLE);
                                matchBinding.statusText.setText(String.valueOf(age));
                            }
                        }
                        // The country name is set only when a code exists; otherwise the previous
                        // text stays.
                        if (!TextUtils.isEmpty(convert.getCountryCode())) {
                            matchBinding.hintText.setText(AppDataStore.getCountryName(convert.getCountryCode()));
                        }
                        AppUtils.loadImage(matchBinding.avatar, convert.getAvatarUrl());
                        String randomImage = UIHelper.getRandomImage(convert);

                        AppUtils.loadImageSafely(matchBinding.badge, randomImage);


                    }

                    VideoChatFragment videoChatFragment = ((BaseRingFragment) this.target).callFragment;
                    if (videoChatFragment != null) {
                        videoChatFragment.onProfileLoaded(convert);
                    }
                }

                return;
            case 3:
                // The converted profile is stored on the fragment and bound to its layout, then
                // the info views are refreshed.
                UserProfile loadedProfile = UserProfile.convert((User) userProfile);
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.target;
                userDetailFragment.profile = loadedProfile;
                ((UserDetailBinding) userDetailFragment.binding).setUserProfile(loadedProfile);
                userDetailFragment.refreshProfileInfo();
                // Counts this request as answered, as incrementPending does on failure.
                userDetailFragment.pendingRequests++;
                UserDetailFragment.hideLoadingIfDone(userDetailFragment);
                return;
            case 4:
                // Kind 4 receives the blocked-user list as a raw List and hands it to the view.
                List list = (List) userProfile;
                ((RecyclerToolbarBinding) ((BlackListActivity) this.target).binding).recyclerView.setData(list);
                return;
            case 5:
                NotifyManager.cancelAll();
                AnalyticsEvents.logResultEvent("event_signout_result", true);
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.hideLoading();

                // The session is cleared before login starts, and the stored login_channel is
                // reset to visitor.
                AccountManager.getInstance().clearSession();
                LoginActivity.startWithSource(settingActivity, "signout");
                ConfigurationPreferences.getInstance().setString("login_channel", "visitor");

                return;
            case 6:
                NotifyManager.cancelAll();
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Migrating logins go to Home with the migrated name and channel as extras; others
                // use launchClearTask.
                if (loginActivity.isMigrate) {
                    loginActivity.hideLoading();
                    String userName = loginActivity.migrateUserName;
                    String channel = loginActivity.channel;
                    Intent homeIntent = new Intent(loginActivity, HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.putExtra("userName", userName);
                    homeIntent.putExtra("channel", channel);
                    loginActivity.startActivity(homeIntent);
                } else {
                    HomeActivity.launchClearTask(loginActivity);
                }
                String signinChannel = loginActivity.channel;
                ArrayMap newParams = AnalyticsEvents.newParams();
                newParams.put("channel", signinChannel);
                newParams.put("result", "Success");
                AnalyticsEvents.sendEvent("event_signin_result", newParams);
                // Stores the channel used, which the default branch later reads when logging its
                // sign-in event.
                ConfigurationPreferences.getInstance().setString("login_channel", loginActivity.channel);

                return;
            case 7:
                ((ApiCallback) ((SwitchingApiCallback) this.target).target).onSuccess(null);
                return;
            case 8:
                // Deletion success mirrors sign-out: session cleared and channel reset to visitor;
                // login starts only if the fragment is still attached.
                DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) this.target;
                deleteAccountFragment.hideLoading();
                ArrayMap newParams2 = AnalyticsEvents.newParams();
                newParams2.put("result", "success");
                AnalyticsEvents.sendEvent("event_account_deletion_report_result", newParams2);

                NotifyManager.cancelAll();
                AccountManager.getInstance().clearSession();
                ConfigurationPreferences.getInstance().setString("login_channel", "visitor");


                if (deleteAccountFragment.getActivity() != null) {
                    LoginActivity.startWithSource(deleteAccountFragment.getActivity(), "signout");
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // dialogListener is cleared both before and after navigation.
                splashActivity.dialogListener = null;
                if (splashActivity.migrating) {
                    // Launch extras are forwarded to Home in both paths, so data that opened the
                    // splash reaches it.
                    Bundle bundle = splashActivity.getIntent() == null ? null : splashActivity.getIntent().getExtras();
                    String userName = splashActivity.migrateUserName;
                    String channel = splashActivity.migrateChannel;
                    Intent homeIntent = new Intent(splashActivity, HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (bundle != null) {
                        homeIntent.putExtras(bundle);
                    }
                    homeIntent.putExtra("userName", userName);
                    homeIntent.putExtra("channel", channel);
                    splashActivity.startActivity(homeIntent);
                } else {
                    HomeActivity.launchWithExtras(splashActivity, splashActivity.getIntent() == null ? null : splashActivity.getIntent().getExtras());

                    // The non-migrating path fades between the two screens.
                    splashActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                splashActivity.finish();
                ArrayMap signinParams = AnalyticsEvents.newParams();
                // The event reports the stored channel, e.g. visitor after a sign-out or the
                // channel saved by kind 6.
                signinParams.put("channel", ConfigurationPreferences.getInstance().readString("login_channel"));
                signinParams.put("result", "Success");
                AnalyticsEvents.sendEvent("event_signin_result", signinParams);
                splashActivity.dialogListener = null;
                return;
        }
    }
}
