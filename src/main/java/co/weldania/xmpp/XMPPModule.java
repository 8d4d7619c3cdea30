/*
 * Prepares Smack for the app's custom stanzas and wires up each later connection: providers turn
 * the notify, gift, report, trumpet and RTC elements into typed objects, and a connection-creation
 * listener gives every XMPPTCPConnection built afterwards the match and RTC IQ handlers and a
 * typing listener. activate must run before XMPPManager.openConnection makes a connection, or that
 * connection misses these handlers. It must also run before messages arrive, since
 * XMPPMessageMapper drops events while its sink is null.
 */
package co.weldania.xmpp;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.parsing.StandardExtensionElementProvider;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smack.provider.ProviderManager;

import app.analytics.AppDataStore;
import app.settings.XmppAdapterHolder;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;
import co.weldania.xmpp.iq.IQProviders;
import co.weldania.xmpp.iq.FriendsMessage;
import co.weldania.xmpp.iq.GiftMessage;
import co.weldania.xmpp.iq.ReportMonitorMessage;
import co.weldania.xmpp.iq.MatchIQRequestHandler;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfoProvider;
import co.weldania.xmpp.webrtc.iq.RtcIQRequestHandler;

/**
 * Starts the XMPP side of the app: registers the custom IQ and message-extension providers, makes
 * the network adapter and the reconnection manager, and on each new connection answers the
 * server's match and call-hub requests and follows the other user's typing notices.
 */
public class XMPPModule {

    public static void activate(Context context) {
        IQProviders.register();
        ProviderManager.addExtensionProvider("notify", "vchat:notify", new FriendsMessage());
        ProviderManager.addExtensionProvider("gift-service", "vshow:gift", new GiftMessage());
        ProviderManager.addExtensionProvider("report", "vshow:report:monitor", new ReportMonitorMessage());
        // Trumpet payloads parse to StandardExtensionElement, the only payload type
        // XMPPTrumpetListener.post turns into a banner event.
        ProviderManager.addExtensionProvider(XMPPTrumpetListener.ELEMENT, XMPPTrumpetListener.NAMESPACE, StandardExtensionElementProvider.INSTANCE);
        ProviderManager.addIQProvider(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE, new BaseRtcInfoProvider());
        // One typing manager is shared by every connection this listener sees.
        final XMPPTypingIndicatorManager typing = new XMPPTypingIndicatorManager();
        // Runs for each connection created after this point, including the replacements that
        // reconnectOpenNewConnection builds through openConnection.
        XMPPConnectionRegistry.addConnectionCreationListener(connection -> {
            connection.registerIQRequestHandler(new MatchIQRequestHandler());
            connection.registerIQRequestHandler(new RtcIQRequestHandler());
            // typing notices (XEP-0085) from the other user of a thread
            connection.addSyncStanzaListener(stanza -> typing.handleMessage((Message) stanza,
                            XMPPManager.shared().userManager.loadUserFromJid(stanza.getFrom().asBareJid().toString())),
                    new AndFilter(StanzaTypeFilter.MESSAGE, new StanzaExtensionFilter(ChatStateExtension.NAMESPACE)));
        });
        XmppAdapterHolder.instance.adapter = new XMPPNetworkAdapter(context);
        // Until this is set, XMPPMessageMapper.post skips every stored-message event.
        XMPPMessageMapper.eventSink = AppDataStore.getEventBus().source()::onNext;
        XMPPReconnectionManager.share();
    }
}
