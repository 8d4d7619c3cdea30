package com.obnotro.livchat.module.setting;

import com.obnotro.livchat.Screens;
import static com.obnotro.livchat.module.chat.ChatScreen.await;
import com.obnotro.livchat.module.chat.ChatScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.analytics.AppDataStore;
import app.databinding.ConfirmDialogBinding;
import app.databinding.RecyclerToolbarBinding;
import co.weldania.xmpp.XMPPManager;
import io.reactivex.schedulers.Schedulers;
import stubs.server.api.ApiServer;

/** The block list shows the users the server blocks for this account, by name; unblocking one takes it off there. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    @Test
    public void blockedUserIsListedAndUnblocked() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        String other = server.store.addAnchor("Kim", "").info.jid;
        // The user met the anchor before blocking it (a chat or its profile): the app has read its vCard then, as the
        // server answers no query about a blocked JID.
        XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(other)).subscribeOn(Schedulers.io()).blockingFirst();
        AppDataStore.getBlockApi().blockUser(other).blockingAwait();
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().visible().get();
        RecyclerView list = ((RecyclerToolbarBinding) screen.binding).recyclerView.getRecyclerView();
        // The row names the blocked user, as stored when the user met it.
        await(() -> list.getChildCount() == 1 && ChatScreen.texts(list).contains("Kim"));

        Screens.shot(list, "block-list");
        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_manage));
        Screens.shot(((ConfirmDialogBinding) screen.dialog.binding4).rightFrame, "block-list-unblock");
        Screens.tap(((ConfirmDialogBinding) screen.dialog.binding4).rightFrame);
        await(() -> list.getChildCount() == 0);

        assertTrue(BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection()).getBlockList().isEmpty());
        assertFalse(AppDataStore.getBlockApi().isBlocked(other));
    }
}
