package com.obnotro.livchat.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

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
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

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

    /** A stored sender whose avatar does not load (offline, a broken link) gets the placeholder, not an empty icon. */
    @Test
    public void senderWhoseAvatarFailsToLoadShowsThePlaceholder() throws Exception {
        User sender = new User();
        sender.setEntityID("anchor9@localhost");
        sender.setAvatarURL("/no/such/avatar.png");
        DaoCore.createEntity(sender);
        Map<String, String> data = new HashMap<>();
        data.put("notify_action", "action_online");
        data.put("notify_caller", "anchor9@localhost");
        data.put("notify_title", "Mia");
        Notification posted = receive(data);
        Bitmap icon = ((BitmapDrawable) posted.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication())).getBitmap();
        assertNotEquals("a blank avatar", 0, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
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
