/*
 * Moves a chat header's online status through Rx. subscribe emits the header's jid only when it is
 * non-empty and AccountManager.isAnchor accepts it. apply turns a multi-status response into an
 * OnlineStatus that it stores on that same header.
 */
package app.chat.online;

import android.text.TextUtils;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.ObservableOnSubscribe;

import app.functional.ObjFunction;

import app.account.AccountManager;

import io.reactivex.ObservableEmitter;

public final class OnlineStatusFetcher implements ObjFunction, ObservableOnSubscribe {

    public final MessageChatHeader header;

    public OnlineStatusFetcher(MessageChatHeader header) {
        this.header = header;
    }

    @Override
    public Object apply(Object ob) {
        VCProto.GetMultiOnlineStatusResponse response = (VCProto.GetMultiOnlineStatusResponse) ob;
        // Returns TRUE only when the response status is 1 and its first info entry is non-null;
        // any later entries are ignored.
        if (response != null && response.status == 1) {
            VCProto.OnlineStatusInfo[] onlineStatusInfo = response.onlineStatusInfo;
            if (onlineStatusInfo != null && onlineStatusInfo.length != 0) {
                VCProto.OnlineStatusInfo info = onlineStatusInfo[0];
                if (info == null) {
                    return Boolean.FALSE;
                }
                OnlineStatus onlineStatus = new OnlineStatus();
                onlineStatus.offlineTime = info.offlineTime;
                onlineStatus.status = info.onlineStatus;
                header.setOnlineStatus(onlineStatus);
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        OnlineStatusHolder holder = header;
        if (holder != null && !TextUtils.isEmpty(holder.getJid()) && AccountManager.isAnchor(holder.getJid())) {
            emitter.onNext(holder.getJid());
        }
        // Completes even when nothing was emitted, so a rejected jid gives an empty stream.
        emitter.onComplete();
    }
}
