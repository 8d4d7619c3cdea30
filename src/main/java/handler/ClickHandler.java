package handler;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Kind 2: the chat screen shows the thread, so its stored messages are marked read (the
 * conversation list counts the others as unread); then the source completes.
 */
public final class ClickHandler implements ObservableOnSubscribe<Object> {
    public final Thread thread;
    public final int kind;

    public ClickHandler(Thread thread, int kind) {
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        if (thread != null) {
            for (Message stored : thread.getMessages()) {
                if (!Boolean.TRUE.equals(stored.getIsRead())) {
                    stored.setIsRead(true);
                    stored.update();
                }
            }
        }
        emitter.onComplete();
    }
}
