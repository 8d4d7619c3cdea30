/*
 * Builds RxJava sources for two chat requests: loading a User by jid through TextPayload's Single
 * path, and sending a gift message through the chat manager. Both attach an ErrorHandler for
 * errors.
 */
package app.chat;

import app.analytics.AppDataStore;
import handlers.ErrorHandler;
import io.reactivex.Observable;
import io.reactivex.Single;
import taskcallbacks.Preconditions;
import session.ChatSession;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class Requests {

    /**
     * Wraps a type-0 TextPayload for jid. Errors go to ErrorHandler(6).
     */
    public static Single userLoader(String jid) {
        // The Single looks the user up in DaoCore first and falls back to the user manager.
        return Single.create(new TextPayload(jid, 0)).doOnError(new ErrorHandler(6));
    }

    public static Observable sendGift(ChatSession chatSession, VCProto.VPBProp vPBProp, boolean isVip, long forMsgId, String giftSource, String sid, int categoryId) {
        // The prop contributes its id, its gem price and whether its obtainMethod equals 1, and
        // the session contributes its id.
        Observable sendMessageWithGift = AppDataStore.chatManager().sendMessageWithGift(forMsgId, isVip, vPBProp.obtainMethod == 1, vPBProp.id, vPBProp.gemsPrice, chatSession.getId(), null, giftSource, sid, categoryId);
        // Each emitted MessageWrapper becomes a ChatMessage before the completion and error hooks
        // are attached.
        Observable mappedTask = sendMessageWithGift.map(new MessageWrapperMapper());
        return mappedTask.doOnComplete(Preconditions.EMPTY_ACTION).doOnError(new ErrorHandler(4));
    }
}
