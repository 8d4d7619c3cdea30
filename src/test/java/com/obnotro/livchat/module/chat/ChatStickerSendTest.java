package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.module.chat.footer.sticker.EmojiItemView;
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;

/**
 * Sticker send from a chat: the footer's sticker button opens the sticker panel at keyboard height
 * with the main info's sticker categories; a tapped sticker goes to the peer, is charged and shows
 * as sent. The button's second tap closes the panel for the keyboard, and after the gift panel was
 * open the sticker button opens the panel again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStickerSendTest {
    @Test
    public void aTappedStickerReachesThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("sti", 10);
        // The server's main info offers one sticker; the app reads it as the app asks for main info.
        VCProto.Material smile = new VCProto.Material();
        smile.id = "smile";
        smile.name = "smile";
        smile.thumbUrl = "http://127.0.0.1:1/smile.png";
        screen.server.store.stickers.add(smile);
        AccountManager.getInstance().requestMainInfo(null);
        ChatScreen.await(() -> AccountManager.getInstance().mainInfo != null && AccountManager.getInstance().mainInfo.materialCategories.length > 0);
        MessageChatActivity chat = screen.open();
        long gemsBefore = AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance;
        View root = chat.getWindow().getDecorView();
        EmojisView panel = chat.findViewById(R.id.chat_sticker);

        View cell = openPanel(chat);
        Screens.shot(root, "chat-sticker-panel");
        ChatScreen.await(() -> Screens.untappable(root).isEmpty());
        ChatScreen.tap(cell);

        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        // The peer gets the sticker (its id and picture), and the sticker is stored as sent.
        String body = got.getBody();
        assertTrue(body, body.contains("\"res-id\":\"smile\"") && body.contains("smile.png"));
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> Integer.valueOf(6).equals(m.getType()) && Integer.valueOf(2).equals(m.getStatus())));
        // It is charged at the chat's message price (no free message left).
        assertTrue(panel.emojisPrice > 0);
        assertEquals(gemsBefore - panel.emojisPrice, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);

        // The button now stands for the keyboard: its tap closes the panel.
        ChatScreen.tap(chat.findViewById(R.id.sticker));
        ChatScreen.await(() -> !ChatScreen.onScreen(panel));
        // The chat shows the sent sticker.
        RecyclerView list = chat.findViewById(R.id.recycle_view);
        ChatScreen.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)).itemView.findViewById(R.id.send_state) != null && ChatScreen.onScreen(list.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        });
        Screens.shot(root, "chat-sticker-sent");

        // After the gift panel, the sticker button opens the panel again.
        ChatScreen.tap(chat.findViewById(R.id.btn_fold));
        View gift = chat.findViewById(R.id.gift);
        // Once the bar is back at rest (the gift button grown back beside the text box).
        ChatScreen.await(() -> ChatScreen.onScreen(gift) && gift.getScaleX() == 1);
        ChatScreen.tap(gift);
        DialogFragment[] gifts = new DialogFragment[1];
        ChatScreen.await(() -> (gifts[0] = (DialogFragment) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GiftDialogFragment.class.getSimpleName())) != null);
        gifts[0].dismiss();
        assertNotNull(openPanel(chat));
        screen.peer.disconnect();
    }

    /** Taps the footer's sticker button and returns the panel's first sticker, once shown. */
    private static View openPanel(MessageChatActivity chat) throws InterruptedException {
        ChatScreen.tap(chat.findViewById(R.id.sticker));
        View[] cell = new View[1];
        ChatScreen.await(() -> (cell[0] = firstCell(chat.findViewById(R.id.chat_sticker))) != null && ChatScreen.onScreen(cell[0]));
        return cell[0];
    }

    private static View firstCell(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof EmojiItemView) {
            return ((RecyclerView) view).getChildCount() > 0 ? ((RecyclerView) view).getChildAt(0) : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstCell(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
