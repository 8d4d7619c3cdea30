package app.show;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.Player;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.ShowVideoBinding;
import app.player.ExoMediaPlayer;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** A VIP on the show tab: spins without spins left, uses none, and a show that ends is followed by the next one. */
@RunWith(RobolectricTestRunner.class)
public class ShowVipTest {
    private static boolean showsAnchor(ShowVideoBinding window) {
        return "Mia".contentEquals(window.textView3.getText());
    }

    @Test
    public void vipSpinsWithoutSpinsLeftAndGetsTheNextShow() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.showSpins = 0;
        server.store.showSeconds = 2;
        // One anchor on show: the next show can only be hers (a video already playing in another window would be skipped).
        server.store.addAnchor("Mia", "").qcVideoUrl = server.baseUrl() + "/show/mia.mp4";
        HomeActivity home = HomeScreen.open();
        ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
        prefs.setBoolean("has_show_show_notice", true);
        // The test's own purchase: VIP for an hour, as the app learns it with its account.
        ApiStore.Account me = server.store.accounts.get(AccountManager.getInstance().getCurrentJid());
        me.vipUntil = System.currentTimeMillis() + 3600_000L;
        AccountManager.getInstance().requestAccountUpdate(null);
        assertTrue(HomeScreen.waitUntil(AccountHelper::isVip, 20000));

        ShowFragment show = (ShowFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_SHOW);
        assertTrue(HomeScreen.waitUntil(() -> prefs.readInt("show_fruit_remain") == 0, 20000));
        HomeScreen.tap(show.binding.windowsView.findViewById(R.id.btn_start));
        ShowVideoBinding first = show.binding.windowsView.items[0];
        assertTrue(HomeScreen.waitUntil(() -> showsAnchor(first), 20000));
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog") != null);

        // Her video gets ready and plays out its span: the window plays the next show (a new player).
        ExoMediaPlayer played = first.player.mediaPlayer;
        played.playerListener.onPlaybackStateChanged(Player.STATE_READY);
        assertTrue(HomeScreen.waitUntil(() -> first.player.mediaPlayer != null && first.player.mediaPlayer != played
                && showsAnchor(first), 20000));
        assertTrue(first.coverImage.isEnabled());
        assertNull(server.store.spinsUsed.get(me.jid));
    }
}
