package com.obnotro.livchat.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.notify.NotifyTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config.ConfigurationPreferences;
import co.weldania.xmpp.XMPPManager;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import stubs.server.api.ApiServer;

/**
 * A push handled by the app's messaging service posts a notification whose tap opens the screen it names; a new FCM
 * token is stored and its push registration (XEP-0357) accepted by the XMPP server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    @Test
    public void aNewTokenIsRegisteredWithThePushService() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        // The nanoTime suffix makes the token unique, so the filter matches only stanzas from this
        // run.
        String token = "fcm-token-" + System.nanoTime();
        // The ids of the app's requests that carry the token, and of the server's results.
        Set<String> sent = ConcurrentHashMap.newKeySet();
        Set<String> accepted = ConcurrentHashMap.newKeySet();
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        // Only IQs whose XML contains the token count as registration requests.
        connection.addStanzaSendingListener(stanza -> sent.add(stanza.getStanzaId()),
                stanza -> stanza instanceof IQ && stanza.toXML().toString().contains(token));
        // Every result IQ is recorded; a match is found only because an XMPP result carries the
        // same id as the request it answers.
        connection.addAsyncStanzaListener(stanza -> accepted.add(stanza.getStanzaId()),
                stanza -> stanza instanceof IQ && ((IQ) stanza).getType() == IQ.Type.result);
        // The service is built after both listeners are in place, so no stanza it causes can be
        // missed.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

        service.onNewToken(token);

        // The loop ends when the sets share an id or after 30 s; the main looper is idled in case
        // the work posts to it.
        for (long end = System.currentTimeMillis() + 30000; Collections.disjoint(sent, accepted) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The token is stored under fcm_push_token.
        assertEquals(token, ConfigurationPreferences.getInstance().readString("fcm_push_token"));
        assertFalse("the server accepted the push registration", Collections.disjoint(sent, accepted));
    }

    @Test
    public void anchorOnlinePushNotifiesAndItsTapOpensTheProfile() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        Map<String, String> data = new HashMap<>();
        data.put("notify_action", "xmpp_notify_anchor_online");
        data.put("notify_caller", "anchor7@localhost");
        data.put("notify_title", "Lina");
        data.put("notify_context", "Lina is online");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

        // The RemoteMessage carries only the data map.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The notification may be posted after asynchronous work, so the test polls for up to 30
        // s.
        for (long end = System.currentTimeMillis() + 30000; posted.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            posted = shadowOf(manager).getAllNotifications();
        }
        // Exactly one notification is expected.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Lina is online", shadowOf(notification).getContentText().toString());

        // The saved intent targets NotifyTransActivity, which then starts the screen the push
        // names.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotifyTransActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotifyTransActivity.class, tap).setup();

        // The screen is started from the activity, so its intent is read off the application's
        // shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The push's caller is passed on as the jid extra.
        assertEquals("anchor7@localhost", opened.getStringExtra("jid"));
    }
}
