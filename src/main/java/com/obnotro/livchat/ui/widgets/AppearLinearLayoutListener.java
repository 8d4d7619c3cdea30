/*
 * Drives the show and hide of an AppearLinearLayout from an animator's start and end callbacks,
 * chosen by mode. Mode 1 makes the layout visible when the animation starts, mode 0 removes it
 * when the animation ends, and any other mode does nothing.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AppearLinearLayoutListener extends AnimatorListenerAdapter {

    private final int mode;
    private final AppearLinearLayout layout;

    public AppearLinearLayoutListener(AppearLinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Visibility is set at start so the layout is on screen for the whole animation.
        if (mode == 1) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Alpha is reset to 1 after hiding so a later show starts fully opaque. Listeners are
        // removed so this one does not fire again if the animator is reused.
        if (mode == 0) {
            layout.setVisibility(View.GONE);
            layout.setAlpha(1);
            animation.removeAllListeners();
        }
    }
}
