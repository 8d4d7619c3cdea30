/*
 * Checks that loading a caller's info on the video call screen makes that caller's stored
 * conversation thread the current one, with the screen's presenter listening on it. Two threads
 * are stored in a freshly initialised DAO session. The fragment is created without being attached
 * and gets its presenter assigned directly. The test then polls until the current thread changes
 * and checks which thread it is.
 */
package com.obnotro.livchat.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ConnectionFinder;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.live.present.PresentTimerHandler;
import session.ChatSession;

/** The call screen loads the caller's conversation (kind 13): its presenter takes its conversation thread and hears that thread's messages. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeHandlerTest {

    /**
     * Creates a thread with the given entity ID and type 1, and returns whatever
     * DaoCore.createEntity gives back.
     */
    private static Thread storedThread(String entityId) {
        Thread thread = new Thread();
        thread.setEntityID(entityId);
        thread.setType(1);
        return DaoCore.createEntity(thread);
    }

    @Test
    public void callPresenterBecomesTheCurrentConversation() throws Exception {
        // The static session is cleared first so that init sets it up again for this test's
        // application.
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        Thread call = storedThread("anchor@localhost");
        // A second thread that must not become current; it guards against a match on any stored
        // thread.
        Thread other = storedThread("someone@localhost");
        PresentTimerHandler presenter = new PresentTimerHandler();
        presenter.account = new ChatSession();

        // The fragment is declared as VideoCallFragment but built as VideoChatFragment. It is
        // never attached, so the presenter is set on its field by hand.
        VideoCallFragment screen = new VideoChatFragment();
        screen.presenter = presenter;

        screen.loadUserInfo("anchor@localhost");
        // the thread is read on an I/O thread and handed to the main looper: a slow, busy machine may take seconds
        for (long end = System.currentTimeMillis() + 30000; !ConnectionFinder.getInstance().isCurrentThread(call) && System.currentTimeMillis() < end; ) {
            // Running the main looper delivers the thread handed over from the I/O side, and the
            // sleep gives that I/O work real time. After 30 s the loop gives up, and the asserts
            // below report the failure.
            ShadowLooper.idleMainLooper();
            java.lang.Thread.sleep(20);
        }

        // The presenter must be registered among the conversation listeners as well as having its
        // account hold the current thread.
        assertTrue(ConnectionFinder.getInstance().getConversations().listeners.contains(presenter));
        assertTrue(ConnectionFinder.getInstance().isCurrentThread(presenter.account.getThread()));
        assertTrue(ConnectionFinder.getInstance().isCurrentThread(call));
        assertFalse(ConnectionFinder.getInstance().isCurrentThread(other));
    }
}
