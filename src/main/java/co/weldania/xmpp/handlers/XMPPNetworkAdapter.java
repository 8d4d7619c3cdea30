package co.weldania.xmpp.handlers;

import android.content.Context;

import app.chat2.MessageBuilder;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPUploadHandler;
import co.weldania.xmpp.XMPPUsersManager;

/**
 * The XMPP services the app reaches through its data store: sign-in, users, threads, sending
 * messages, file upload and the custom IQs.
 */
public class XMPPNetworkAdapter {
    public final Context context;
    public final XMPPAuthenticationHandler xmpp = new XMPPAuthenticationHandler();
    public final XMPPUsersManager users = XMPPManager.shared().userManager;
    public final XMPPWebIQHandler web = new XMPPWebIQHandler();
    public final XMPPThreadHandler threads = new XMPPThreadHandler();
    public final XMPPBlockHandler block = new XMPPBlockHandler();
    public final MessageBuilder chat = new MessageBuilder();
    public final XMPPUploadHandler upload = new XMPPUploadHandler();

    public XMPPNetworkAdapter(Context context) {
        this.context = context.getApplicationContext();
    }
}
