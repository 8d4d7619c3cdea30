package app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.LiveActivity;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.config2.PermissionGroups;
import app.databinding.NoticeBinding;
import app.databinding.ShowVideoBinding;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * The show tab: its notice until confirmed; offline a spin only says so; a spin shows the anchors
 * on show in the windows (the rest "nobody"), a show that starts playing uses the spin, a window's
 * call button calls its anchor once the camera is allowed, the show ends after the server's span,
 * and with no spins left a spin offers VIP instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {
    private static String[] names(ShowFragment show) {
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            ShowVideoBinding window = show.binding.windowsView.items[i];
            names[i] = window.textView3.getText().length() > 0 ? window.textView3.getText().toString() : window.textView2.getText().toString();
        }
        return names;
    }

    @Test
    public void spinShowsAnchorsOnShowTheCallButtonCallsOneAndNoSpinLeftOffersVip() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.showSpins = 1;
        server.store.showSeconds = 3;
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        mia.qcVideoUrl = server.baseUrl() + "/show/mia.mp4";
        ApiStore.Anchor zoe = server.store.addAnchor("Zoe", "");
        zoe.qcVideoUrl = server.baseUrl() + "/show/zoe.mp4";
        server.store.addAnchor("Ana", ""); // no show video: never on show
        HomeActivity home = HomeScreen.open();

        ShowFragment show = (ShowFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_SHOW);
        ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
        // The tab takes the spins left from the server (the app assumes 6 before).
        assertTrue(HomeScreen.waitUntil(() -> prefs.readInt("show_fruit_remain") == 1, 20000));
        // The notice comes on the first visit; its button is remembered.
        ShowNoticeDialog[] notice = new ShowNoticeDialog[1];
        assertTrue(HomeScreen.waitUntil(() -> (notice[0] = (ShowNoticeDialog) show.getChildFragmentManager()
                .findFragmentByTag("ShowNoticeDialog")) != null && notice[0].getView() != null, 20000));
        HomeScreen.shot(((NoticeBinding) notice[0].binding).stateButton, "show-notice");
        HomeScreen.tap(((NoticeBinding) notice[0].binding).stateButton);
        assertTrue(HomeScreen.waitUntil(() -> prefs.readBoolean("has_show_show_notice"), 3000));
        assertTrue(HomeScreen.waitUntil(() -> !notice[0].isAdded(), 2000));

        // Offline, a spin only says so; taps within a second of the last one are ignored.
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeScreen.tap(show.binding.windowsView.findViewById(R.id.btn_start));
        assertTrue(HomeScreen.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(home.getString(R.string.error_no_network_des), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        HomeScreen.waitUntil(() -> false, 1100);

        HomeScreen.tap(show.binding.windowsView.findViewById(R.id.btn_start));
        String nobody = home.getString(R.string.show_no_user);
        assertTrue(HomeScreen.waitUntil(() -> {
            java.util.List<String> shown = java.util.Arrays.asList(names(show));
            return shown.contains("Mia") && shown.contains("Zoe") && shown.get(2).equals(nobody) && shown.get(3).equals(nobody);
        }, 20000));

        // The first window's video gets ready (ExoPlayer reports it; Robolectric decodes no video):
        // the spin is used on the server and the tab knows none is left (the clock at real pace: the
        // show's 3 s span runs from now).
        ShowVideoBinding first = show.binding.windowsView.items[0];
        first.player.mediaPlayer.playerListener.onPlaybackStateChanged(Player.STATE_READY);
        assertTrue(HomeScreen.inRealTime(() -> prefs.readInt("show_fruit_remain") == 0, 20000));
        assertEquals(Integer.valueOf(1), server.store.spinsUsed.get(AccountManager.getInstance().getCurrentJid()));

        // Her call button asks for the camera first; once it is allowed, the call opens.
        assertTrue(first.coverImage.isEnabled());
        HomeScreen.shot(first.coverImage, "show-windows");
        HomeScreen.tap(first.coverImage);
        ShadowActivity.IntentForResult[] askedFor = new ShadowActivity.IntentForResult[1];
        assertTrue(HomeScreen.waitUntil(() -> (askedFor[0] = shadowOf(home).getNextStartedActivityForResult()) != null, 5000));
        ShadowActivity.IntentForResult asked = askedFor[0];
        String[] permissions = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(java.util.Arrays.asList(PermissionGroups.cameraPermissions), java.util.Arrays.asList(permissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction()); // no call yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        home.onRequestPermissionsResult(asked.requestCode, permissions, new int[]{0, 0});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Mia".contentEquals(first.textView3.getText()) ? mia.info.jid : zoe.info.jid, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals("show", call.getStringExtra("source"));

        // After the server's span (3 s) the show is over: she left, and her window calls no more.
        String left = home.getString(R.string.show_left);
        assertTrue(HomeScreen.waitUntil(() -> left.contentEquals(first.textView2.getText()), 5000));
        assertFalse(first.coverImage.isEnabled());

        // No spin left: a spin offers VIP and asks the server for no show.
        String[] before = names(show);
        Thread.sleep(1000); // a second after the last tap
        HomeScreen.tap(show.binding.windowsView.findViewById(R.id.btn_start));
        assertTrue(HomeScreen.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog") != null, 5000));
        assertEquals(java.util.Arrays.asList(before), java.util.Arrays.asList(names(show)));
    }
}
