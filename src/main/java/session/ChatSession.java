package session;

import android.database.Cursor;

import com.obnotro.livchat.model.UserProfile;

import app.chat.MessageMapper;
import app.chat.message.ChatMessage;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

/**
 * One row of the conversation list: the other user (JID and profile), the thread, its newest
 * message and how many messages are unread, and the user's presence (1 online, 2 busy).
 */
public class ChatSession {
    public String jid;
    public UserProfile userProfile;
    public ChatMessage lastMessage;
    public int unreadCount;
    public Long threadId;
    public final Presence presence = new Presence();

    private Thread thread;
    private User user;

    public static class Presence {
        public int state;
    }

    public Thread getThread() {
        if (thread == null && threadId != null) {
            thread = DaoCore.daoSession.getThreadDao().load(threadId);
        }
        return thread;
    }

    /** The conversation itself, i.e. its thread. */
    public Thread getId() {
        return getThread();
    }

    public User getUser() {
        if (user == null && jid != null) {
            user = DaoCore.fetchEntityWithEntityID(User.class, jid);
        }
        return user;
    }

    /**
     * Fills the session from a row of ThreadListLoader's queries: USER_ID (the user's JID),
     * METADATA, THREAD_ID, and with a message also UNREAD and the newest message's columns.
     */
    public static void readSession(Cursor cursor, ChatSession session, long currentUserId, boolean withMessage) {
        session.jid = cursor.getString(cursor.getColumnIndexOrThrow("USER_ID"));
        session.threadId = cursor.getLong(cursor.getColumnIndexOrThrow("THREAD_ID"));
        session.userProfile = UserProfile.convert(session.getUser());
        if (withMessage) {
            session.unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("UNREAD"));
            Message message = DaoCore.daoSession.getMessageDao().load(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            session.lastMessage = message == null ? null : MessageMapper.convert(message);
        }
    }
}
