package co.weldania.xmpp;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import java.util.Date;
import java.util.UUID;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import events.ChatEvent;
import io.reactivex.functions.Consumer;

/**
 * Maps stored chat messages to XMPP stanzas and back. A stanza's body is the message's JSON
 * payload; a "data" element in the vchat:message namespace carries its app type, ID, category and
 * whether it is paid (locked until bought).
 */
public class XMPPMessageMapper {

    public static final String MESSAGE_NAMESPACE = "vchat:message";
    public static final String MESSAGE_ELEMENT = "data";

    /** Where stored messages are announced: the app's event bus (set by XMPPModule.activate). */
    public static Consumer<ChatEvent> eventSink;

    /** Stores each chat message the connection receives. */
    static void listen(XMPPTCPConnection connection) {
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
        boolean newThread = thread == null;
        if (newThread) {
            thread = DaoCore.getEntityForClass(Thread.class);
            thread.setEntityID(sender.getEntityID());
            thread.setType(2);
            thread.setCreationDate(new Date());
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
        // A paid picture or video stays locked until bought (MessageMapper reads isNeedPay; its price is the payload's "pay-price").
        message.setNeedPay(data != null && Boolean.parseBoolean(data.getAttributeValue("need-pay")));
        // The category: 1 is a story question (MessageMapper's QuestionMessage); none is 0.
        message.setCategoryID(data != null && data.getAttributeValue("category") != null ? Integer.parseInt(data.getAttributeValue("category")) : 0);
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
        post(ChatEvent.messageAdded(thread, message));
        post(newThread ? ChatEvent.threadCreated(thread) : ChatEvent.threadUpdated(thread));
        return message;
    }

    static void post(ChatEvent event) {
        try {
            if (eventSink != null) {
                eventSink.accept(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a stored message to the other user of its thread (the thread's entity ID) and marks it
     * sent (status 2) once the stanza is out.
     */
    public static void send(co.weldania.core.dao.Message message) throws Exception {
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null || !connection.isAuthenticated()) {
            throw new IllegalStateException("not connected");
        }
        connection.sendStanza(toStanza(message, message.getThread().getEntityID()));
        message.setStatus(2);
        DaoCore.updateEntity(message);
        post(ChatEvent.messageChanged(message.getThread(), message));
    }

    /** The stanza that carries a stored message to the peer. */
    public static Message toStanza(co.weldania.core.dao.Message message, String to) throws XmppStringprepException {
        Message stanza = new Message(JidCreate.from(to), Message.Type.chat);
        stanza.setStanzaId(message.getEntityID());
        stanza.setBody(message.getText() == null ? "" : message.getText());
        stanza.addExtension(StandardExtensionElement.builder(MESSAGE_ELEMENT, MESSAGE_NAMESPACE)
                .addAttribute("type", String.valueOf(message.getType() == null ? 0 : message.getType()))
                .addAttribute("id", message.getEntityID())
                .addAttribute("need-pay", String.valueOf(message.isNeedPay()))
                .addAttribute("category", String.valueOf(message.getCategoryID() == null ? 0 : message.getCategoryID())).build());
        return stanza;
    }
}
