/*
 * Signs the user in. login sends the server request on the io scheduler and hands the mapped
 * LoginResponse to LoginCallback on the main thread. restoreOrLogin and reloginStoredUser pass a
 * jid and token to loginUser or loginXmpp. loginUser compares the jid with the cached current user
 * ID. When they differ, it clears the account info, main info and payment-channel cache and logs
 * out of XMPP before the login goes on. In loginUser and loginXmpp the silent flag decides whether
 * requests are bound to the activity lifecycle.
 */
package account.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.analytics.AppDataStore;
import app.session.ResponseHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import userstatus.UserStatusHandler;
import app.tasks.SdkTaskRunner;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.ApiResponseConsumer;
import com.obnotro.livchat.module.api.LoginCallback;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Handles all account login related logic
 */
public abstract class AccountLoginHelper {
    /**
     * Restores or logs in from a login response. When the "apply_delete_account" flag is
     * set, the stored info is left alone and the restore path runs through UserStatusHandler.
     * Otherwise the component and user info are stored before login starts. In silent mode the
     * caller gets onSuccess(null) before the XMPP login has run.
     */
    public static void restoreOrLogin(VideoChatActivity activity, VCProto.ComponentInfo componentInfo, VCProto.UserInfo userInfo, ApiCallback callback, boolean silent) {
        if (ConfigurationPreferences.getInstance().readBoolean("apply_delete_account")) {
            UserStatusHandler.handle(activity, new RestoreAccountAction(callback, componentInfo, userInfo, activity));
        } else {
            AccountManager.applyComponentInfo(componentInfo);
            AccountManager.getInstance().saveUserInfo(userInfo);
            if (silent && callback != null) {
                callback.onSuccess(null);
            }
            // loginUser checks userInfo.jid against the cached user ID before XMPP login, so a
            // switch of account first logs the old one out.
            loginUser(activity, userInfo.jid, userInfo.vcToken, callback, silent);
        }
    }

    public static void login(VideoChatActivity activity, ApiCallback callback, AccountInfo accountInfo, boolean silent) {
        Observable<VCProto.LoginResponse> request = ApiProvider.requestLogin(activity.bindToLifecycle(), accountInfo);
        ResponseHandler responseHandler = new ResponseHandler(29);
        // Each response goes through ResponseHandler and is cast to LoginResponse. LoginCallback
        // gets the result on the main thread, ApiResponseConsumer gets any error, and completion
        // does nothing.
        request.map(response -> (VCProto.LoginResponse) responseHandler.apply(response))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginCallback(activity, callback, accountInfo, silent),
                        new ApiResponseConsumer(callback, 6), Functions.EMPTY_ACTION);
    }

    public static void showLoginReminder(VideoChatActivity activity, ApiCallback callback, VCProto.LoginResponse response, VCProto.UserInfo userInfo, boolean silent) {
        ConfirmAction action = new ConfirmAction(activity, callback, response, userInfo, silent);

        SdkTaskRunner task = new SdkTaskRunner(7);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_login_reminder, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        TextView textView = (TextView) dialogView.findViewById(R.id.body);
        textView.setText(R.string.login_reminder);

        // The no button's listener gets the dialog and the SdkTaskRunner, and the yes button's
        // listener gets the dialog and the ConfirmAction.
        dialogView.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialog, task));
        dialogView.findViewById(R.id.yes).setOnClickListener(new DismissAndRunListener(dialog, action));
        // Back presses and outside touches do not close the dialog, so it stays up until a button
        // listener acts.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void reloginStoredUser(SwitchingApiCallback callback) {
        VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();

        // Both jid and token are required, so a null record or an empty field ends here with
        // onFail and no login attempt.
        if (userInfo == null || TextUtils.isEmpty(userInfo.jid) || TextUtils.isEmpty(userInfo.vcToken)) {
            if (callback != null) {
                callback.onFail("no valid user info");
            }
            return;
        }

        try {
            // A null activity means this login is never lifecycle-bound. A synchronous exception
            // reaches onFail with its message, which may be null.
            loginXmpp(null, userInfo.jid, userInfo.vcToken, callback, false);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                String message = e.getMessage();
                callback.onFail(message);
            }
        }
    }

    public static void loginUser(VideoChatActivity activity, String jid, String token, ApiCallback callback, boolean silent) {
        String cachedUserIdStr = AppDataStore.getInstance().getCurrentUserEntityID();

        boolean isSameUser = false;
        // An empty cached ID counts as the same user, so a first login skips the logout. Example:
        // cached "a" with jid "b" takes the switch branch, while cached "" with jid "b" goes
        // straight to loginXmpp.
        if (TextUtils.isEmpty(cachedUserIdStr) || cachedUserIdStr.equals(jid)) {
            isSameUser = true;
        }

        if (!isSameUser) {
            // A different user was logged in: clear the cached state before switching accounts
            AccountManager accountManager = AccountManager.getInstance();
            accountManager.saveMainInfo(null);
            accountManager.setAccountInfo(null);

            PaymentChannelRepository paymentChannelRepository = PaymentChannelRepository.getInstance();
            paymentChannelRepository.paymentChannels = null;
            paymentChannelRepository.placement = null;
            paymentChannelRepository.lastUpdateTime = 0L;

            // From here the login goes on only through RetryLoginCallback, which holds the same
            // jid, token, callback and silent flag.
            ApiHelper.logoutXMPP(!silent && activity != null ? activity.bindToLifecycle() : null, new RetryLoginCallback(activity, jid, token, callback, silent));
            return;
        }

        loginXmpp(activity, jid, token, callback, silent);
    }

    public static void loginXmpp(VideoChatActivity activity, String jid, String tokenString, ApiCallback callback, boolean silent) {
        // The request is bound only when the call is not silent and there is an activity. For
        // example, silent=true or activity=null passes null.
        ApiHelper.loginXMPP(!silent && activity != null ? activity.bindToLifecycle() : null, jid, tokenString, new LoginResultCallback(jid, silent, callback));
    }
}
