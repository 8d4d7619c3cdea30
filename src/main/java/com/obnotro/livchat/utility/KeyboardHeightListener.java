/*
 * Global layout listener that measures the soft keyboard's height and lifts the login dialog's
 * number view by that amount. On each layout pass it subtracts the bottom of cont's visible window
 * frame from a full height. On Android P and later that full height is the screen height plus the
 * tallest cutout at the top edge; on older versions it is cont's own height. It acts only when the
 * result differs from lastKeyboardHeight. Nothing happens while cont is null or its activity is
 * finishing or destroyed.
 */
package com.obnotro.livchat.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;

import java.util.List;

import account.login.AccountLoginDialog;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public View cont;
    /**
     * Starts at 0, so a layout pass with the keyboard hidden changes nothing.
     */
    public int lastKeyboardHeight;
    public AccountLoginDialog loginDialog;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.cont != null) {
            Activity activity = UIHelper.getActivityFromView(this.cont);
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Rect rect = new Rect();
                // The visible frame excludes what system windows such as the keyboard cover, so
                // its bottom is where the keyboard begins.
                this.cont.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    int screenHeight = UIHelper.getScreenHeight();
                    // height of the tallest display cutout touching the top edge
                    int cutoutHeight = 0;
                    Activity hostActivity = UIHelper.getActivityFromView(this.cont);
                    if (hostActivity != null && !hostActivity.isDestroyed() && !hostActivity.isFinishing()) {
                        Window window = hostActivity.getWindow();
                        WindowInsets rootWindowInsets = window != null ? window.getDecorView().getRootWindowInsets() : null;
                        DisplayCutout displayCutout = rootWindowInsets != null ? rootWindowInsets.getDisplayCutout() : null;
                        List<Rect> boundingRects = displayCutout != null ? displayCutout.getBoundingRects() : null;
                        if (boundingRects != null) {
                            for (Rect cutoutRect : boundingRects) {
                                // Only cutouts that start at the top edge count; cutouts at the
                                // sides or bottom leave cutoutHeight at 0.
                                if (cutoutRect.top == 0) {
                                    int height = cutoutRect.bottom - cutoutRect.top;
                                    if (height > cutoutHeight) {
                                        cutoutHeight = height;
                                    }
                                }
                            }
                        }
                    }
                    // Example: screen height 2200, top cutout 80 and frame bottom 1400 give a
                    // keyboard height of 880.
                    keyboardHeight = screenHeight + cutoutHeight - rect.bottom;
                } else {
                    // Example: cont height 1920 and frame bottom 1200 give 720.
                    keyboardHeight = this.cont.getHeight() - rect.bottom;
                }
                // Layout passes fire often, and this check stops the translation from being set
                // again when nothing moved.
                if (keyboardHeight != this.lastKeyboardHeight) {
                    this.lastKeyboardHeight = keyboardHeight;
                    AccountLoginDialog loginDialog = this.loginDialog;
                    if (loginDialog != null) {
                        // A height of zero or less counts as hidden, and the view returns to
                        // translation 0.
                        boolean isKeyboardShowing = keyboardHeight > 0;
                        if (loginDialog.binding != null) {
                            // A negative translation moves the view up by the full keyboard
                            // height, so 720 becomes -720.
                            float transY = isKeyboardShowing ? -keyboardHeight : 0;
                            loginDialog.binding.numView.setTranslationY(transY);
                        }
                    }
                }
            }
        }
    }
}
