package com.obnotro.livchat.module.api;

import android.text.TextUtils;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import account.login.AccountInfo;
import account.login.AccountLoginHelper;
import account.login.ContinueLoginAction;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

import userstatus.UserStatusHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import p9.a0_2;

public final class LoginCallback implements io.reactivex.functions.Action, io.reactivex.functions.Consumer, p5.f_2 {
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
        VCProto.LoginResponse r = (VCProto.LoginResponse) o;
        ApiCallback callback = (ApiCallback) this.callback;
        if (r == null || r.userInfo == null) {
            if (callback != null) {
                callback.onFail("empty user info");
            }
            return;
        }
        VCProto.UserInfo info = r.userInfo;
        AccountInfo account = (AccountInfo) this.request;
        VideoChatActivity activity = (VideoChatActivity) this.activity;
        if (!TextUtils.isEmpty(account.userName)) {
            VCProto.UserInfo localInfo = AccountManager.getInstance().getUserInfoCopy();
            int role = localInfo == null ? 0 : localInfo.role;
            if (role == 3 && !TextUtils.equals(info.jid, account.userName)) {
                activity.hideLoading();
                if (ConfigurationPreferences.getInstance().readBoolean("apply_delete_account")) {
                    UserStatusHandler.show(activity, new ContinueLoginAction(callback, activity, r, info));
                    return;
                } else {
                    AccountLoginHelper.showLoginReminder(activity, callback, r, info, false);
                    return;
                }
            }
        }
        AccountLoginHelper.deleteAccount(activity, r.componentInfo, info, callback, this.autoLogin);
    }

    @Override
    public void c(Exception e) {
        v9.b_2 oldSession = (v9.b_2) this.request;
        oldSession.getClass();
        TaskCompletionSource tcs = (TaskCompletionSource) this.activity;
        if (e != null) {
            tcs.trySetException(e);
        } else {
            if (this.autoLogin) {
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(new g5.b_2(12, oldSession, latch)).start();
                TimeUnit unit = TimeUnit.SECONDS;
                ExecutorService executor = a0_2.a;
                boolean z = false;
                // wait up to two seconds, ignoring interrupts until done
                long timeoutNs = unit.toNanos(2);
                long endNs = System.nanoTime() + timeoutNs;
                while (true) {
                    try {
                        latch.await(timeoutNs, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e2) {
                        timeoutNs = endNs - System.nanoTime();
                        z = true;
                    } catch (Throwable t) {
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                        throw t;
                    }
                }
                if (z) {
                    Thread.currentThread().interrupt();
                }
            }
            tcs.trySetResult((p9.a_2) this.callback);
        }
    }

    @Override
    public void run() {
        String productId = (String) this.request;
        String transactionId = (String) this.activity;
        boolean isVipProduct = this.autoLogin;
        String payload = (String) this.callback;
        ApiHelper.invokeSendCallbackReply(productId, transactionId, payload, isVipProduct);
    }

    public LoginCallback(boolean z, Object obj, Object obj2, Object obj3) {
        this.request = obj;
        this.activity = obj2;
        this.autoLogin = z;
        this.callback = obj3;
    }
}
