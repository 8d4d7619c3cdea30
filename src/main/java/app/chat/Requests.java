package app.chat;

import app.analytics.AppDataStore;
import app.handlers.ErrorHandler;
import io.reactivex.Observable;
import taskcallbacks.Preconditions;
import app.rx.observable.BackPressCallback;
import app.rx.observable.MappedTask;
import app.rx.single.CallbackSingle;
import app.rx.task.CallbackTask;
import session.ChatSession;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class Requests {

    /**
     * Wraps a type-0 TextPayload for str. Errors go to ErrorHandler(6).
     */
    public static CallbackSingle userLoader(String str) {
        return new CallbackSingle(new CallbackTask(new TextPayload(str, 0), 2), new ErrorHandler(6), 0);
    }

    /**
     * obtainMethod 1 is passed on as a boolean flag. The sent message is mapped to a ChatMessage,
     * and errors go to ErrorHandler(4).
     */
    public static BackPressCallback sendGift(ChatSession chatSession, VCProto.VPBProp vPBProp, boolean z10, long j11, String str, String str2, int i8) {
        Observable sendMessageWithGift = AppDataStore.chatManager().sendMessageWithGift(j11, z10, vPBProp.obtainMethod == 1, vPBProp.id, vPBProp.gemsPrice, chatSession.getId(), null, str, str2, i8);
        MappedTask mappedTask = new MappedTask(sendMessageWithGift, new MessageMapper2(), 0);
        return new BackPressCallback(mappedTask, Preconditions.EMPTY_ACTION, new ErrorHandler(4));
    }
}
