/*
 * Reacts to each chat event from an RxJava stream by dropping null or unwanted events, converting
 * the raw DAO message to a ChatMessage through MessageMapper, and then fanning it out. Anchor-sent
 * messages start a notification job on the IO dispatcher. Every listener in the shared
 * ListenerHolder then gets onThreadUpdated. After that, the converted message is routed by subtype
 * to translation, to payment confirmation, or to a relation lookup keyed by the anchor's jid.
 * Listeners are notified synchronously on the calling thread, before any of the subtype handling
 * runs.
 */
package app.chat;

import com.obnotro.livchat.module.like.LikeManager;

import android.text.TextUtils;


import app.chat.message.ChatMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.PayInfoMessage;
import app.chat.message2.TranslatableMessageBase;
import events.ChatEvent;
import io.reactivex.functions.Consumer;
import app.mapping.ResultMapper;
import io.reactivex.Observable;
import app.translate.TranslationManager;

import chat.thread.LastMessageCache;
import chat.thread.ThreadNotificationJobKt;

import co.weldania.core.dao.Message;

import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.notify.ErrorNotifier;


import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MessageConsumer implements Consumer {

    public final ListenerHolder listenerHolder;

    public MessageConsumer(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(Object obj) {
        ChatEvent event = (ChatEvent) obj;
        // Null events, events that lack a thread or a message, and messages of type 46 are all
        // dropped before any conversion.
        if (event == null || event.thread == null || event.message == null || event.message.getType().intValue() == 46) {
            return;
        }
        boolean syncedFromServer = MessageMapper.isSyncFromServer(event.message);
        boolean isMe = event.message.getSender().isMe();
        // Own messages and synced messages pass only for types 10 to 12, unless they are both
        if ((isMe || syncedFromServer) && (!event.message.getSender().isMe() || !syncedFromServer)) {
            Message message = event.message;
            // This is reached only when exactly one of isMe and syncedFromServer is true. For
            // example, an own, unsynced message of type 11 continues, while one of type 3 is
            // dropped here.
            if (message.getType().intValue() != 10 && message.getType().intValue() != 11 && message.getType().intValue() != 12) {
                return;
            }
        }
        ChatMessage convert = MessageMapper.convert(event.message);
        co.weldania.core.dao.Thread thread = event.thread;
        Objects.toString(convert.getMessage());
        // getMessage() is null-checked before its sender is read. The job gets the sender's entity
        // ID and the message and is launched in GlobalScope, so it is not tied to this consumer's
        // lifetime.
        if (convert.getMessage() != null && convert.getMessage().getSender().isAnchor()) {
            // Launches a ThreadNotificationJob for the anchor's message
            ConcurrentHashMap cache = LastMessageCache.cache;
            String entityID = convert.getMessage().getSender().getEntityID();
            Message message = convert.getMessage();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, ThreadNotificationJobKt.threadNotificationJob(entityID, message));
        }
        // listeners must be non-null here. Each listener gets the same thread and converted
        // message, in list order, before the subtype handling below.
        Iterator it = this.listenerHolder.listeners.iterator();
        while (it.hasNext()) {
            ((MessageListener) it.next()).onThreadUpdated(thread, convert);
        }
        // The checks below are separate instanceof tests, so a message matching several subtypes
        // is handled by each matching branch in turn.
        if (convert instanceof TranslatableMessageBase) {
            TranslationManager.getInstance().translate((TranslatableMessageBase) convert);
        }
        if (convert instanceof PayInfoMessage) {
            BillingManager2.getInstance().reportPaymentConfirm(convert);
        }
        if (convert instanceof MatchURelationMessage) {
            MatchURelationMessage relationMessage = (MatchURelationMessage) convert;
            String relation = relationMessage.relation;
            LikeManager.getInstance();
            // Only relation "0" or "2" reaches the lookup. For example, "1" or null returns here.
            if (!TextUtils.equals(relation, "0")) {
                String relation1 = relationMessage.relation;
                LikeManager.getInstance();
                if (!TextUtils.equals(relation1, "2")) {
                    return;
                }
            }
            // The anchor's jid is emitted once and mapped through ResultMapper(4). The same mapper
            // instance and ErrorNotifier(4) are then passed to RxUtils.subscribeOnMain.
            Observable source = Observable.just(relationMessage.anchorJid);
            ResultMapper mapper = new ResultMapper(4);
            app.rx.RxUtils.subscribeOnMain(source.map(mapper), mapper, new ErrorNotifier(4));
        }
    }
}
