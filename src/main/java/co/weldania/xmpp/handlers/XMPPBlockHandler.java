package co.weldania.xmpp.handlers;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Blocks and unblocks users at the XMPP server (XEP-0191), which then drops their messages and
 * calls; keeps the last known block list for quick checks.
 */
public class XMPPBlockHandler {

    private final Set<String> blocked = ConcurrentHashMap.newKeySet();

    private static BlockingCommandManager manager() {
        return BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
    }

    public Completable blockUser(final String jid) {
        return Completable.fromAction(() -> {
            manager().blockContacts(Collections.singletonList(JidCreate.from(jid)));
            blocked.add(JidCreate.from(jid).asBareJid().toString());
        });
    }

    public Completable unblockUser(final String jid) {
        return Completable.fromAction(() -> {
            manager().unblockContacts(Collections.singletonList(JidCreate.from(jid)));
            blocked.remove(JidCreate.from(jid).asBareJid().toString());
        });
    }

    /** Whether the user is on the block list as last fetched or changed here. */
    public boolean isBlocked(String jid) {
        return jid != null && blocked.contains(jid.contains("/") ? jid.substring(0, jid.indexOf('/')) : jid);
    }

    /** The blocked users, as stored users. */
    public Observable<List<User>> getBlockList() {
        return Observable.fromCallable(() -> {
            List<User> users = new ArrayList<>();
            List<Jid> fetched = manager().getBlockList();
            blocked.clear();
            for (Jid jid : fetched) {
                String bare = jid.asBareJid().toString();
                blocked.add(bare);
                users.add(XMPPManager.shared().userManager.loadUserFromJid(bare));
            }
            return users;
        });
    }
}
