package co.weldania.xmpp;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.provider.ProviderManager;

import app.settings.XmppAdapterHolder;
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
 * the network adapter and the reconnection manager, and answers the server's match requests on
 * each new connection.
 */
public class XMPPModule {

    public static void activate(Context context) {
        ProviderManager.addIQProvider(MatchIQ.ELEMENT, MatchIQ.NAMESPACE, new MatchIQProvider());
        ProviderManager.addIQProvider("extraUsers", MatchIQ.NAMESPACE, new MatchExIQProvider());
        ProviderManager.addIQProvider("query", "vchat:taglist", new TagIQProvider());
        ProviderManager.addIQProvider("user-list", "vshow:user-list", new UserIQProvider());
        ProviderManager.addExtensionProvider("notify", "vchat:notify", new FriendsMessage());
        ProviderManager.addExtensionProvider("gift-service", "vshow:gift", new GiftMessage());
        ProviderManager.addExtensionProvider("report", "vshow:report:monitor", new ReportMonitorMessage());
        XMPPConnectionRegistry.addConnectionCreationListener(connection -> connection.registerIQRequestHandler(new MatchIQRequestHandler()));
        XmppAdapterHolder.instance.adapter = new XMPPNetworkAdapter(context);
        XMPPReconnectionManager.share();
    }
}
