package co.weldania.xmpp;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnectionRegistry;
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
 * the network adapter and the reconnection manager, and answers the server's match and call-hub
 * requests on each new connection.
 */
public class XMPPModule {

    public static void activate(Context context) {
        IQProviders.register();
        ProviderManager.addExtensionProvider("notify", "vchat:notify", new FriendsMessage());
        ProviderManager.addExtensionProvider("gift-service", "vshow:gift", new GiftMessage());
        ProviderManager.addExtensionProvider("report", "vshow:report:monitor", new ReportMonitorMessage());
        ProviderManager.addIQProvider(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE, new BaseRtcInfoProvider());
        XMPPConnectionRegistry.addConnectionCreationListener(connection -> {
            connection.registerIQRequestHandler(new MatchIQRequestHandler());
            connection.registerIQRequestHandler(new RtcIQRequestHandler());
        });
        XmppAdapterHolder.instance.adapter = new XMPPNetworkAdapter(context);
        XMPPMessageMapper.eventSink = AppDataStore.getEventBus().source()::onNext;
        XMPPReconnectionManager.share();
    }
}
