package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.obnotro.livchat.R;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * A call to an anchor whose client is not signed in: the hub refuses it as offline, and the caller
 * is told so and the call is kept in the history as one to an offline peer.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRefusedTest {
    @Test
    public void callToAnOfflineAnchorIsRefused() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        server.store.addAnchor("Ana", "");
        ApiStore.Anchor offline = server.store.addAnchor("Mia", ""); // no client of hers is signed in
        Application app = VideoCallTest.callSetUp();
        // the device's player knows the offline tone: two seconds of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://com.obnotro.livchat/" + R.raw.phone_offline)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));

        LiveActivity.startCallActivity(app, offline.info.jid, "star_video", null, "profile", false, 0);
        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;

        VideoCallTest.await(() -> fragment.call == null, "the call was not refused");
        assertEquals(app.getString(R.string.host_is_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(VideoHistoryInfo.VIDEO_TYPE_PEER_OFFLINE, fragment.getVideoHistory().getVideoType());
        VideoCallTest.await(screen::isFinishing, "the call screen stayed open after the offline tone");
    }
}
