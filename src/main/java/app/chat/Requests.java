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
     * Wraps a type-0 TextPayload for str. Errors go to ErrorHandler(6).
     */
    public static Single userLoader(String str) {
        return Single.create(new TextPayload(str, 0)).doOnError(new ErrorHandler(6));
    }

    /**
     * obtainMethod 1 is passed on as a boolean flag. The sent message is mapped to a ChatMessage,
     * and errors go to ErrorHandler(4).
     */
    public static Observable sendGift(ChatSession chatSession, VCProto.VPBProp vPBProp, boolean z10, long j11, String str, String str2, int i8) {
        Observable sendMessageWithGift = AppDataStore.chatManager().sendMessageWithGift(j11, z10, vPBProp.obtainMethod == 1, vPBProp.id, vPBProp.gemsPrice, chatSession.getId(), null, str, str2, i8);
        Observable mappedTask = sendMessageWithGift.map(new MessageWrapperMapper());
        return mappedTask.doOnComplete(Preconditions.EMPTY_ACTION).doOnError(new ErrorHandler(4));
    }
}
