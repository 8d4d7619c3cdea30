/*
 * Consumes Back key presses for a dialog so that Back cannot close it, and lets every other key
 * pass through to the dialog's default handling.
 */
package com.obnotro.livchat.module.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int variant;

    public BackKeyListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the event. The key action is not checked, so both the down and
        // the up event of Back are consumed; TermsOfServiceDialog passes 0.
        switch (variant) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 1:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 2:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 3:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 4:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 5:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
