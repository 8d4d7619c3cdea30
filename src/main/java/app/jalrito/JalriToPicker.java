package app.jalrito;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import java.util.Random;

import app.chat.ConnectionFinder;
import app.chat.MessageStore;
import app.executor.Schedulers;
import app.rx.AbstractObservable;
import app.rx.exceptions.FatalErrors;
import app.rx.flatmap.FlatMapObserver;
import app.rx.observers.CallbackObserver;
import app.scheduler.MainScheduler;

public final class JalriToPicker {
    public final GreetObservable observable;

    public JalriToPicker(GreetObservable greetObservable) {
        this.observable = greetObservable;
    }

    /**
     * A null or empty array does nothing. Otherwise one greet is chosen uniformly at random and
     * sent to the thread of the entity held in observable.first.
     */
    public final void pickRandomGreet(VCProto.MsgJalriToInfo[] msgJalriToInfoArr) {
        boolean isEmpty = true;
        if (msgJalriToInfoArr != null && msgJalriToInfoArr.length != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            int randomIndex = new Random().nextInt(msgJalriToInfoArr.length);
            VCProto.MsgJalriToInfo msgJalriToInfo = msgJalriToInfoArr[randomIndex];
            AppUtils.formatLogMessage("随机到消息索引 randomIndex = " + randomIndex + " , 消息为:" + msgJalriToInfo);
            String entityId = (String) this.observable.first;
            MessageStore messageStore = ConnectionFinder.getInstance().getMessageStore();
            // The thread is looked up on the computation scheduler, and results are handled on the
            // main thread.
            AbstractObservable threadObservable = messageStore.getThreadByEntityId(entityId).subscribeOn(Schedulers.computationScheduler).observeOn(MainScheduler.mainThread());
            GreetThreadMapper greetThreadMapper = new GreetThreadMapper(msgJalriToInfo);
            JalriToSubscriber jalriToSubscriber = new JalriToSubscriber(this, msgJalriToInfo, entityId);
            final ErrorLogger errorLogger = new ErrorLogger();
            CallbackObserver callbackObserver = new CallbackObserver(jalriToSubscriber, errorLogger);
            try {
                threadObservable.subscribeSafely(new FlatMapObserver(callbackObserver, greetThreadMapper, 8, false));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        }
    }
}
