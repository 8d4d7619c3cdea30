package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * A call from a profile to an anchor whose client is not signed in: the hub refuses it as offline, the call is kept
 * in the history as one to an offline peer, and, the call asking for extra anchors, the profile offers the anchors
 * that are online (the stand-ins serve one set of them); a tap on one calls her.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRefusedTest {
    @Test
    public void refusedCallOffersTheOnlineAnchors() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor offline = server.store.addAnchor("Mia", "east"); // no client of hers is signed in
        ApiStore.Anchor other = server.store.addAnchor("Ana", "west");
        // the device's player knows the offline tone: two seconds of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.obnotro.livchat/" + R.raw.phone_offline)), new ShadowMediaPlayer.MediaInfo(2000, 0));

        LiveActivity screen = VideoCallTest.placeCall(server, 100, offline);
        VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
        VideoCallTest.await(() -> fragment.call == null, "the call was not refused");
        assertEquals(VideoHistoryInfo.VIDEO_TYPE_PEER_OFFLINE, fragment.getVideoHistory().getVideoType());
        VideoCallTest.await(screen::isFinishing, "the call screen stayed open after the offline tone");

        // back on the profile: the anchors online now (all but her), to call instead
        VideoCallTest.await(() -> offeredAnchors() != null && offeredAnchors().getChildCount() == 1, "no anchors offered");
        VideoCallTest.settle();
        Screens.shot(offeredAnchors(), "call-refused-anchors-offered");
        Screens.tap(offeredAnchors().getChildAt(0));
        VideoCallTest.settle(); // a tap in a list clicks once its pressed state has shown
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no call to the offered anchor", next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.info.jid, next.getStringExtra("EXTRA_CONTACT"));
    }

    /** The list of the anchors offered on the profile (CloudAnchorsDialog), or null. */
    private static RecyclerView offeredAnchors() {
        Fragment offer = VideoCallTest.profileShown.fragment.getChildFragmentManager().findFragmentByTag("s");
        return offer instanceof CloudAnchorsDialog && ((CloudAnchorsDialog) offer).binding != null
                ? ((CloudAnchorsDialog) offer).binding.recyclerView : null;
    }
}
