/*
 * Ends a message's translation attempt on the error path and stores the message. As a JSON
 * consumer it receives the request's Throwable and marks the message TranslateFailed. As a
 * Completable source it writes the message's database record, if any, and then completes.
 */
package app.translate;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import app.chat.message2.TranslatableMessageBase;
import app.chat.message2.TranslateState;
import app.functional.JsonConsumer;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class TranslateFallback implements JsonConsumer, CompletableOnSubscribe {
    public final TranslatableMessageBase message;

    public TranslateFallback(TranslatableMessageBase message) {
        this.message = message;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The error itself is not inspected; every failure becomes the same TranslateFailed state.
        message.updateTranslateState(TranslateState.TranslateFailed);
    }

    @Override
    public void subscribe(CompletableEmitter taskEmitter) {
        Message dm = message.getMessage();
        if (dm != null) {
            try {
                // A failed update is ignored, so the emitter below still completes.
                DaoCore.daoSession.getMessageDao().update(dm);
            } catch (Exception ignored) {
            }
        }
        taskEmitter.onComplete();
    }
}
