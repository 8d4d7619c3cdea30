/*
 * Builds the conflict notice as a visible activity, takes a shot of its button and checks its
 * text. It then tries the back key first and the button second, checking isFinishing after each.
 */
package com.obnotro.livchat.module.dialog;

import com.obnotro.livchat.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obnotro.livchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The session conflict notice: the back key does not close it, its button does. */
@RunWith(RobolectricTestRunner.class)
public class ConnectConflictActivityTest {
    @Test
    public void conflictNoticeClosesOnlyByItsButton() {
        ConnectConflictActivity notice = Robolectric.buildActivity(ConnectConflictActivity.class).setup().visible().get();
        Screens.shot(notice.findViewById(R.id.tv_recharge), "connect-conflict");
        assertEquals("Your account was signed in on another device.",
                ((TextView) notice.findViewById(R.id.tv_desc)).getText().toString());

        // Back goes through the dispatcher first. If the notice finished here, the button check
        // below would prove nothing.
        notice.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(notice.isFinishing());

        // The tv_recharge view is the button that closes the notice.
        Screens.tap(notice.findViewById(R.id.tv_recharge));
        assertTrue(notice.isFinishing());
    }
}
