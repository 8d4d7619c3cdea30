package app.anchor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An anchor from a like list or relation reply as the app keeps it: its vCard's name, albums and videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorProfileTest {
    @Test
    public void vCardAlbumsAndVideosReachTheAnchorUser() {
        VCProto.VideoInfo video = new VCProto.VideoInfo();
        video.videoUrl = "https://cdn.test/v1.mp4";
        video.thumbnailUrl = "https://cdn.test/v1.jpg";
        VCProto.AnchorInfo info = new VCProto.AnchorInfo();
        info.jid = "anchor1@test";
        info.videoChatPrice = 40;
        info.vcard = new VCProto.VCard();
        info.vcard.nickName = "Mia";
        info.vcard.albums = new String[]{"https://cdn.test/a.jpg", "https://cdn.test/b.jpg"};
        info.vcard.publicVideos = new VCProto.VideoInfo[]{null, video};

        AnchorProfile profile = AnchorProfile.fromAnchorInfo(info);

        assertEquals("anchor1@test", profile.jid);
        assertEquals(40, profile.videoChatPrice);
        assertEquals("Mia", profile.user.getName());
        assertEquals(Arrays.asList("https://cdn.test/a.jpg", "https://cdn.test/b.jpg"), profile.user.getAlbums());
        AnchorUser user = (AnchorUser) profile.user;
        // The null entry is skipped; the other keeps its urls.
        assertEquals(1, user.videos.size());
        assertEquals("https://cdn.test/v1.mp4", user.videos.get(0).b);
    }
}
