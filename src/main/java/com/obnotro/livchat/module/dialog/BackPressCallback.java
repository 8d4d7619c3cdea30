package com.obnotro.livchat.module.dialog;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-key callback of the screens that the back key must not close (kind 0: the session conflict
 * screen, kind 1: the guide page). It holds no screen, so it takes the press and does nothing.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;

    public BackPressCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
