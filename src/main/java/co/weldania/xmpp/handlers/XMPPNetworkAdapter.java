package co.weldania.xmpp.handlers;

import android.content.Context;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPUsersManager;

/**
 * The XMPP services the app reaches through its data store: sign-in, users and the custom IQs.
 */
public class XMPPNetworkAdapter {
    public final Context context;
    public final XMPPAuthenticationHandler xmpp = new XMPPAuthenticationHandler();
    public final XMPPUsersManager users = XMPPManager.shared().userManager;
    public final XMPPWebIQHandler web = new XMPPWebIQHandler();

    public XMPPNetworkAdapter(Context context) {
        this.context = context.getApplicationContext();
    }
}
