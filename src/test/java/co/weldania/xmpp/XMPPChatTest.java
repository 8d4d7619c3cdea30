/*
 * Runs the app's XMPP layer against a local server that a shell script starts before any test.
 * Each test re-initialises DaoCore, registers new account names with Accounts.put, and signs the
 * app in through XMPPManager.shared().openConnection. A separate Smack connection from peer()
 * plays the other party. Incoming messages are checked in the local database through storedThread,
 * which polls for up to 30 s. Outgoing ones are checked through a queue fed by the peer's
 * listener. The shared XMPPManager keeps its sign-in between tests and is logged out once after
 * all of them.
 */
package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.xmpp.handlers.XMPPBlockHandler;
import stubs.server.xmpp.Accounts;

/**
 * Chat over the stand-in XMPP server (stubs/server/xmpp/start.sh, which starts it unless it is up):
 * the app's account signs in (a wrong token is refused), stores what a
 * second account's client sends it, and sends back; a blocked user's messages do not arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XMPPChatTest {
    static final String DOMAIN = "localhost";

    @BeforeClass
    public static void startServer() throws Exception {
        // The script runs from the working directory; a non-zero exit code fails the class before
        // any test runs.
        Process p = new ProcessBuilder("bash", "stubs/server/xmpp/start.sh").directory(new File(".")).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    @AfterClass
    public static void signOut() {
        XMPPManager.shared().logout();
    }

    /**
     * Connects to port 5222 on the loopback address with security disabled, then logs in. The
     * caller disconnects the returned connection.
     */
    public static XMPPTCPConnection peer(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(user, password).setXmppDomain(DOMAIN).setHost("127.0.0.1").setPort(5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        c.connect().login();
        return c;
    }

    @Test
    public void messageArrivesIsStoredAndIsAnswered() throws Exception {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        // The nanoTime suffixes give each run new account names, so threads stored in earlier runs
        // don't match.
        String alice = "alice" + System.nanoTime(), bob = "bob" + System.nanoTime();
        Accounts.put(DOMAIN, alice, "token-a");
        Accounts.put(DOMAIN, bob, "token-b");
        try {
            // The login with the wrong token has to throw SASLErrorException and leave no current
            // user. Getting past this call means the token was accepted.
            XMPPManager.shared().openConnection(alice, "a wrong token", DOMAIN, "127.0.0.1", 5222);
            fail("a wrong token must be refused");
        } catch (SASLErrorException expected) {
            assertNull(XMPPManager.shared().userManager.getCurrentUserEntityID());
        }
        XMPPManager.shared().openConnection(alice, "token-a", DOMAIN, "127.0.0.1", 5222);
        assertEquals(alice + "@localhost", XMPPManager.shared().userManager.getCurrentUserEntityID());

        XMPPTCPConnection bobClient = peer(bob, "token-b");
        // The queue holds at most 4 messages; add throws if a fifth arrives before any is taken.
        BlockingQueue<Message> bobInbox = new ArrayBlockingQueue<>(4);
        // The filter lets only messages with a body into the queue.
        bobClient.addAsyncStanzaListener(s -> bobInbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        Message hello = new Message(JidCreate.from(alice + "@localhost"), Message.Type.chat);
        hello.setBody("hello alice");
        bobClient.sendStanza(hello);

        // Delivery happens in the background, so storedThread waits until bob's thread exists and
        // holds a message.
        Thread thread = storedThread(bob + "@localhost");
        assertNotNull("no thread stored for bob", thread);
        List<co.weldania.core.dao.Message> messages = thread.getMessages();
        assertEquals(1, messages.size());
        assertEquals("hello alice", messages.get(0).getTextString());
        assertEquals(bob + "@localhost", messages.get(0).getSender().getEntityID());
        // The thread lists two users: the signed-in account and bob.
        assertEquals(2, thread.getUsers().size());

        co.weldania.core.dao.Message reply = new co.weldania.core.dao.Message();
        reply.setEntityID("reply-1");
        reply.setTextString("hi bob");
        reply.setType(0);
        // The reply's sender is the signed-in user, and it is added to the thread before send,
        // which maps it to a stanza for bob.
        reply.setSender(XMPPManager.shared().userManager.currentUser());
        thread.addMessage(reply);
        XMPPMessageMapper.send(reply);
        // poll waits up to 30 s and returns null if nothing came.
        Message got = bobInbox.poll(30, TimeUnit.SECONDS);
        assertNotNull("bob got nothing", got);
        assertTrue(got.getBody().contains("hi bob"));
        // After sending, the stored reply's status reads 2.
        assertEquals(Integer.valueOf(2), DaoCore.fetchEntityWithEntityID(co.weldania.core.dao.Message.class, "reply-1").getStatus());
        bobClient.disconnect();
    }

    @Test
    public void blockedUsersMessagesDoNotArrive() throws Exception {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        String me = "gina" + System.nanoTime(), pest = "hank" + System.nanoTime();
        Accounts.put(DOMAIN, me, "token-g");
        Accounts.put(DOMAIN, pest, "token-h");
        XMPPManager.shared().openConnection(me, "token-g", DOMAIN, "127.0.0.1", 5222);
        XMPPBlockHandler block = new XMPPBlockHandler();
        // blockingAwait holds the test until the block completes, so isBlocked sees it.
        block.blockUser(pest + "@localhost").blockingAwait();
        assertTrue(block.isBlocked(pest + "@localhost"));
        // Signed in again, the list can't be fetched with the connection down: the known block stays.
        XMPPManager.shared().openConnection(me, "token-g", DOMAIN, "127.0.0.1", 5222).disconnect();
        try {
            // The fetch has to throw, and the handler still reports the block it already knew.
            block.getBlockList().blockingFirst();
            fail("no block list without a connection");
        } catch (RuntimeException expected) {
            assertTrue(block.isBlocked(pest + "@localhost"));
        }
        // The app connects again so that messages from the other account can reach it.
        XMPPManager.shared().openConnection(me, "token-g", DOMAIN, "127.0.0.1", 5222);

        XMPPTCPConnection pestClient = peer(pest, "token-h");
        Message blocked = new Message(JidCreate.from(me + "@localhost"), Message.Type.chat);
        blocked.setBody("blocked");
        pestClient.sendStanza(blocked);
        // A round trip on the sender's stream: the server has handled the message before it answers.
        PingManager.getInstanceFor(pestClient).pingMyServer(false, 5000);
        // No stored thread for the blocked sender means the message was never delivered to the
        // app.
        assertNull(DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, pest + "@localhost"));
        block.unblockUser(pest + "@localhost").blockingAwait();
        // After unblocking, the list fetched from the server is empty.
        assertTrue(block.getBlockList().blockingFirst().isEmpty());

        Message after = new Message(JidCreate.from(me + "@localhost"), Message.Type.chat);
        after.setBody("after unblock");
        pestClient.sendStanza(after);
        Thread thread = storedThread(pest + "@localhost");
        assertNotNull("no thread stored after the unblock", thread);
        List<co.weldania.core.dao.Message> messages = thread.getMessages();
        // Messages arrive in order, so the blocked one never came.
        assertEquals(1, messages.size());
        assertEquals("after unblock", messages.get(0).getTextString());
        pestClient.disconnect();
    }

    /** The stored thread with the peer once it holds a message, or null after 30 s. */
    private static Thread storedThread(String peerJid) throws InterruptedException {
        // Sleeps 100 ms before each read, checking until the 30 s deadline passes.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            java.lang.Thread.sleep(100);
            Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, peerJid);
            // A thread that exists but has no messages yet counts as not stored, so polling goes
            // on.
            if (thread != null && !thread.getMessages().isEmpty()) {
                return thread;
            }
        }
        return null;
    }
}
