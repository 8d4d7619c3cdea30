package co.weldania.xmpp;

import android.text.TextUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import java.io.IOException;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

import app.settings.ServiceConfig;
import co.weldania.core.dao.DaoCore;

/**
 * Owns the app's one XMPP connection (Smack over TCP) and names the custom services, whose JIDs
 * come from the login reply's component info (ServiceConfig) or the manifest meta-data.
 */
public class XMPPManager {

    private static XMPPManager instance;

    /** The resource of the signed-in connection. */
    public String resource = "android";

    public final XMPPUsersManager userManager = new XMPPUsersManager();

    private XMPPTCPConnection connection;

    public static synchronized XMPPManager shared() {
        if (instance == null) {
            instance = new XMPPManager();
        }
        return instance;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    /**
     * Opens a new connection to host:port for the domain (the host defaults to the domain) and
     * signs in; the previous connection, if any, is closed first.
     */
    public synchronized XMPPTCPConnection openConnection(String username, String password, String domain, String host, int port)
            throws IOException, InterruptedException, XMPPException, SmackException {
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(username, password)
                .setXmppDomain(domain)
                .setHost(TextUtils.isEmpty(host) ? domain : host)
                .setPort(port > 0 ? port : 5222)
                .setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                .setSendPresence(true);
        XMPPTCPConnection newConnection = new XMPPTCPConnection(builder.build());
        if (connection != null) {
            connection.disconnect();
        }
        connection = newConnection;
        userManager.setCurrentUserEntityID(null);
        DaoCore.openForUser(username + "@" + domain);
        DeliveryReceiptManager.getInstanceFor(newConnection).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        XMPPMessageMapper.listen(newConnection);
        newConnection.addConnectionListener(new XMPPConnectionStateReporter());
        // A later login on this connection (the reconnection loop's, after this open failed) signs the user in too.
        newConnection.addConnectionListener(new ConnectionListener() {
            @Override
            public void authenticated(XMPPConnection xmppConnection, boolean resumed) {
                userManager.setCurrentUserEntityID(xmppConnection.getUser().asBareJid().toString());
            }
        });
        newConnection.connect();
        newConnection.login();
        userManager.setCurrentUserEntityID(newConnection.getUser().asBareJid().toString());
        XMPPTrumpetListener.follow(newConnection);
        return newConnection;
    }

    /** Replaces the connection by a new one with the same account (used by the reconnection manager). */
    public void reconnectOpenNewConnection(String username, String password, String domain) {
        XMPPTCPConnection old = connection;
        String host = old != null ? old.getConfiguration().getHost() != null ? old.getConfiguration().getHost().toString() : null : null;
        int port = old != null ? old.getConfiguration().getPort().intValue() : 5222;
        try {
            openConnection(username, password, domain, host, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        userManager.setCurrentUserEntityID(null);
    }

    private static String service(String key) {
        return ServiceConfig.instance.getStringOrMetaData(key, "");
    }

    /** The service's JID (the IQ senders address it directly). */
    private static Jid jid(String key) {
        return JidCreate.fromOrThrowUnchecked(service(key));
    }

    public String getVideoServiceName() { return service("xmpp_video_service"); }

    public String getPushServiceName() { return service("xmpp_push_service"); }

    public Jid getFollowServiceName() { return jid("xmpp_follow_service"); }

    public Jid getReportServiceName() { return jid("xmpp_report_service"); }

    public String getUploadServiceName() { return service("xmpp_upload_service"); }

    public Jid getHelpServiceName() { return jid("xmpp_help_service"); }

    public Jid getAnchorListServiceName() { return jid("xmpp_anchorlist_service"); }

    public Jid getAnchorVideoServiceName() { return jid("xmpp_anchorvideo_service"); }

    public String getPubSubServiceName() { return service("xmpp_pubsub_service"); }

    public Jid getGiftServiceName() { return jid("xmpp_gift_service"); }

    public String getHttpUploadService() { return service("xmpp_ejabberd_upload_service"); }

    public String getPayHelpServiceName() { return service("xmpp_pay_help_service"); }

    public Jid getUserListServiceName() { return jid("xmpp_user_list_service"); }
}
