/*
 * Receives the server's answer to an auto-reply request that JalriToSender starts. When the answer
 * reports success with a hit flag, it raises a counter kept in the shared configuration
 * preferences under the key from JalriToCache.getReplyCountKey(). JalriToSender reads that same
 * counter before each request, so the two classes share it as a send limit.
 */
package app.jalrito;

import android.util.Log;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import app.config.ConfigurationPreferences;

/**
 * Handles an auto-reply result and counts the hits toward the daily cap checked by
 * JalriToSender.
 */
public final class AutoReplyCallback implements ApiCallback {
    public final JalriToSender sender;

    public AutoReplyCallback(JalriToSender jalriToSender) {
        this.sender = jalriToSender;
    }

    /**
     * Only logs a warning tagged MatchU with the server's reason; the stored counter is not
     * touched.
     */
    public final void onFail(String str) {
        String formatLogMessage = AppUtils.formatLogMessage("处理自动回复消息失败！reason = " + str);
        Log.w("MatchU", formatLogMessage);
    }

    public final void onSuccess(Object obj) {
        VCProto.MsgJalriToReplyResponse msgJalriToReplyResponse = (VCProto.MsgJalriToReplyResponse) obj;
        // Status 1 means the reply was handled, and msgFlag 1 means it was a hit that gets
        // counted; any other status falls through to the warning at the end.
        if (msgJalriToReplyResponse.status == 1) {
            if (msgJalriToReplyResponse.msgFlag == 1) {
                ConfigurationPreferences instance = ConfigurationPreferences.getInstance();
                String replyCountKey = JalriToCache.getReplyCountKey();
                int i = instance.preferences.getInt(replyCountKey, 0);
                // A negative stored value is clamped to zero before the increment, so a stored -3
                // becomes 1 rather than -2.
                if (i <= 0) {
                    i = 0;
                }
                ConfigurationPreferences.getInstance().setInt(i + 1, JalriToCache.getReplyCountKey());
                AppUtils.formatLogMessage("处理自动回复消息成功！概率命中");
                return;
            }
            AppUtils.formatLogMessage("处理自动回复消息成功！未命中");
            return;
        }
        Log.w("MatchU", AppUtils.formatLogMessage("处理自动回复消息失败！"));
    }
}
