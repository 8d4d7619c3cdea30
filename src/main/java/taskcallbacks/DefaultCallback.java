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
import event.ErrorEvent;
import file.io.FileCopyListener;
import handler.ErrorHandler;
import io.reactivex.ObservableEmitter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import y4.i;

/**
 * Only getItemClass and accept depend on type; every other method behaves the same for all
 * instances.
 */
public final class DefaultCallback implements
        io.reactivex.functions.Function, io.reactivex.functions.Consumer, Continuation, q9.c_2, io.reactivex.functions.BiFunction,
        io.reactivex.ObservableOnSubscribe, FileCopyListener, u5.b_2, io.reactivex.functions.Action, ErrorHandler {

    public final int type;

    public DefaultCallback(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        return BusEvent.class.cast(obj);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Called on the second argument, so a null second throws while a null first just yields
        // false.
        return second.equals(first);
    }

    @Override
    public byte[] d() {
        return null;
    }

    @Override
    public void g(long j, String str) {}

    public synchronized void registerCallback(int key, y4.g_2 iJobCallback) {
        HashMap<Integer, y4.g_2> hashMap = i.c;
        // The first callback for a key wins; later ones for the same key are dropped.
        if (!hashMap.containsKey(key)) hashMap.put(Integer.valueOf(key), iJobCallback);
    }

    @Override
    public Class getItemClass(Object obj) {
        Class<?> cls = null;

        // Type 16 picks the group delegate for SentShortVideo, type 17 ignores obj, and any other
        // type treats obj as a ProfileCardMessage.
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
        // Loads every row synchronously and emits them as one list.
        List list = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
        ((ObservableEmitter) emitter).onNext(list);
    }

    @Override
    public void e() {

    }

    @Override
    public void a() {}

    @Override
    public String b() {
        return null;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;

        // Type 1 posts the error as an event and type 5 prints it; all other types drop it.
        switch (type) {
            case 1:
                com.bumptech.glide.RxUtils.s(new ErrorEvent(th));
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

    @Override
    public Object get() {
        // Scheduling policy for each priority
        u8.e_2 clock = new u8.e_2(3);
        HashMap policies = new HashMap<>();

        p5.c_2 defaultPriority = p5.c_2.DEFAULT;
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // 86400000 is one day in milliseconds, the same second value given to all three
        // priorities.
        policies.put(defaultPriority, new y5.b_2(30000L, 86400000L, flags));

        p5.c_2 highestPriority = p5.c_2.HIGHEST;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        policies.put(highestPriority, new y5.b_2(1000L, 86400000L, flags));

        p5.c_2 veryLowPriority = p5.c_2.VERY_LOW;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // Only VERY_LOW carries a requirement, DEVICE_IDLE, with a day for both values.
        y5.d_2[] requirement = {y5.d_2.DEVICE_IDLE};
        Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(requirement)));
        if (deviceIdleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        policies.put(veryLowPriority, new y5.b_2(86400000L, 86400000L, deviceIdleFlags));

        // Every constant of p5.c_2 needs an entry; adding a constant without a put here makes this
        // method throw.
        if (policies.keySet().size() < p5.c_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

        new HashMap<>();
        return new y5.a_2(clock, policies);
    }
}
