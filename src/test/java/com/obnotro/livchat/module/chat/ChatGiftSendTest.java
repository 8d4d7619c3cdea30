package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;

/**
 * Gift send from a chat: the footer's gift button opens the gift panel with the main info's gifts;
 * a tapped gift costs its gems, at the gift service and in the panel's balance, reaches the peer and shows in the
 * chat; a gift the gift service finds her gems short for is refused, its row marked failed and its gems given back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftSendTest {
    @Test
    public void aChosenGiftReachesThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("gia", 10);
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.title = "rose";
        rose.gemsPrice = 4;
        rose.isActive = true;
        screen.server.store.gifts.add(rose); // the server's main info carries it
        AccountManager.getInstance().requestMainInfo(null);
        ChatScreen.await(() -> AccountManager.getInstance().mainInfo != null && AccountManager.getInstance().mainInfo.propCategories.length > 0);
        MessageChatActivity chat = screen.open();

        ChatScreen.tap(chat.findViewById(R.id.gift));
        GiftDialogFragment[] dialogs = new GiftDialogFragment[1];
        ChatScreen.await(() -> (dialogs[0] = (GiftDialogFragment) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GiftDialogFragment.class.getSimpleName())) != null && dialogs[0].getView() != null);
        GiftDialogFragment dialog = dialogs[0];
        View[] gift = new View[1];
        ChatScreen.await(() -> (gift[0] = ChatScreen.shownText(dialog.requireView(), "rose")) != null);
        Screens.shot(dialog.requireView(), "chat-gift-panel");
        assertEquals(0, Screens.untappable(dialog.requireView().getRootView()).size());
        ChatScreen.tap(gift[0]);

        assertEquals(6, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        // The gift service tells the receiver who gave which gift, once it took the gift's price from her gems.
        String notice = got.toXML().toString();
        assertTrue(notice, notice.contains("gift='rose'") && notice.contains(screen.me.jid));
        assertEquals(6, screen.me.gems);
        ChatScreen.await(() -> ChatScreen.shownText(dialog.requireView(), "6") != null); // the panel's balance
        // The sent gift is stored as sent and its row shows in the chat.
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> Integer.valueOf(13).equals(m.getType()) && Integer.valueOf(2).equals(m.getStatus())));
        ChatScreen.await(() -> ChatScreen.shownWithId(chat.findViewById(R.id.recycle_view), R.id.gift_view) != null);
        Screens.shot(chat.getWindow().getDecorView(), "chat-gift-sent");

        // Her gems were spent elsewhere meanwhile (the app still shows 6): the gift service refuses the next rose,
        // nothing is taken, its row is marked failed and the app gives the 4 gems back.
        screen.me.gems = 2;
        ChatScreen.tap(ChatScreen.shownText(dialog.requireView(), "rose"));
        ChatScreen.await(() -> ChatScreen.shownWithId(chat.findViewById(R.id.recycle_view), R.id.send_failed) != null);
        ChatScreen.await(() -> AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance == 6
                && ChatScreen.shownText(dialog.requireView(), "6") != null);
        assertEquals(2, screen.me.gems);
        Screens.shot(chat.getWindow().getDecorView(), "chat-gift-refused");
        Screens.shot(dialog.requireView(), "chat-gift-refused-panel");
        screen.peer.disconnect();
    }
}
