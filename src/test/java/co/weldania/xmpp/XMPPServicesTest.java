package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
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
import co.weldania.xmpp.iq.FollowCountIQ;
import co.weldania.xmpp.iq.FollowIQ;
import co.weldania.xmpp.iq.FollowQueryIQ;
import co.weldania.xmpp.iq.FollowStatusIQ;
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.IQProviders;
import co.weldania.xmpp.iq.UnFollowIQ;
import co.weldania.xmpp.iq.WorkReportIQ;
import stubs.server.xmpp.Accounts;

/**
 * The custom services the other parts use (follow, gift, work report), sent as the app's IQs over
 * its connection to the stand-in components.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XMPPServicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        XMPPChatTest.startServer();
        IQProviders.register();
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
        StandardExtensionElement service = got.getExtension("gift-service", "vshow:gift");
        assertEquals(erinName + "@localhost", service.getFirstElement("gift-info").getAttributeValue("from"));

        WorkReportIQ reports = ask(frank, new WorkReportIQ("US", "en"), "help");
        WorkReport day = reports.getWorkReportList().get(0);
        assertTrue(day.items.toString(), day.items.stream().anyMatch(i -> "gems".equals(i.name) && "30".equals(i.value)));
        frank.disconnect();
    }
}
