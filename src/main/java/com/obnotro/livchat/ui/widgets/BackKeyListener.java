/*
 * Dialog key listener that consumes back-key events so the dialog's default back handling does not
 * run for them.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles the back key event
 *
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. Events with repeat count 0, which includes the up event of a
        // press, are consumed; auto-repeated events return false.
        return i == 4 && keyEvent.getRepeatCount() == 0;
    }
}
