package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.settings.ServiceConfig;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * An anchor's private videos as the profile page fetches them (UserDetailAnchorFragment.refreshProfileInfo):
 * the app's data store asks the anchor-video service that the main info names, and reads the reply through
 * the app's own IQ provider.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPServicesTest {

    @Test
    public void theProfilesVideoFetchListsTheAnchorsUploadedVideos() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        AccountManager.getInstance().requestMainInfo(null);
        assertTrue(HomeScreen.waitUntil(() -> !ServiceConfig.instance.getStringOrMetaData("xmpp_anchorvideo_service", "").isEmpty(), 10000));
        // The anchor's own client uploads one video.
        String anchor = "anchor_star" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, anchor, "token-star");
        XMPPTCPConnection star = XMPPChatTest.peer(anchor, "token-star");
        AnchorVideoIQ upload = new AnchorVideoIQ("VideoUrlUpload");
        upload.setType(IQ.Type.set);
        upload.setTo(JidCreate.from("anchorvideo." + server.store.xmppDomain));
        upload.setVideoInfos(Collections.singletonList(new AnchorVideoInfo(20, "thumb.jpg", "video.mp4", "sum1")));
        star.createStanzaCollectorAndSend(upload).nextResultOrThrow(30000);

        List<AnchorVideoInfo> videos = AppDataStore.getInstance().getAnchorVideo(anchor + "@" + server.store.xmppDomain).blockingFirst();

        assertEquals(1, videos.size());
        assertEquals("thumb.jpg", videos.get(0).a);
        star.disconnect();
    }
}
