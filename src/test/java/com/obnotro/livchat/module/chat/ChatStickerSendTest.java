package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.adapter.ChatViewHolder;
import app.databinding.SendStateBinding;
import co.weldania.core.dao.DaoCore;

/**
 * Sticker send from a chat: the footer's sticker button opens the sticker panel at keyboard height
 * with the main info's emoji categories; a tapped sticker goes to the peer and is stored as sent.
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
        int freeBefore = AccountManager.getInstance().getAccountInfoCopy().userAccount.freeMsgsBalance;

        chat.findViewById(R.id.sticker).performClick();
        EmojisView panel = chat.findViewById(R.id.chat_sticker);
        View root = chat.getWindow().getDecorView();
        RecyclerView[] cells = new RecyclerView[1];
        assertTrue(HomeScreen.waitUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1920);
            cells[0] = findCells(panel);
            return cells[0] != null && cells[0].getChildCount() > 0;
        }, 10000));
        // The panel is open at a height a finger can tap.
        assertTrue("panel has no height", panel.isShown() && panel.getHeight() > 0);
        cells[0].getChildAt(0).performClick();

        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        // The peer gets the sticker (its id and picture), and the sticker is stored as sent.
        String body = got.getBody();
        assertTrue(body, body.contains("\"res-id\":\"smile\"") && body.contains("smile.png"));
        assertTrue(HomeScreen.waitUntil(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> Integer.valueOf(6).equals(m.getType()) && Integer.valueOf(2).equals(m.getStatus())), 10000));
        // It is charged at the chat's message price (no free message left).
        assertEquals(gemsBefore - panel.emojisPrice,
                AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        assertTrue(panel.emojisPrice > 0);
        // The chat shows it as a sent sticker row.
        RecyclerView list = chat.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        boolean stickerRow = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // Sent sticker rows are bound through chat_item_send_sticker's binding.
            stickerRow |= row instanceof ChatViewHolder && ((ChatViewHolder) row).binding instanceof SendStateBinding
                    && "smile".equals(((SendStateBinding) ((ChatViewHolder) row).binding).viewModel.resId);
        }
        assertTrue("no sent sticker row", stickerRow);
        screen.peer.disconnect();
    }

    private static RecyclerView findCells(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof com.obnotro.livchat.module.chat.footer.sticker.EmojiItemView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findCells(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
