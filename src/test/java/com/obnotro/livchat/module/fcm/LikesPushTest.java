/*
 * Follows a likes push from the notification to the page it opens. The push is posted through
 * PushTitleTest.receive, and the intent saved in the notification is run through
 * NotifyTransActivity. The app's next started intent is then handed to home. The test checks that
 * home starts LikeShipmentActivity and waits for that page to render.
 */
package com.obnotro.livchat.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.like.LikeShipmentActivity;
import com.obnotro.livchat.module.notify.NotifyTransActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tap on an anchor's "likes you" push opens home's likes page of those who like the user. */
@RunWith(RobolectricTestRunner.class)
public class LikesPushTest {
    @Test
    public void likesPushTapOpensTheLikesPage() throws Exception {
        HomeActivity home = HomeScreen.open();
        Map<String, String> data = new HashMap<>();
        data.put("notify_action", "xmpp_notify_anchor_like_me");
        data.put("notify_caller", "anchor7@localhost");
        data.put("notify_title", "Lina");
        data.put("notify_context", "Lina likes you");
        // The content intent's saved Intent is what a tap on the notification would send.
        Intent tap = shadowOf(PushTitleTest.receive(data).contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotifyTransActivity.class, tap).setup();

        // Home, on top already, gets the tap's intent and opens the likes page.
        home.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The intent home starts in reply to the new intent is read off home's own shadow.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LikeShipmentActivity.class.getName(), opened.getComponent().getClassName());
        LikeShipmentActivity likes = Robolectric.buildActivity(LikeShipmentActivity.class, opened).setup().get();
        View page = likes.getWindow().getDecorView();
        // The test waits up to 10 s for the liked-me title and a laid-out width, so the shot below
        // captures a drawn page.
        assertTrue(HomeScreen.waitUntil(() -> ChatScreen.withText(page, likes.getString(R.string.likeship_likedme_title)) != null
                && page.getWidth() > 0, 10000));
        Screens.shot(page, "likes-push-likes-page");
    }
}
