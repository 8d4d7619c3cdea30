/*
 * Password login result handler used with a SwitchApiCallback. A non-null response first copies
 * the same-city flag into the cached main info and saves it asynchronously. It then writes the
 * test-mode, guide URL, sight and VIP recommendation settings, records the profile-completeness
 * check flag, and passes the user status to UserStatusHandler. A failure goes straight to the
 * callback when it is set.
 */
package account.login;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.TaskDispatcher;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import userstatus.UserStatusHandler;

import java.util.concurrent.TimeUnit;

/**
 * Handles a password login response. Stores its settings, then hands the user to
 * AccountLoginHelper.restoreOrLogin or reports a failure.
 */
public final class PwdLoginCallback implements ApiCallback<VCProto.UserPwdLoginResponse> {
    public final VideoChatActivity activity;
    public final SwitchApiCallback callback;

    public PwdLoginCallback(VideoChatActivity from, SwitchApiCallback callback) {
        activity = from;
        this.callback = callback;
    }

    @Override
    public final void onFail(String error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onSuccess(VCProto.UserPwdLoginResponse response) {
        if (response != null) {
            AccountManager manager = AccountManager.getInstance();
            boolean enableSameCity = response.enableSameCity;
            VCProto.MainInfoResponse mainInfo = manager.mainInfo;
            // Only main info that is already loaded is changed and saved again. If none is loaded,
            // the flag is not stored.
            if (mainInfo != null) {
                mainInfo.enableSameCity = enableSameCity;
                TaskDispatcher storage = TaskDispatcher.getInstance();
                VCProto.MainInfoResponse currentInfo = manager.mainInfo;
                // The message is serialized to bytes under the main_info_cache key. A null would
                // store an empty array.
                storage.saveResponseAsync("main_info_cache",
                        currentInfo == null ? new byte[0] : MessageNano.toByteArray(currentInfo));
            }
            ConfigurationPreferences.getInstance().setBoolean("is_test_mode_new", response.jilyTab);
            ConfigurationPreferences.getInstance().setString("guide_load_url", response.guideUrl);
            ConfigurationPreferences.getInstance().setBoolean("is_sight", response.sight);
            ConfigurationPreferences.getInstance().setBoolean("is_show_vip_recommend", response.isShowVipRecommend);
            // Minutes become milliseconds, so 10 is stored as 600000.
            ConfigurationPreferences.getInstance().setLong(
                    TimeUnit.MINUTES.toMillis(response.showVipIntervalTime),
                    "vip_recommend_internal_time");
            ConfigurationPreferences.getInstance().setBoolean("is_vip_internal_time_enable",response.isVipIntervalTimeEnable);
            AccountManager.getInstance().completeUserInfoCheck = response.completeUserInfoCheck;
            UserStatusHandler.handle(response.userStatus);
        }
        if (response != null) {
            boolean enableNearBy = response.enableNearby;
        }
        // This read needs a non-null response.
        VCProto.UserInfo userInfo = response.userInfo;
        if (userInfo != null) {
            // With user info, the flow continues through restoreOrLogin with keepDialog false.
            // Without it, the callback fails with a fixed message.
            AccountLoginHelper.restoreOrLogin(activity, response.componentInfo, userInfo, callback, false);
        } else if (callback != null) {
            callback.onFail("migrateLogin empty user info");
        }
    }
}
