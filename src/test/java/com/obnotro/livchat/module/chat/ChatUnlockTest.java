package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.chat.content.user.GiftUnlockDialog;
import com.obnotro.livchat.module.chat.content.user.UnlockMessageDialog;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import adapter.BaseListAdapter;
import app.chat.MessageMapper;
import app.chat.message.ChatMessage;
import app.databinding.ChatPictureBinding;
import app.databinding.ReceiverImageBinding;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.XMPPMessageMapper;
import stubs.server.api.ApiStore;

/**
 * A private picture from an anchor arrives locked; the unlock dialog's button spends its price in
 * gems at the API and opens the picture; a picture the user cannot afford opens the coin store; a
 * picture that asks for a gift opens once the gift is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUnlockTest {
    @Test
    public void aLockedPictureIsUnlockedWithGems() throws Exception {
        ChatScreen screen = ChatScreen.signIn("amy", 10);
        ApiStore.Account me = screen.me;
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.gemsPrice = 4;
        rose.isActive = true;
        screen.server.store.gifts.add(rose); // the server's main info carries it
        AccountManager.getInstance().requestMainInfo(null);
        ChatScreen.await(() -> AccountManager.getInstance().mainInfo != null && AccountManager.getInstance().mainInfo.propCategories.length > 0);
        XMPPTCPConnection anchorClient = screen.peer;
        MessageChatActivity chat = screen.open();

        View list = chat.findViewById(R.id.recycle_view);
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(lockedPicture("p1", 4, "http://127.0.0.1:1/p1.jpg"), me.jid));
        ChatScreen.await(() -> picture(list, "p1") != null);
        ReceiverImageBinding row = DataBindingUtil.findBinding(picture(list, "p1"));
        assertTrue("the lock shows", ChatScreen.onScreen(row.label));
        // Its "Tap to unlock" lies on the picture.
        Rect label = new Rect();
        Rect picture = new Rect();
        row.label.getGlobalVisibleRect(label);
        row.imageView.getGlobalVisibleRect(picture);
        assertTrue(label + " off the picture " + picture, picture.contains(label));
        Screens.shot(list, "chat-locked-picture");

        ChatScreen.tap(picture(list, "p1"));
        UnlockMessageDialog dialog = unlockDialog(chat);
        Screens.shot(dialog.binding.leftFrame, "chat-unlock-dialog");
        // The picture opens on its own screen (other screens the chat started before it are not it).
        Intent shown = ChatScreen.tapToOpen(chat, dialog.binding.leftFrame, DisplayPictureActivity.class).getIntent();
        assertTrue(shown.toUri(0), shown.toUri(0).contains("p1.jpg"));
        assertEquals(6, me.gems);
        assertEquals(6, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        assertFalse(DaoCore.fetchEntityWithEntityID(Message.class, "p1").isNeedPay());
        // The user comes back from the picture to the chat.
        screen.backToChat();

        // 20 gems is more than is left: the coin store opens and nothing is charged.
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(lockedPicture("p2", 20, "http://127.0.0.1:1/p2.jpg"), me.jid));
        // It shows under the first: the user scrolls down to it.
        ChatScreen.await(() -> picture(list, "p2") != null || swipedOn(list));
        ChatScreen.tap(picture(list, "p2"));
        UnlockMessageDialog tooDear = unlockDialog(chat);
        ChatScreen.tap(tooDear.binding.leftFrame);
        ChatScreen.await(() -> tooDear.getChildFragmentManager().findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null);
        assertEquals(6, me.gems);
        tooDear.dismiss();

        // A picture that asks for a gift: the gift (4 gems) goes to the anchor and the picture opens.
        Message asking = lockedPicture("g1", 0, "http://127.0.0.1:1/g1.jpg");
        asking.setType(20);
        asking.setNeedPay(false);
        asking.setValueForKey("rose", "gift-id");
        anchorClient.sendStanza(XMPPMessageMapper.toStanza(asking, me.jid));
        ChatScreen.await(() -> picture(list, "g1") != null || swipedOn(list));
        View askingPicture = picture(list, "g1");
        ChatPictureBinding askingRow = DataBindingUtil.findBinding(askingPicture);
        assertTrue("the gift request shows", ChatScreen.onScreen(askingRow.container));
        ChatScreen.tap(askingPicture);
        GiftUnlockDialog[] giftDialog = new GiftUnlockDialog[1];
        ChatScreen.await(() -> (giftDialog[0] = (GiftUnlockDialog) chat.currentFragment.getChildFragmentManager().findFragmentByTag("UnlockGiftPicDialog")) != null
                && giftDialog[0].getView() != null && ChatScreen.onScreen(giftDialog[0].binding.leftView));
        Screens.shot(giftDialog[0].binding.leftView, "chat-gift-unlock-dialog");
        ChatScreen.tap(giftDialog[0].binding.leftView);
        ChatScreen.await(() -> AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance == 2);
        ChatScreen.await(() -> MessageMapper.getBooleanProperty("message-reply", DaoCore.fetchEntityWithEntityID(Message.class, "g1")));
        // Its row drops the gift request and shows the picture.
        ChatScreen.await(() -> askingRow.container.getVisibility() == View.GONE);
        anchorClient.disconnect();
    }

    /** A paid picture as the anchor's client sends it. */
    private static Message lockedPicture(String id, int price, String url) {
        Message picture = new Message();
        picture.setEntityID(id);
        picture.setType(2);
        picture.setNeedPay(true);
        picture.setValueForKey(price, "pay-price");
        picture.setValueForKey(url, "image-url");
        return picture;
    }

    private static UnlockMessageDialog unlockDialog(MessageChatActivity chat) throws InterruptedException {
        UnlockMessageDialog[] dialog = new UnlockMessageDialog[1];
        ChatScreen.await(() -> (dialog[0] = (UnlockMessageDialog) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag("UnlockMessageFragment")) != null && dialog[0].getView() != null && ChatScreen.onScreen(dialog[0].binding.leftFrame));
        return dialog[0];
    }

    /** The shown picture of the received message with the id, once it takes taps (its click is set once it loaded), or null. */
    private static View picture(View list, String id) {
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            View picture = row.findViewById(R.id.receiver_picture);
            int position = rows.getChildAdapterPosition(row);
            Object item = position < 0 ? null : ((BaseListAdapter) rows.getAdapter()).items.get(position);
            if (item instanceof ChatMessage && id.equals(((ChatMessage) item).entityId)
                    && picture != null && ChatScreen.onScreen(picture) && picture.hasOnClickListeners()) {
                return picture;
            }
        }
        return null;
    }

    /** Swipes the list on; false, so that a wait goes on. */
    private static boolean swipedOn(View list) {
        ChatScreen.swipeUp(list);
        return false;
    }
}
