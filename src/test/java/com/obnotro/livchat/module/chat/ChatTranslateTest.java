package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigurationPreferences;
import co.weldania.core.dao.DaoCore;

/**
 * Translation in a chat: the footer's translate switch turns it on; a text the peer sends then
 * shows with its translation into the device's language (the API's translate, which the stand-in
 * hands to Apertium), kept with the stored message; the message menu's Copy copies the translation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTranslateTest {
    @Test
    public void aReceivedTextShowsItsTranslationOnceTheSwitchIsOn() throws Exception {
        ChatScreen screen = ChatScreen.signIn("tra", 10);
        screen.open();
        assertFalse(ConfigurationPreferences.getInstance().readBoolean("is_open_translate"));

        screen.chat.findViewById(R.id.translate_switch).performClick();
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("is_open_translate"));
        screen.peerSays("Quiero verte esta noche");
        // The device speaks English (en_US): the Spanish text shows with its English translation.
        ChatScreen.await(() -> screen.texts().contains("I want to see you tonight"));
        assertTrue(screen.texts().contains("Quiero verte esta noche"));
        ChatScreen.await(() -> DaoCore.daoSession.getMessageDao().loadAll().stream()
                .anyMatch(m -> "I want to see you tonight".equals(m.getTranslateText_sns())));

        // The message menu's Copy gives the translation.
        View row = screen.shown("Quiero verte esta noche");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        longClickable(row).performLongClick();
        RecyclerView menu = (RecyclerView) shadowOf(screen.chat.getApplication()).getLatestPopupWindow().getContentView();
        View[] copy = new View[1];
        ChatScreen.await(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 720, 1280);
            for (int i = 0; i < menu.getChildCount(); i++) {
                copy[0] = ChatScreen.withText(menu.getChildAt(i), "Copy") != null ? menu.getChildAt(i) : copy[0];
            }
            return copy[0] != null;
        });
        copy[0].performClick();
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("I want to see you tonight", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.peer.disconnect();
    }

    private static View longClickable(View view) {
        if (view.isLongClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = longClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
