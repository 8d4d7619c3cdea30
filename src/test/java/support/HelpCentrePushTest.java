/*
 * Runs a help-centre push from end to end: a data message goes into the app's MessagingService,
 * the posted notification's text is checked, and the intent behind its tap is replayed through
 * NotifyTransActivity. That activity starts HostActivity, which is then built and has to show the
 * home for user u7, with the ticket added for u7 on HostApp.helpCentre as its open task. The
 * sign-in happens along the way and is held by the AuthTokenHelper instance, so tearDown signs out
 * after the test.
 */
package support;

import static net.garrimex.HelpCentreTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.obnotro.livchat.HostApp;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.fcm.MessagingService;
import com.obnotro.livchat.module.notify.NotifyTransActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.ui.HostActivity;
import net.garrimex.utils.ResResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's way into the help centre from a help-centre push: the app's messaging service posts an
 * "action_garrimex" notification, and its tap opens the help centre signed in as the notified
 * user, with the app's help-centre identity (manifest) and address (service setting, which the
 * start sets to the help centre's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentrePushTest {
    @After
    public void tearDown() {
        // The help centre is opened signed in as u7 through the AuthTokenHelper instance; signing
        // out keeps that session from carrying into later tests.
        AuthTokenHelper.getInstance().logout();
    }

    @Test
    public void helpCentrePushNotifiesAndItsTapOpensTheHelpCentreForThatUser() throws Exception {
        // A ticket for u7; its title is what the home must show at the end.
        HostApp.helpCentre.addTicket("u7", "T-9", "Coins not received", "I paid but got no coins", "processing");
        Map<String, String> data = new HashMap<>();
        data.put("elva", "yes");
        // uid u7 matches the ticket's user, and body becomes the notification text checked below.
        data.put("uid", "u7");
        data.put("body", "An agent answered your ticket");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

        // The service gets the message directly, just as it would from FCM.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals("An agent answered your ticket", shadowOf(posted.get(0)).getContentText().toString());
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent; building
        // NotifyTransActivity with it stands for the user's tap.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotifyTransActivity.class, tap).setup();

        // The next intent started in the application is the one NotifyTransActivity sent, and it
        // must name HostActivity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), opened.getComponent().getClassName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, opened).setup().get();
        RecyclerView home = host.findViewById(ResResolver.getViewId("garrimex_rv_faq_home"));
        // The home counts as loaded at 3 items.
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3);
        Screens.shot(home, "helpcentre-from-push");
        // The task-centre title shows the ticket added for u7, so the home was opened for the
        // notified user.
        assertEquals("Coins not received",
                ((TextView) host.findViewById(ResResolver.getViewId("garrimex_tv_in_task_center_title"))).getText().toString());
    }
}
