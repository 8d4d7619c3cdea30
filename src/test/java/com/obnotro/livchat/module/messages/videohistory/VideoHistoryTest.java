/*
 * Signs in a connected account, registers a fresh caller in Accounts and reports an unanswered
 * call from that caller through VideoCallManager.reportVideoCall. It then checks the stored
 * VideoHistoryInfo row and the text shown in VideoHistoryActivity's list. The stored row is
 * checked before the screen is built, so the list reads a database that already holds the call.
 */
package com.obnotro.livchat.module.messages.videohistory;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.home.VideoCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * Video-call history: a call that rang out unanswered is reported as the ring screen reports it
 * (VideoCallManager.reportVideoCall, reason 5), stored, and the history screen lists it as missed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryTest {
    @Test
    public void aMissedCallIsListedInTheHistoryScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        // System.nanoTime makes the caller name differ on each run, so it does not clash with an
        // entry already in Accounts.
        String caller = "cal" + System.nanoTime();
        Accounts.put("localhost", caller, "token-c");

        VideoCallManager.reportVideoCall(5, 0, caller + "@localhost", "");
        // The row is stored later, so ChatScreen.await polls until exactly one exists. A second
        // stored row would keep the condition false.
        ChatScreen.await(() -> DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().size() == 1);
        VideoHistoryInfo stored = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().get(0);
        assertEquals(caller + "@localhost", stored.getJId());

        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        View list = history.findViewById(com.obnotro.livchat.R.id.fragment_container);
        // The list fills in after the screen is set up, so its texts are polled until "Missed
        // calls" appears.
        ChatScreen.await(() -> ChatScreen.texts(list).contains("Missed calls"));
    }
}
