package logging;

import com.obnotro.livchat.model.UserProfile;

import co.weldania.core.dao.Thread;
import session.ChatSession;

/**
 * Binds a loaded one-to-one thread to the chat screen's session (MessageLoadCallback): the session
 * takes the thread, the other user's JID (the thread's entity ID) and that user's profile.
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    public static void bind(Thread thread, ChatSession session) {
        session.threadId = thread.getId();
        session.jid = thread.getEntityID();
        session.userProfile = UserProfile.convert(session.getUser());
    }
}
