package events;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

/**
 * One event of the app's chat event bus (AppDataStore.getEventBus().source()): a thread or message
 * that was added or changed, a typing notice, a friend request, a match result, a sign-in or
 * sign-out.
 */
public class ChatEvent {
    public final ChatEventType type;
    public Thread thread;
    public Message message;
    /** The JID the event is about (a peer, a notice's sender). */
    public String jid;
    /** A typing notice's text. */
    public String text;
    /** The raw message an event carries when it has not been stored. */
    public Object payload;
    /** A {@link ChatEventType#CommonAction} event's command. */
    public String action;
    /** The XMPP connection's new state, for connection events. */
    public chat.ConnectionState state;
    /** An {@link ChatEventType#AnchorStatusNotify} event's anchor and its new status. */
    public model.AnchorInfo anchorStatus;
    /** The sender's profile, when the poster already has it (NotifyManager falls back to the thread's). */
    public com.obnotro.livchat.model.UserProfile userProfile;
    /** A {@link ChatEventType#Trumpet} event's gift banner item. */
    public entity.TrumpetItem gift;
    /** The event's raw JSON body. */
    public String body;
    /** The body parsed as JSON (RequestHandler kind 20 on the notification path); null until parsed. */
    public org.json.JSONObject bodyJson;

    public ChatEvent(ChatEventType type) {
        this.type = type;
    }

    public ChatEvent(ChatEventType type, Thread thread, Message message) {
        this.type = type;
        this.thread = thread;
        this.message = message;
    }

    public static ChatEvent threadCreated(Thread thread) {
        return new ChatEvent(ChatEventType.ThreadAdded, thread, null);
    }

    public static ChatEvent threadAdded(Thread thread) {
        return threadCreated(thread);
    }

    public static ChatEvent threadUpdated(Thread thread) {
        return new ChatEvent(ChatEventType.ThreadUpdated, thread, null);
    }

    public static ChatEvent ofThread(Thread thread) {
        return threadUpdated(thread);
    }

    public static ChatEvent messageAdded(Thread thread, Message message) {
        return new ChatEvent(ChatEventType.MessageAdded, thread, message);
    }

    public static ChatEvent forMessage(Thread thread, Message message) {
        return messageAdded(thread, message);
    }

    public static ChatEvent ofMessage(Thread thread, Message message) {
        return messageAdded(thread, message);
    }

    public static ChatEvent messageChanged(Thread thread, Message message) {
        return new ChatEvent(ChatEventType.MessageUpdated, thread, message);
    }
}
