package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obnotro.livchat.R;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPManager;

/**
 * A text that cannot go out (the connection is down) is marked failed and its gem given back; once
 * the connection is back, a tap on the failed mark sends it again, charged again, to the peer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatResendTest {
    @Test
    public void aFailedTextIsRefundedAndSentAgainFromItsMark() throws Exception {
        ChatScreen screen = ChatScreen.signIn("ned", 10);
        MessageChatActivity chat = screen.open();

        XMPPManager.shared().getConnection().instantShutdown();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("are you there");
        chat.findViewById(R.id.send).performClick();
        View list = chat.findViewById(R.id.recycle_view);
        ChatScreen.await(() -> failedMark(list) != null);
        assertEquals(10, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ChatScreen.await(() -> XMPPManager.shared().getConnection().isAuthenticated());
        failedMark(list).performClick();

        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = screen.toPeer();
        assertNotNull("the peer got nothing", got);
        assertTrue(got.getBody(), got.getBody().contains("are you there"));
        screen.peer.disconnect();
    }

    /** The shown failed-send mark of a sent row, once laid out. */
    private static View failedMark(View list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View state = find(list, R.id.send_state);
        return state == null ? null : find(state, R.id.send_failed);
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
