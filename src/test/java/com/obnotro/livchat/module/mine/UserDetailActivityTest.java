/*
 * Seeds an anchor with an avatar address, signs in a fresh account and opens the anchor's profile
 * page directly with an intent carrying the anchor's jid. The test waits for the status row,
 * checks the name, the online status and the loader, then drives the data-bound profile, the
 * avatar and the message button. Each tap is checked through the page's shadow: the next started
 * intent's extras are compared with the seeded anchor.
 */
package com.obnotro.livchat.module.mine;

import com.obnotro.livchat.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.module.like.LikeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;

import app.databinding.UserDetailBinding;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * An anchor's profile page shows the server's profile and online status; its avatar opens large; its bar opens
 * the chat with the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    @Test
    public void anchorProfileShowsNameAndOnlineStatus() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor anchor = server.store.addAnchor("Lina", "");
        anchor.info.vcard.avatarUrl = server.baseUrl() + "/avatars/lina.jpg";
        ApiStandIn.signIn(server, server.store.createAccount(4));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("jid", anchor.info.jid).putExtra("source", "test");

        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, open).setup().visible().get();

        UserDetailBinding views = page.fragment.binding;
        // Polls for up to ten seconds, running main-thread work and sleeping 20 ms of real time
        // between checks, because the profile arrives from the server asynchronously and the
        // visible status container marks the end of the load. On timeout the loop simply ends, and
        // the assertions below report the late load.
        for (long end = System.currentTimeMillis() + 10000;
             views.statusContainer.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Lina", views.textView5.getText().toString());
        assertEquals("Online", views.statusText.getText().toString());
        assertEquals(View.GONE, views.loadingView.getVisibility());
        Screens.shot(views.getRoot(), "profile");

        // The shown profile, renamed and given an about text, shows them.
        views.mUserProfile.setName("Lina Moon");
        views.mUserProfile.setAbout("Loves tea");
        // The setters on the bound profile only schedule a rebind, and idling the main looper runs
        // it before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lina Moon", views.textView5.getText().toString());
        // The about text is read through the generated ProfileDetailBinding's mboundView2 view.
        assertEquals("Loves tea", ((app.databinding.ProfileDetailBinding) views).mboundView2.getText().toString());

        // The avatar opens large on its own screen, which a tap closes.
        MeScreen.tap(views.avatarView);
        // The shadow records the started intent instead of running it, so the picture screen is
        // built from that intent by hand.
        Intent picture = shadowOf(page).getNextStartedActivity();
        assertEquals(anchor.info.vcard.avatarUrl, picture.getStringExtra(DisplayPictureActivity.EXTRA_URL));
        DisplayPictureActivity shown = Robolectric.buildActivity(DisplayPictureActivity.class, picture).setup().visible().get();
        // Tapping the first child of the content frame, the screen's own layout, must finish the
        // activity.
        Screens.tap(((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(shown.isFinishing());

        // The page's message button opens the chat with this anchor.
        Screens.tap(views.actionsView.findViewById(R.id.view_message));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(anchor.info.jid, chat.getStringExtra("TARGET_JID"));
    }
}
