/*
 * Acts as one callback object for several RxJava, Play services Tasks and app interfaces. The type
 * given at construction picks the behaviour inside getItemClass and accept. The other methods
 * ignore type: they cast to BusEvent, compare two values, do nothing, emit stored video history,
 * or return null from a task continuation.
 */
package taskcallbacks;

import co.weldania.core.dao.DaoCore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.chat.message.MessageType;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.TipMessage;
import bus.BusEvent;
import chat.call.ReceiverVideoCallItem;
import chat.call.SenderVideoCallItem;
import chat.item2.ReceiverStoryQaAdapter;
import chat.live.LiveInviteGroupItemDelegate;
import chat.live.LiveInviteItemDelegate;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import file.io.FileCopyListener;
import handler.ErrorHandler;
import io.reactivex.ObservableEmitter;

import java.util.List;

public final class DefaultCallback implements
        io.reactivex.functions.Function, io.reactivex.functions.Consumer, Continuation, io.reactivex.functions.BiFunction,
        io.reactivex.ObservableOnSubscribe, FileCopyListener, io.reactivex.functions.Action, ErrorHandler {

    public final int type;

    public DefaultCallback(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Class.cast lets null through and throws ClassCastException for any value that is not a
        // BusEvent.
        return BusEvent.class.cast(obj);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Calls equals on the second argument, so a null second argument throws
        // NullPointerException; the result comes back as a boxed Boolean.
        return second.equals(first);
    }

    @Override
    public Class getItemClass(Object obj) {
        Class<?> cls = null;

        // Type 16 expects a TipMessage, type 17 ignores obj, and every other type expects a
        // ProfileCardMessage; a mismatched object throws ClassCastException.
        switch (type) {
            case 16:
                TipMessage tipMessage = (TipMessage) obj;
                cls = tipMessage.messageType == MessageType.SentShortVideo ? LiveInviteGroupItemDelegate.class : LiveInviteItemDelegate.class;
                break;

            case 17:
                return ReceiverStoryQaAdapter.class;

            default:
                ProfileCardMessage cardMessage = (ProfileCardMessage) obj;
                cls = cardMessage.messageType == MessageType.SentVideoCall ? SenderVideoCallItem.class : ReceiverVideoCallItem.class;
        }

        return cls;
    }

    @Override
    public void run() {}

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        // Loads every row of the video history table in one call and emits the whole list as a
        // single item.
        List list = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
        ((ObservableEmitter) emitter).onNext(list);
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;

        switch (type) {
            // Type 1 wraps the error in OnErrorNotImplementedException before reporting it, type 5
            // prints its stack trace, and every other type drops it.
            case 1:
                app.rx.RxUtils.reportError(new OnErrorNotImplementedException(th));
                return;
            case 5:
                th.printStackTrace();
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    @Override
    public Object then(Task task) {
        return null;
    }

}
