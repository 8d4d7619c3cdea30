/*
 * Drives one signed-in chat through translation and then copying. The switch is turned on before
 * the peer writes, so the Spanish text arrives with translation already on. The test waits until
 * the translation is both shown and stored with the message, then opens the long-press menu and
 * checks what its Copy puts on the clipboard.
 */
package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigurationPreferences;
import co.weldania.core.dao.DaoCore;

/**
 * Translation in a chat: with the footer's translate switch on, a received Spanish text shows
 * with its English translation (the device speaks English), and the message menu's Copy (a long
 * press on the text) gives the translation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTranslateTest {
    @Test
    public void aReceivedTextShowsItsTranslationOnceTheSwitchIsOn() throws Exception {
        ChatScreen screen = ChatScreen.signIn("tra", 10);
        MessageChatActivity chat = screen.open();
        // A fresh sign-in starts with translation off, so the tap below is what turns it on.
        assertFalse(ConfigurationPreferences.getInstance().readBoolean("is_open_translate"));

        ChatScreen.tap(chat.findViewById(R.id.translate_switch));
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("is_open_translate"));
        screen.peerSays("Quiero verte esta noche");
        ChatScreen.await(() -> screen.shown("I want to see you tonight") != null);
        // The original text stays shown beside its translation.
        assertTrue(screen.texts().contains("Quiero verte esta noche"));
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> "I want to see you tonight".equals(m.getTranslateText_sns())));
        Screens.shot(chat.getWindow().getDecorView(), "chat-translated");

        // The message menu's Copy gives the translation.
        ChatScreen.longPress(screen.shown("Quiero verte esta noche"));
        // The message menu opens as a popup window, and Robolectric's application shadow keeps the
        // latest one.
        View menu = shadowOf(chat.getApplication()).getLatestPopupWindow().getContentView();
        // A one-element array lets the waiting lambda hand the found view out.
        View[] copy = new View[1];
        ChatScreen.await(() -> (copy[0] = ChatScreen.shownText(menu, "Copy")) != null);
        Screens.shot(menu, "chat-message-menu");
        ChatScreen.tap(copy[0]);
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the English translation, not the Spanish text that was long-pressed.
        assertEquals("I want to see you tonight", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.peer.disconnect();
    }
}
