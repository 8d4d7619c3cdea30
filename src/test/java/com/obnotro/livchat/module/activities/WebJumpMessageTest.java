package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.ServiceConfig;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.protocol.nano.VCProto;
import stubs.server.api.ApiServer;

/** The server's web-jump message comes into the customer service chat as a bubble that opens its page. */
@RunWith(RobolectricTestRunner.class)
public class WebJumpMessageTest {
    @Test
    public void webJumpBubbleOpensItsPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        VCProto.WebJumpInfo jump = server.store.addWebJump("Summer party", "Join the party tonight");
        // Home asks the server for it when it opens; the customer service chat then lists it.
        com.obnotro.livchat.module.home.HomeActivity home = HomeScreen.open();
        String help = ServiceConfig.instance.getXmppHelpService();
        assertTrue("not stored", HomeScreen.waitUntil(() -> {
            Thread thread = DaoCore.fetchEntityWithEntityID(Thread.class, help);
            return thread != null && !thread.getMessages().isEmpty();
        }, 10000));

        HomeScreen.waitUntil(() -> false, 3000);
        com.obnotro.livchat.module.home.HomeViewPager.class.getName();
        com.obnotro.livchat.Screens.tap(home.binding.bottomBar.getChildAt(com.obnotro.livchat.module.home.HomeViewPager.INDEX_MESSAGE));
        HomeScreen.waitUntil(() -> false, 3000);
        System.out.println("HELPROW " + ChatScreen.texts(home.getWindow().getDecorView()));
        com.obnotro.livchat.Screens.shot(home.getWindow().getDecorView(), "help-row");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", help).putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().visible().get();
        View root = chat.getWindow().getDecorView();
        assertTrue("no web-jump bubble", HomeScreen.waitUntil(() -> ChatScreen.texts(root).contains("Join the party tonight"), 10000));
        assertNotNull(ChatScreen.withText(root, "Summer party"));

        com.obnotro.livchat.Screens.shot(root, "chat-help");
        View bubble = ChatScreen.withText(root, "Join the party tonight");
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(jump.webUrl, page.getDataString());
    }
}
