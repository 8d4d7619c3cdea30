package co.weldania.xmpp;

import android.os.Looper;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import java.util.HashSet;
import java.util.Set;

import co.weldania.core.dao.DaoCore;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

import co.weldania.core.dao.User;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the stored user of a JID, storing a new one the first time a JID is seen, and knows
 * which user is signed in.
 */
public class XMPPUsersManager {

    private String currentUserEntityID;

    public String getCurrentUserEntityID() {
        return currentUserEntityID;
    }

    void setCurrentUserEntityID(String entityID) {
        currentUserEntityID = entityID;
    }

    /** The signed-in user, or null before login. */
    public User currentUser() {
        return currentUserEntityID == null ? null : loadUserFromJid(currentUserEntityID);
    }

    /**
     * The stored user of the (bare form of the) JID; created when missing. A user without a name
     * takes its name and avatar from the vCard the server holds for it (as pushUser publishes them),
     * asked once a session and off the main thread.
     */
    public synchronized User loadUserFromJid(String jid) {
        String entityID = jid.contains("/") ? jid.substring(0, jid.indexOf('/')) : jid;
        User user = DaoCore.fetchEntityWithEntityID(User.class, entityID);
        if (user == null) {
            user = DaoCore.getEntityForClass(User.class);
            user.setEntityID(entityID);
            DaoCore.createEntity(user);
        }
        if (user.getName() == null && Looper.myLooper() != Looper.getMainLooper()) {
            readVCard(user);
        }
        return user;
    }

    /** The JIDs whose vCard was asked for this session. */
    private final Set<String> vCardsAsked = new HashSet<>();

    private void readVCard(User user) {
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null || !connection.isAuthenticated() || !vCardsAsked.add(user.getEntityID())) {
            return;
        }
        try {
            VCard card = VCardManager.getInstanceFor(connection).loadVCard(JidCreate.entityBareFrom(user.getEntityID()));
            if (card.getNickName() != null) {
                user.setName(card.getNickName());
            }
            if (card.getField("PHOTO_URL") != null) {
                user.setAvatarURL(card.getField("PHOTO_URL"));
            }
            user.update();
        } catch (Exception e) {
            // No vCard (or no answer): the user stays without a name.
        }
    }

    public Observable<User> loadUserFromJid(Jid jid) {
        return Observable.fromCallable(() -> loadUserFromJid(jid.asBareJid().toString()));
    }

    /** Stores the signed-in user and publishes its name, avatar and device country as its vCard. */
    public Single<User> pushUser() {
        return Single.fromCallable(() -> {
            User user = currentUser();
            if (user == null) throw new IllegalStateException("not signed in");
            user.update();
            VCard card = new VCard();
            card.setNickName(user.getName());
            if (user.getAvatarURL() != null) card.setField("PHOTO_URL", user.getAvatarURL());
            if (user.getDeviceCountry() != null) card.setField("DEVICE_COUNTRY", user.getDeviceCountry());
            VCardManager.getInstanceFor(XMPPManager.shared().getConnection()).saveVCard(card);
            return user;
        }).subscribeOn(Schedulers.io());
    }
}
