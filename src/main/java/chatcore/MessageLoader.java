package chatcore;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppDataStore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import io.reactivex.Single;

/**
 * Loads the chat screen's one-to-one thread with a user: the stored user of the JID and the thread
 * keyed by it, both made when missing.
 */
public final class MessageLoader {

    public Single<Thread> loadMessages(String jid) {
        return Single.fromCallable(() -> XMPPManager.shared().userManager.loadUserFromJid(jid))
                .flatMap(user -> {
                    List<User> users = new ArrayList<>();
                    users.add(user);
                    return AppDataStore.threadManager().createThread(user.getEntityID(), users).firstOrError();
                });
    }
}
