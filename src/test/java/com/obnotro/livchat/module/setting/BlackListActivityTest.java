package com.obnotro.livchat.module.setting;

import com.obnotro.livchat.Screens;
import static com.obnotro.livchat.module.chat.ChatScreen.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AppDataStore;
import app.databinding.ConfirmDialogBinding;
import app.databinding.RecyclerToolbarBinding;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** The block list shows the users the server blocks for this account; unblocking one takes it off there. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    @Test
    public void blockedUserIsListedAndUnblocked() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        ApiStore.Account other = server.store.createAccount(4);
        AppDataStore.getBlockApi().blockUser(other.jid).blockingAwait();
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().visible().get();
        RecyclerView list = ((RecyclerToolbarBinding) screen.binding).recyclerView.getRecyclerView();
        await(() -> list.getChildCount() == 1);

        Screens.shot(list, "block-list");
        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_manage));
        Screens.shot(((ConfirmDialogBinding) screen.dialog.binding4).rightFrame, "block-list-unblock");
        Screens.tap(((ConfirmDialogBinding) screen.dialog.binding4).rightFrame);
        await(() -> list.getChildCount() == 0);

        assertTrue(BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection()).getBlockList().isEmpty());
        assertFalse(AppDataStore.getBlockApi().isBlocked(other.jid));
    }
}
