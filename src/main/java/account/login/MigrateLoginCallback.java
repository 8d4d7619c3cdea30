/*
 * Handles the result of a migrate request. On success it stores the VIP recommendation and
 * test-mode settings, replaces the clipboard with an empty text clip, and then continues the
 * login. If user info is present, it applies the component info, saves the user and calls
 * AccountLoginHelper.loginUser. If user info is missing, or on failure, the error goes to the
 * callback when one is set.
 */
package account.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obnotro.livchat.App;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

import java.util.concurrent.TimeUnit;

public final class MigrateLoginCallback implements ApiCallback<VCProto.MigrateResponse> {
    public final VideoChatActivity activity;
    public final ApiCallback callback;

    public MigrateLoginCallback(VideoChatActivity activity, ApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFail(String error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onSuccess(VCProto.MigrateResponse response) {
        if (response != null) {
            boolean enableNearBy = response.enableNearby;
        }
        // The lines from here on need a non-null response.
        ConfigurationPreferences.getInstance().setBoolean("is_show_vip_recommend", response.isShowVipRecommend);
        // The interval arrives in minutes and is stored in milliseconds, so 5 becomes 300000. In
        // this setter the value comes before the key.
        ConfigurationPreferences.getInstance().setLong(
                TimeUnit.MINUTES.toMillis(response.showVipIntervalTime),
                "vip_recommend_internal_time");
        ConfigurationPreferences.getInstance().setBoolean("is_vip_internal_time_enable",response.isVipIntervalTimeEnable);
        ConfigurationPreferences.getInstance().setBoolean("is_test_mode_new", response.jilyTab);
        ClipboardManager cm = (ClipboardManager)
                App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty plain-text clip overwrites whatever was on the clipboard.
        ClipData clip = ClipData.newPlainText("text_label", "");
        cm.setPrimaryClip(clip);
        VCProto.UserInfo userInfo = response.userInfo;
        if (userInfo != null) {
            AccountManager.applyComponentInfo(response.componentInfo);
            AccountManager.getInstance().saveUserInfo(userInfo);
            String jid = userInfo.jid;
            String vcToken = userInfo.vcToken;
            AccountLoginHelper.loginUser(activity, jid, vcToken, callback, false);
        } else if (callback != null) {
            callback.onFail("migrateLogin empty user info");
        }
    }
}
