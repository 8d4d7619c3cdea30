/*
 * Runs once a greeting message has been recorded, and decides whether to ask the server for an
 * auto-reply. It reads the reply counter that AutoReplyCallback increments, and sends a request
 * carrying the subscriber's entity id and the greeting's type id only while that counter is below
 * 6.
 */
package app.jalrito;

import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import app.config.ConfigurationPreferences;
import app.functional.JsonConsumer;

public final class JalriToSender implements JsonConsumer {
    public final JalriToSubscriber holder;

    public JalriToSender(JalriToSubscriber jalriToSubscriber) {
        this.holder = jalriToSubscriber;
    }

    @Override
    public final void accept(Object obj) {
        JalriToSubscriber jalriToSubscriber = this.holder;
        VCProto.MsgJalriToInfo info = jalriToSubscriber.greetInfo;
        AppUtils.formatLogMessage("数据库记录消息成功！消息为:" + info);
        ConfigurationPreferences instance = ConfigurationPreferences.getInstance();
        String replyCountKey = JalriToCache.getReplyCountKey();
        // A missing key reads as 0. Example: a stored count of 5 still sends; if that reply is a
        // hit, AutoReplyCallback raises the count to 6, and later calls stop here.
        if (instance.preferences.getInt(replyCountKey, 0) < 6) {
            String typeId = info.typeId;
            AutoReplyCallback autoReplyCallback = new AutoReplyCallback(this);
            ApiHelper.requestMsgJalriToReply(jalriToSubscriber.entityId, typeId, autoReplyCallback);
            return;
        }
        AppUtils.formatLogMessage("无需自动发送问候消息!最大发送数量条件不满足");
    }
}
