package co.weldania.xmpp;

import static com.obnotro.livchat.module.chat.ChatScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.settings.ServiceConfig;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.mine.VideoActivity;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * An anchor's private videos on the profile page: the anchor-video service lists them locked (no address) until
 * the user buys one; the profile's video strip opens the video page, whose gems button buys it with the video's price
 * in gems, refused while the server finds her gems short.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPServicesTest {

    @Test
    public void aPrivateVideoIsLockedUntilBoughtFromTheProfile() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account user = server.store.createAccount(2);
        user.gems = 100;
        ApiStandIn.signInConnected(server, user);
        AccountManager.getInstance().requestMainInfo(null);
        assertTrue(HomeScreen.waitUntil(() -> !ServiceConfig.instance.getStringOrMetaData("xmpp_anchorvideo_service", "").isEmpty()
                && AccountHelper.getGemsBalance() == 100, 10000));
        // The anchor's own client uploads one video.
        ApiStore.Anchor anchor = server.store.addAnchor("Lina", "");
        String star = anchor.info.jid.substring(0, anchor.info.jid.indexOf('@'));
        Accounts.put(server.store.xmppDomain, star, "token-star");
        XMPPTCPConnection starClient = XMPPChatTest.peer(star, "token-star");
        upload(starClient, server, Collections.singletonList(new AnchorVideoInfo(20, "thumb.jpg", "video.mp4", "sum1")));
        try {
            List<AnchorVideoInfo> listed = AppDataStore.getInstance().getAnchorVideo(anchor.info.jid).blockingFirst();
            assertEquals("thumb.jpg", listed.get(0).a);
            assertNull(listed.get(0).b);

            Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                    .putExtra("jid", anchor.info.jid).putExtra("source", "test");
            UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, open).setup().visible().get();
            ViewGroup tiles = page.findViewById(R.id.fbl);
            await(() -> tiles.getChildCount() == 1);
            View tile = tiles.getChildAt(0);
            assertTrue(tile.findViewById(R.id.iv_lock).isShown());
            // The user scrolls down to the videos.
            ScrollView profile = page.findViewById(R.id.osv_detail);
            profile.scrollTo(0, profile.getChildAt(0).getHeight());
            MeScreen.settle();
            Screens.shot(tile, "profile-private-videos");
            MeScreen.tap(tile);

            VideoActivity video = MeScreen.next(page, VideoActivity.class);
            View buy = video.findViewById(R.id.ll_buy);
            await(buy::isShown);
            Screens.shot(buy, "private-video-locked");
            // Her gems were spent elsewhere meanwhile (the app still shows 100): the order is refused, nothing taken.
            user.gems = 10;
            Screens.tap(buy);
            await(() -> video.getString(R.string.purchase_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(buy.isShown());
            assertEquals(10, user.gems);

            // With gems enough, the order takes the video's price, on the server and then in the app.
            user.gems = 100;
            Screens.tap(buy);
            await(() -> !buy.isShown());
            Screens.shot(video.findViewById(R.id.content), "private-video-bought");
            assertEquals("video.mp4", AppDataStore.getInstance().getAnchorVideo(anchor.info.jid).blockingFirst().get(0).b);
            assertEquals(80, user.gems);
            await(() -> AccountHelper.getGemsBalance() == 80);
        } finally {
            // The anchor-video service outlives this JVM: the anchor's list is emptied again.
            upload(starClient, server, Collections.emptyList());
            starClient.disconnect();
        }
    }

    private static void upload(XMPPTCPConnection anchor, ApiServer server, List<AnchorVideoInfo> videos) throws Exception {
        AnchorVideoIQ upload = new AnchorVideoIQ("VideoUrlUpload");
        upload.setType(IQ.Type.set);
        upload.setTo(JidCreate.from("anchorvideo." + server.store.xmppDomain));
        upload.setVideoInfos(videos);
        anchor.createStanzaCollectorAndSend(upload).nextResultOrThrow(30000);
    }
}
