/*
 * Serves two unrelated RxJava callbacks with one class, sharing four generic fields whose meaning
 * depends on which constructor filled them. The constructor taking an activity, callback, account
 * and flag prepares accept. accept checks a login response and hands it to
 * AccountLoginHelper.restoreOrLogin, unless a role-3 local user's jid differs from the account's
 * user name; in that case it shows a reminder or a status dialog instead. The constructor taking a
 * flag and three Objects prepares run, which forwards the fields as three Strings and a boolean to
 * ApiHelper.onCallbackReplySent.
 */
package com.obnotro.livchat.module.api;

import android.text.TextUtils;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import account.login.AccountInfo;
import account.login.AccountLoginHelper;
import account.login.ContinueLoginAction;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

import userstatus.UserStatusHandler;



public final class LoginCallback implements io.reactivex.functions.Action, io.reactivex.functions.Consumer {
    /**
     * Holds an AccountInfo when prepared for accept, or a product id String when prepared for run.
     * Calling the method the constructor did not prepare for fails with ClassCastException.
     */
    public final Object request;
    public final Object activity;
    public final Object callback;
    public final boolean autoLogin;

    public LoginCallback(VideoChatActivity activity, ApiCallback callback, AccountInfo account, boolean autoLogin) {
        this.request = account;
        this.activity = activity;
        this.callback = callback;
        this.autoLogin = autoLogin;
    }

    @Override
    public void accept(Object o) {
        VCProto.LoginResponse response = (VCProto.LoginResponse) o;
        ApiCallback callback = (ApiCallback) this.callback;
        // A null response or missing user info is reported as "empty user info" and stops here.
        // With a null callback, the failure is dropped silently.
        if (response == null || response.userInfo == null) {
            if (callback != null) {
                callback.onFail("empty user info");
            }
            return;
        }
        VCProto.UserInfo info = response.userInfo;
        AccountInfo account = (AccountInfo) this.request;
        VideoChatActivity activity = (VideoChatActivity) this.activity;
        // The role check runs only when the account has a user name; a null or empty name goes
        // straight to restoreOrLogin.
        if (!TextUtils.isEmpty(account.userName)) {
            VCProto.UserInfo localInfo = AccountManager.getInstance().getUserInfoCopy();
            // With no stored local user info, the role counts as 0, so the mismatch branch is
            // skipped.
            int role = localInfo == null ? 0 : localInfo.role;
            // Example: local role 3 and a response jid unequal to the account name hide the
            // loading view. The apply_delete_account preference then picks the status dialog or
            // the login reminder, and restoreOrLogin is not reached.
            if (role == 3 && !TextUtils.equals(info.jid, account.userName)) {
                activity.hideLoading();
                if (ConfigurationPreferences.getInstance().readBoolean("apply_delete_account")) {
                    UserStatusHandler.show(activity, new ContinueLoginAction(callback, activity, response, info));
                    return;
                } else {
                    AccountLoginHelper.showLoginReminder(activity, callback, response, info, false);
                    return;
                }
            }
        }
        AccountLoginHelper.restoreOrLogin(activity, response.componentInfo, info, callback, this.autoLogin);
    }

    @Override
    public void run() {
        // Fields are read in the layout of the second constructor: request is the product id,
        // activity the transaction id, callback the payload.
        String productId = (String) this.request;
        String transactionId = (String) this.activity;
        boolean isVipProduct = this.autoLogin;
        String payload = (String) this.callback;
        ApiHelper.onCallbackReplySent(productId, transactionId, isVipProduct, payload);
    }

    public LoginCallback(boolean autoLogin, Object request, Object activity, Object callback) {
        this.request = request;
        this.activity = activity;
        this.autoLogin = autoLogin;
        this.callback = callback;
    }
}
