package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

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
 * with the main info's sticker categories, one tab each with the server's icon; a sticker tapped on
 * the second category's page goes to the peer, is charged and shows as sent. The button's second tap closes the panel for the keyboard, and after the gift panel was
 * open the sticker button opens the panel again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStickerSendTest {
    @Test
    public void aTappedStickerReachesThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("sti", 10);
        // The server's main info offers two sticker packs; the app reads them as the app asks for main info.
        screen.server.store.stickerPacks.add(pack("Smiles", "smile"));
        screen.server.store.stickerPacks.add(pack("Hearts", "heart"));
        AccountManager.getInstance().requestMainInfo(null);
        ChatScreen.await(() -> AccountManager.getInstance().mainInfo != null && AccountManager.getInstance().mainInfo.materialCategories.length == 2);
        MessageChatActivity chat = screen.open();
        long gemsBefore = AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance;
        View root = chat.getWindow().getDecorView();
        EmojisView panel = chat.findViewById(R.id.chat_sticker);

        openPanel(chat);
        // Every control shown takes taps; the other category's page, off the window beside this one, aside.
        ChatScreen.await(() -> Screens.untappable(root).stream().allMatch(v -> v.contains("EmojiPageView")));
        TabLayout tabs = chat.findViewById(R.id.tab_layout);
        ChatScreen.await(() -> tabs.getTabCount() == 2 && showsPicture(tabs.getTabAt(0).view) && showsPicture(tabs.getTabAt(1).view));
        ChatScreen.tap(tabs.getTabAt(1).view);
        View[] cell = new View[1];
        View pages = panel.findViewById(R.id.view_pager);
        // Once the pages have come to rest on the second category's; the pages move a step at each frame drawn, and
        // Robolectric draws none.
        ChatScreen.await(() -> {
            pages.computeScroll();
            return tabs.getSelectedTabPosition() == 1 && pages.getScrollX() == pages.getWidth() && (cell[0] = firstCell(panel)) != null;
        });
        Screens.shot(root, "chat-sticker-panel");
        ChatScreen.tap(cell[0]);

        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        // The peer gets the sticker (its id and picture), and the sticker is stored as sent.
        String body = got.getBody();
        assertTrue(body, body.contains("\"res-id\":\"heart\"") && body.contains("heart.png"));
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

    private static VCProto.MaterialCategory pack(String name, String sticker) {
        VCProto.Material material = new VCProto.Material();
        material.id = sticker;
        material.name = sticker;
        material.thumbUrl = "http://127.0.0.1:1/" + sticker + ".png";
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        category.categoryName = name;
        category.materials = new VCProto.Material[]{material};
        return category;
    }

    /** Whether the view shows a loaded picture (a tab's icon) inside the window. */
    private static boolean showsPicture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && ChatScreen.onScreen(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the footer's sticker button and returns the panel's first sticker shown. */
    private static View openPanel(MessageChatActivity chat) throws InterruptedException {
        ChatScreen.tap(chat.findViewById(R.id.sticker));
        View[] cell = new View[1];
        ChatScreen.await(() -> (cell[0] = firstCell(chat.findViewById(R.id.chat_sticker))) != null && ChatScreen.onScreen(cell[0]));
        return cell[0];
    }

    private static View firstCell(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof EmojiItemView) {
            View cell = ((RecyclerView) view).getChildCount() > 0 ? ((RecyclerView) view).getChildAt(0) : null;
            return cell != null && ChatScreen.onScreen(cell) ? cell : null;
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
