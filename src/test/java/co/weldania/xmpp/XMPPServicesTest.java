package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.types.WorkReport;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.iq.AnchorIQ;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import co.weldania.xmpp.iq.FollowCountIQ;
import co.weldania.xmpp.iq.FollowIQ;
import co.weldania.xmpp.iq.FollowQueryIQ;
import co.weldania.xmpp.iq.FollowStatusIQ;
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.GiftMessage;
import co.weldania.xmpp.iq.GiftMessageExtensionElement;
import co.weldania.xmpp.iq.IQProviders;
import co.weldania.xmpp.iq.UnFollowIQ;
import co.weldania.xmpp.iq.WorkReportIQ;
import model.AnchorQuery;
import model.AnchorStatus;
import stubs.server.xmpp.Accounts;

/**
 * The custom services the other parts use (follow, gift, work report, anchor list, anchor videos),
 * sent as the app's IQs over its connection to the stand-in components.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XMPPServicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        XMPPChatTest.startServer();
        IQProviders.register();
        // as XMPPModule.activate does when the app starts (Smack's providers are process-wide)
        ProviderManager.addExtensionProvider("gift-service", "vshow:gift", new GiftMessage());
    }

    @AfterClass
    public static void signOut() {
        XMPPManager.shared().logout();
    }

    static <T extends IQ> T ask(XMPPTCPConnection c, IQ iq, String service) throws Exception {
        iq.setTo(JidCreate.from(service + ".localhost"));
        return c.createStanzaCollectorAndSend(iq).nextResultOrThrow(5000);
    }

    @Test
    public void followStatusCountAndListFollowTheStore() throws Exception {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        String carolName = "carol" + System.nanoTime(), daveJid = "dave" + System.nanoTime() + "@localhost";
        Accounts.put("localhost", carolName, "token-c");
        Accounts.put("localhost", daveJid.split("@")[0], "token-d");
        XMPPTCPConnection carol = XMPPManager.shared().openConnection(carolName, "token-c", "localhost", "127.0.0.1", 5222);
        XMPPTCPConnection dave = XMPPChatTest.peer(daveJid.split("@")[0], "token-d");

        FollowIQ follow = new FollowIQ(null, daveJid);
        follow.setType(IQ.Type.set);
        assertEquals("follow/" + daveJid, ((FollowIQ) ask(carol, follow, "follow")).getNode());
        assertTrue(((FollowStatusIQ) ask(carol, new FollowStatusIQ(daveJid), "follow")).isFollowing());
        assertEquals(1, ((FollowCountIQ) ask(carol, new FollowCountIQ(), "follow")).getFollowings());
        assertEquals(1, ((FollowCountIQ) ask(dave, new FollowCountIQ(), "follow")).getFollowers());
        FollowQueryIQ list = new FollowQueryIQ("follower");
        list.setRsmSet(new RSMSet(null, null, 10, 0, null, -1, null, 0));
        FollowQueryIQ page = ask(dave, list, "follow");
        assertEquals(carolName + "@localhost", page.getJids().get(0));
        assertEquals("1", page.getRsmSet().getLast());
        assertFalse(page.isHasMore());

        UnFollowIQ unfollow = new UnFollowIQ(null, daveJid);
        unfollow.setType(IQ.Type.set);
        ask(carol, unfollow, "follow");
        assertFalse(((FollowStatusIQ) ask(carol, new FollowStatusIQ(daveJid), "follow")).isFollowing());

        FollowIQ self = new FollowIQ(null, carolName + "@localhost");
        self.setType(IQ.Type.set);
        try {
            ask(carol, self, "follow");
            fail("following oneself must fail");
        } catch (XMPPException.XMPPErrorException expected) {
            assertEquals("bad-request", expected.getStanzaError().getCondition().toString());
        }
        dave.disconnect();
    }

    @Test
    public void giftReachesTheAnchorAndCountsInItsWorkReport() throws Exception {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        String erinName = "erin" + System.nanoTime(), frankName = "anchor_frank" + System.nanoTime();
        Accounts.put("localhost", erinName, "token-e");
        Accounts.put("localhost", frankName, "token-f");
        XMPPTCPConnection erin = XMPPManager.shared().openConnection(erinName, "token-e", "localhost", "127.0.0.1", 5222);
        XMPPTCPConnection frank = XMPPChatTest.peer(frankName, "token-f");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        frank.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message);

        GiftIQ gift = new GiftIQ(GiftIQ.ActionType.GiftBuy);
        gift.setType(IQ.Type.set);
        gift.setGiftTo(frankName + "@localhost");
        gift.setGiftId("rose");
        gift.setGiftPrice("30");
        ask(erin, gift, "gift");
        Message got = inbox.poll(5, TimeUnit.SECONDS);
        assertNotNull("the anchor got no gift message", got);
        GiftMessageExtensionElement service = got.getExtension(GiftMessageExtensionElement.ELEMENT, GiftMessageExtensionElement.NAMESPACE);
        assertEquals(erinName + "@localhost", service.getGiftFrom());
        assertEquals("rose", service.getGiftId());

        WorkReportIQ reports = ask(frank, new WorkReportIQ("US", "en"), "help");
        WorkReport day = reports.getWorkReportList().get(0);
        assertTrue(day.items.toString(), day.items.stream().anyMatch(i -> "gems".equals(i.name) && "30".equals(i.value)));
        frank.disconnect();
    }

    @Test
    public void anchorsAreListedWhileOnlineAndSellTheirVideos() throws Exception {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        String fan = "fan" + System.nanoTime(), anchor = "anchor_star" + System.nanoTime();
        Accounts.put("localhost", fan, "token-fan");
        Accounts.put("localhost", anchor, "token-star");
        XMPPTCPConnection fanConnection = XMPPManager.shared().openConnection(fan, "token-fan", "localhost", "127.0.0.1", 5222);
        XMPPTCPConnection star = XMPPChatTest.peer(anchor, "token-star");

        AnchorIQ idle = new AnchorIQ(AnchorIQ.ActionType.StatusChange, AnchorStatus.idle, null);
        idle.setType(IQ.Type.set);
        ask(star, idle, "anchorlist");
        AnchorIQ list = ask(fanConnection, new AnchorIQ(AnchorIQ.ActionType.ListFetch, null, AnchorQuery.featured), "anchorlist");
        assertTrue(list.getAnchorResultInfoList().stream().anyMatch(a -> (anchor + "@localhost").equals(a.jid)));

        AnchorVideoIQ upload = new AnchorVideoIQ("VideoUrlUpload");
        upload.setType(IQ.Type.set);
        upload.setVideoInfos(java.util.Collections.singletonList(new AnchorVideoInfo(20, "thumb.jpg", "video.mp4", "sum1")));
        ask(star, upload, "anchorvideo");
        AnchorVideoIQ order = new AnchorVideoIQ("VideoOrder");
        order.setType(IQ.Type.set);
        order.setJid(anchor + "@localhost");
        order.setCheckSum("sum1");
        assertEquals("video.mp4", ((AnchorVideoIQ) ask(fanConnection, order, "anchorvideo")).getVideo());
        AnchorVideoIQ wrong = new AnchorVideoIQ("VideoOrder");
        wrong.setType(IQ.Type.set);
        wrong.setJid(anchor + "@localhost");
        wrong.setCheckSum("no such video");
        try {
            ask(fanConnection, wrong, "anchorvideo");
            fail("an unknown video must not be sold");
        } catch (XMPPException.XMPPErrorException expected) {
            assertEquals("item-not-found", expected.getStanzaError().getCondition().toString());
        }

        AnchorIQ offline = new AnchorIQ(AnchorIQ.ActionType.StatusChange, AnchorStatus.offline, null);
        offline.setType(IQ.Type.set);
        ask(star, offline, "anchorlist");
        AnchorIQ status = new AnchorIQ(AnchorIQ.ActionType.StatusFetch, null, null);
        status.setJids(java.util.Collections.singletonList(anchor + "@localhost"));
        assertEquals(AnchorStatus.offline, ((AnchorIQ) ask(fanConnection, status, "anchorlist")).getAnchorResultInfoList().get(0).status);
        star.disconnect();
    }
}
