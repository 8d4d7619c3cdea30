package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.fragment.MatchSuccessOnlineFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.MatchPageBinding;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * The discover tab's match cards: a match shows the server's cards; a swipe passes one; the like button likes one; a
 * like returned opens the match call, whose video call button calls the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    private static String topName(DiscoverFragment discover) {
        MatchCardHolder card = (MatchCardHolder) discover.binding.panelLayout.getTopView().getTag();
        return discover.hasCard() ? card.nickname.getText().toString() : null;
    }

    @Test
    public void passLikeAndALikeReturnedStartsTheMatchCall() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.addAnchor("Mia", "");
        ApiStore.Anchor zoe = server.store.addAnchor("Zoe", "");
        ApiStore.Anchor ana = server.store.addAnchor("Ana", "");
        // A device where the camera and microphone were allowed: the cards show without the permission guide, and the
        // match call calls at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = HomeScreen.open();
        String me = AccountManager.getInstance().getCurrentJid();
        ana.likes.add(me);
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();

        HomeScreen.match(discover);
        assertEquals("Mia", topName(discover));
        HomeScreen.shot(discover.getView(), "discover-cards");

        // A swipe to the left passes the card: the next one comes up, and no like goes out.
        HomeScreen.dragLeft(discover.binding.panelLayout);
        assertTrue(HomeScreen.waitUntil(() -> "Zoe".equals(topName(discover)), 3000));
        assertEquals(1, ConfigurationPreferences.getInstance().readLong("card_swipe_count"));
        assertTrue(server.store.liked.getOrDefault(me, Collections.emptySet()).isEmpty());

        // A like the anchor doesn't return: the like dialog counts down, then the card leaves.
        MatchCardHolder card = (MatchCardHolder) discover.binding.panelLayout.getTopView().getTag();
        HomeScreen.tap(card.likeButton);
        assertTrue(HomeScreen.waitUntil(() -> discover.likeDialog != null && discover.likeDialog.dialog.isShowing(), 3000));
        assertFalse(card.likeButton.isEnabled());
        HomeScreen.shot(discover.likeDialog.binding.getRoot(), "discover-like-dialog");
        // The like goes out while the dialog's 4.5 s count (on the app's clock, here at the pace of real time).
        assertTrue(HomeScreen.inRealTime(() -> server.store.liked.getOrDefault(me, Collections.emptySet()).contains(zoe.info.jid), 20000));
        assertTrue(HomeScreen.waitUntil(() -> "Ana".equals(topName(discover)), 10000));
        assertEquals(Collections.singleton(zoe.info.jid), server.store.liked.get(me));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Ana likes this user: her like comes back as a match and the match call opens.
        HomeScreen.tap(((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).likeButton);
        // Her answer has to come while the dialog counts: the app's clock at the pace of real time till then.
        assertTrue("no match while the like dialog counted", HomeScreen.inRealTime(() -> discover.likeDialog.response != null, 20000));
        Intent[] call = new Intent[1];
        assertTrue(HomeScreen.waitUntil(() -> (call[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
        assertEquals(LiveActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(ana.info.jid, call[0].getStringExtra("EXTRA_CONTACT"));
        assertTrue(call[0].getBooleanExtra("is_match_call", false));
        assertTrue(server.store.liked.get(me).contains(ana.info.jid));

        // The match call opens on its match page; its video call button calls her.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, call[0]).setup().visible().get();
        assertTrue(HomeScreen.waitUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MatchSuccessOnlineFragment, 3000));
        MatchSuccessOnlineFragment page = (MatchSuccessOnlineFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        HomeScreen.shot(page.getView(), "match-call-page");
        HomeScreen.tap(((MatchPageBinding) page.binding).topContainer);
        assertTrue(HomeScreen.waitUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VideoChatFragment, 5000));
    }
}
