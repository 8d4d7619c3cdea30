package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.ServiceConfig;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.protocol.nano.VCProto;
import stubs.server.api.ApiServer;

/**
 * The server's web-jump message comes into the customer service chat, which the user opens from its row in the
 * messages tab (its header over its list), as a bubble whose tap opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJumpMessageTest {
    @Test
    public void webJumpBubbleOpensItsPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        VCProto.WebJumpInfo jump = server.store.addWebJump("Summer party", "Join the party tonight");
        // Home asks the server for it when it opens; the customer service chat then lists it.
        HomeActivity home = HomeScreen.open();
        String help = ServiceConfig.instance.getXmppHelpService();
        assertTrue("not stored", HomeScreen.waitUntil(() -> {
            Thread thread = DaoCore.fetchEntityWithEntityID(Thread.class, help);
            return thread != null && !thread.getMessages().isEmpty();
        }, 10000));

        // The user opens the help chat from its row in the messages tab: its header on top, its list under it.
        MessageChatActivity chat = (MessageChatActivity) ChatScreen.openFromRow(home, RuntimeEnvironment.getApplication().getString(R.string.official), MessageChatActivity.class);
        View root = chat.getWindow().getDecorView();
        assertTrue("no web-jump bubble", HomeScreen.waitUntil(() -> ChatScreen.texts(root).contains("Join the party tonight"), 10000));
        assertNotNull(ChatScreen.withText(root, "Summer party"));

        Rect header = new Rect();
        Rect list = new Rect();
        chat.findViewById(R.id.chat_header).getGlobalVisibleRect(header);
        chat.findViewById(R.id.recycle_view).getGlobalVisibleRect(list);
        assertTrue(header + " over " + list, header.bottom <= list.top + 1 && list.bottom > header.bottom);
        Screens.shot(root, "chat-help");
        View bubble = ChatScreen.withText(root, "Join the party tonight");
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        ChatScreen.tap(bubble);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(jump.webUrl, page.getDataString());
    }
}
