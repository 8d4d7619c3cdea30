package com.obnotro.livchat.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.obnotro.livchat.module.home.HomeScreen;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;

/** A push to the signed-in app is titled with its sender: its own title, or "My manager" for the account's manager. */
@RunWith(RobolectricTestRunner.class)
public class PushTitleTest {
    @Test
    public void pushTitleNamesItsSender() throws Exception {
        HomeScreen.open();
        Map<String, String> data = new HashMap<>();
        data.put("notify_action", "action_online");
        data.put("notify_title", "Lina");
        data.put("notify_context", "Lina is online");
        // No caller: the push's own title (not the manager's, as an account without a named manager had it).
        assertEquals("Lina", shadowOf(receive(data)).getContentTitle().toString());
        data.put("notify_caller", AccountManager.getInstance().getManagerJid());
        data.put("notify_context", "A word from your manager");
        assertEquals("My manager", shadowOf(receive(data)).getContentTitle().toString());
    }

    /** The app's messaging service gets the push; the notification it posts for it. */
    static Notification receive(Map<String, String> data) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(MessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        assertTrue("no notification", HomeScreen.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 30000));
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
