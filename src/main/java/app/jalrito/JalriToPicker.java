/*
 * Picks one greet at random and sends it into the thread of the entity the GreetObservable was
 * built for. The thread is loaded on the computation scheduler and mapped through
 * GreetThreadMapper, and each resulting observable is handed to JalriToSubscriber; load or mapping
 * errors go to ErrorLogger.
 */
package app.jalrito;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import java.util.Random;

import app.chat.ConnectionFinder;
import app.chat.MessageStore;
import app.executor.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class JalriToPicker {
    public final GreetObservable observable;

    public JalriToPicker(GreetObservable greetObservable) {
        this.observable = greetObservable;
    }

    public final void pickRandomGreet(VCProto.MsgJalriToInfo[] msgJalriToInfoArr) {
        boolean isEmpty = true;
        // A null or empty greet array does nothing at all.
        if (msgJalriToInfoArr != null && msgJalriToInfoArr.length != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            // nextInt(length) yields 0 to length minus one; with three greets, for example, the
            // index is 0, 1 or 2.
            int randomIndex = new Random().nextInt(msgJalriToInfoArr.length);
            VCProto.MsgJalriToInfo msgJalriToInfo = msgJalriToInfoArr[randomIndex];
            AppUtils.formatLogMessage("随机到消息索引 randomIndex = " + randomIndex + " , 消息为:" + msgJalriToInfo);
            String entityId = (String) this.observable.first;
            MessageStore messageStore = ConnectionFinder.getInstance().getMessageStore();
            Observable threadObservable = messageStore.getThreadByEntityId(entityId).subscribeOn(Schedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread());
            GreetThreadMapper greetThreadMapper = new GreetThreadMapper(msgJalriToInfo);
            JalriToSubscriber jalriToSubscriber = new JalriToSubscriber(this, msgJalriToInfo, entityId);
            // flatMap runs without delaying errors and with at most 8 inner sources at once.
            threadObservable.flatMap(greetThreadMapper, false, 8).subscribe(jalriToSubscriber, new ErrorLogger());
        }
    }
}
