package co.weldania.xmpp;

import android.content.Context;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.UUID;

import app.settings.XmppAdapterHolder;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;
import co.weldania.xmpp.iq.MatchExIQProvider;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.iq.MatchIQProvider;
import co.weldania.xmpp.iq.TagIQProvider;
import co.weldania.xmpp.iq.UserIQProvider;
import co.weldania.xmpp.iq.FriendsMessage;
import co.weldania.xmpp.iq.GiftMessage;
import co.weldania.xmpp.iq.ReportMonitorMessage;
import co.weldania.xmpp.iq.MatchIQRequestHandler;

/**
 * Starts the XMPP side of the app: registers the custom IQ and message-extension providers, makes
 * the network adapter, and joins each new connection to the local store, so that a chat message
 * that arrives is stored in the sender's thread.
 */
public class XMPPModule {

    /** Namespace of the element that carries a chat message's app type and ID. */
    public static final String MESSAGE_NAMESPACE = "vchat:message";
    public static final String MESSAGE_ELEMENT = "data";

    public static void activate(Context context) {
        ProviderManager.addIQProvider(MatchIQ.ELEMENT, MatchIQ.NAMESPACE, new MatchIQProvider());
        ProviderManager.addIQProvider("extraUsers", MatchIQ.NAMESPACE, new MatchExIQProvider());
        ProviderManager.addIQProvider("query", "vchat:taglist", new TagIQProvider());
        ProviderManager.addIQProvider("user-list", "vshow:user-list", new UserIQProvider());
        ProviderManager.addExtensionProvider("notify", "vchat:notify", new FriendsMessage());
        ProviderManager.addExtensionProvider("gift-service", "vshow:gift", new GiftMessage());
        ProviderManager.addExtensionProvider("report", "vshow:report:monitor", new ReportMonitorMessage());
        XmppAdapterHolder.instance.adapter = new XMPPNetworkAdapter(context);
        XMPPReconnectionManager.share();
    }

    static void onConnectionCreated(XMPPTCPConnection connection) {
        connection.registerIQRequestHandler(new MatchIQRequestHandler());
        connection.addSyncStanzaListener(stanza -> storeIncoming((Message) stanza),
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null
                        && (((Message) stanza).getType() == Message.Type.chat || ((Message) stanza).getType() == Message.Type.normal));
    }

    /**
     * Stores a received chat message: the thread is the one whose entity ID is the sender's bare
     * JID (made, with both users, when missing); the body is the message's JSON payload and the
     * extension gives its type and ID.
     */
    public static co.weldania.core.dao.Message storeIncoming(Message stanza) {
        XMPPUsersManager users = XMPPManager.shared().userManager;
        User sender = users.loadUserFromJid(stanza.getFrom().asBareJid().toString());
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, sender.getEntityID());
        if (thread == null) {
            thread = DaoCore.getEntityForClass(Thread.class);
            thread.setEntityID(sender.getEntityID());
            thread.setType(2);
            thread.setCreationDate(new java.util.Date());
            DaoCore.createEntity(thread);
            thread.addUser(sender);
            User me = users.currentUser();
            if (me != null) {
                thread.addUser(me);
            }
        }
        StandardExtensionElement data = stanza.getExtension(MESSAGE_ELEMENT, MESSAGE_NAMESPACE);
        co.weldania.core.dao.Message message = new co.weldania.core.dao.Message();
        message.setEntityID(data != null && data.getAttributeValue("id") != null ? data.getAttributeValue("id")
                : stanza.getStanzaId() != null ? stanza.getStanzaId() : UUID.randomUUID().toString());
        message.setType(data != null && data.getAttributeValue("type") != null ? Integer.parseInt(data.getAttributeValue("type")) : 0);
        String body = stanza.getBody();
        if (body.startsWith("{")) {
            message.setText(body);
        } else {
            message.setTextString(body);
        }
        message.setSender(sender);
        message.setDate(new org.joda.time.DateTime(System.currentTimeMillis()));
        message.setIsRead(false);
        message.setStatus(2);
        message.setDelivered(1);
        thread.addMessage(message);
        return message;
    }

    /** The stanza that carries a stored message to the peer. */
    public static Message toStanza(co.weldania.core.dao.Message message, String to) throws org.jxmpp.stringprep.XmppStringprepException {
        Message stanza = new Message(org.jxmpp.jid.impl.JidCreate.from(to), Message.Type.chat);
        stanza.setStanzaId(message.getEntityID());
        stanza.setBody(message.getText() == null ? "" : message.getText());
        stanza.addExtension(StandardExtensionElement.builder(MESSAGE_ELEMENT, MESSAGE_NAMESPACE)
                .addAttribute("type", String.valueOf(message.getType() == null ? 0 : message.getType()))
                .addAttribute("id", message.getEntityID()).build());
        return stanza;
    }
}
