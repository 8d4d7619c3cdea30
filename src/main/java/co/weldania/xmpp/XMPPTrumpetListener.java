package co.weldania.xmpp;

import android.text.TextUtils;

import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.NamedElement;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.pubsub.EventElement;
import org.jivesoftware.smackx.pubsub.ItemsExtension;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.jivesoftware.smackx.pubsub.SubscribeExtension;
import org.jivesoftware.smackx.pubsub.packet.PubSub;
import org.jxmpp.jid.impl.JidCreate;

import app.analytics.AppDataStore;
import app.settings.ServiceConfig;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import entity.TrumpetItem;
import events.ChatEvent;
import events.ChatEventType;

/**
 * The gift banner's feed: after sign-in the account subscribes to the login's trumpet node
 * (xmpp_trumpet_node) on its PubSub service (xmpp_pubsub_service), where the gift service publishes
 * a notice (trumpet, vshow:trumpet: from, to, gift) for each gift sent; each published item is
 * posted as one {@link ChatEventType#Trumpet} event, whose banner item shows the gift's picture and
 * who gave it to whom.
 */
public final class XMPPTrumpetListener {
    static final String ELEMENT = "trumpet";
    static final String NAMESPACE = "vshow:trumpet";

    private XMPPTrumpetListener() {
    }

    /** Subscribes the signed-in connection to the trumpet node, when the login names one; a refusal costs only the banner. */
    static void follow(XMPPTCPConnection connection) {
        if (ServiceConfig.instance.bundle == null) {
            return; // no service settings yet (App sets them up), so no node to follow
        }
        String node = ServiceConfig.instance.getStringOrMetaData("xmpp_trumpet_node", "");
        String service = ServiceConfig.instance.getStringOrMetaData("xmpp_pubsub_service", "");
        if (TextUtils.isEmpty(node) || TextUtils.isEmpty(service)) {
            return;
        }
        connection.addAsyncStanzaListener(stanza -> post(stanza, node), new StanzaExtensionFilter(EventElement.ELEMENT, EventElement.NAMESPACE));
        try {
            connection.createStanzaCollectorAndSend(PubSub.createPubsubPacket(JidCreate.bareFrom(service), IQ.Type.set,
                    new SubscribeExtension(connection.getUser().asBareJid(), node))).nextResultOrThrow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void post(Stanza stanza, String node) {
        EventElement event = EventElement.from(stanza);
        if (!(event.getEvent() instanceof ItemsExtension) || !node.equals(event.getEvent().getNode())) {
            return;
        }
        for (NamedElement item : ((ItemsExtension) event.getEvent()).getItems()) {
            Object notice = item instanceof PayloadItem ? ((PayloadItem<?>) item).getPayload() : null;
            if (notice instanceof StandardExtensionElement) {
                ChatEvent trumpet = new ChatEvent(ChatEventType.Trumpet);
                trumpet.gift = item((StandardExtensionElement) notice);
                AppDataStore.getEventBus().source().onNext(trumpet);
            }
        }
    }

    /** The banner item of a notice: the gift's picture (main info's props), then its giver and receiver. */
    private static TrumpetItem item(StandardExtensionElement notice) {
        TrumpetItem item = new TrumpetItem();
        VCProto.VPBProp gift = LiveHelper.findPropById(notice.getAttributeValue("gift"));
        item.image = gift == null ? null : gift.iconUrl;
        item.title = name(notice.getAttributeValue("from"));
        item.content = name(notice.getAttributeValue("to"));
        return item;
    }

    /** The stored user's name, else the JID's local part. */
    private static String name(String jid) {
        User user = TextUtils.isEmpty(jid) ? null : DaoCore.fetchEntityWithEntityID(User.class, jid);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return jid == null || jid.indexOf('@') < 0 ? jid : jid.substring(0, jid.indexOf('@'));
    }
}
