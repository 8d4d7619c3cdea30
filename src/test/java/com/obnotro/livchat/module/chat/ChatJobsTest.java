package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.home.HomeViewPager;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;

/**
 * Chat through the screens, against the stand-in servers: the app launches to home; the peer's
 * greeting shows in the messages tab under the peer's name (its vCard) with the tab's unread
 * badge, and its row opens the chat, headed by that name; a blank text is not sent; a typed text
 * costs a gem, reaches the peer through the XMPP server and stays shown once delivered; the answer
 * shows in the chat, and back on home its row shows the answer and opens the chat again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @Test
    public void textIsSentAndAnsweredThroughTheChatScreen() throws Exception {
        ChatScreen screen = ChatScreen.signIn("pat", 10);
        screen.peerSays("Hi, I'm Pat");
        // The messages tab's icon takes its unread mark.
        ImageView tab = screen.home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE).findViewById(R.id.iv);
        ChatScreen.await(() -> shadowOf(tab.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_msg_with_dot);
        View row = ChatScreen.conversationRow(screen.home, "Hi, I'm Pat");
        assertTrue(ChatScreen.texts(screen.home.getWindow().getDecorView()).contains("Pat"));
        Screens.shot(row, "chat-messages-tab");
        MessageChatActivity chat = screen.openFromMessages();
        View root = chat.getWindow().getDecorView();
        View list = chat.findViewById(R.id.recycle_view);
        ChatScreen.await(() -> ChatScreen.texts(list).contains("Hi, I'm Pat"));
        ChatScreen.await(() -> Screens.untappable(root).isEmpty());
        Screens.shot(root, "chat-open");
        int rows = ChatScreen.texts(list).size();
        screen.send("   ");
        // A blank text is neither sent, stored, shown nor charged.
        assertEquals(rows, ChatScreen.texts(list).size());
        assertEquals(10, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        assertEquals(1, DaoCore.daoSession.getMessageDao().loadAll().size());

        screen.send("hello pat");
        // The chat takes the text's price off the shown balance as it sends.
        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = screen.textToPeer();
        assertTrue(got.getBody(), got.getBody().contains("hello pat"));
        String sentId = got.getStanzaId();
        ChatScreen.await(() -> Integer.valueOf(2).equals(DaoCore.fetchEntityWithEntityID(co.weldania.core.dao.Message.class, sentId).getStatus()));
        ChatScreen.await(() -> ChatScreen.texts(list).contains("hello pat"));
        Screens.shot(root, "chat-sent");

        screen.peerSays("hi there");
        ChatScreen.await(() -> ChatScreen.texts(list).contains("hi there"));

        // Back on home (a tap on the header's word), the conversation's row shows the answer and opens the chat again.
        ChatScreen.tap(ChatScreen.shownText(chat.findViewById(R.id.chat_header), chat.getString(R.string.chat_back)));
        assertTrue(chat.isFinishing());
        MessageChatActivity again = (MessageChatActivity) ChatScreen.openFromRow(screen.home, "hi there", MessageChatActivity.class);
        assertEquals(screen.peerJid, again.getIntent().getStringExtra("TARGET_JID"));
        screen.peer.disconnect();
    }
}
