/*
 * Picks one of four UIHelper inset handlers by mode and hands it the four stored values together
 * with the view and insets: 0 uses applyInsets, 1 applyInsetsToPadding, 2 applyInsetsToMargin, and
 * any other value consumeInsets. The handler's result is returned unchanged as the outcome of
 * applying insets to the view.
 */
package com.obnotro.livchat.utility;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsDispatcher implements androidx.core.view.OnApplyWindowInsetsListener {

    public WindowInsetsDispatcher(
            final int paddingLeft,
            final int paddingTop,
            final int paddingRight,
            final int paddingBottom,
            final int mode) {
        this.mode = mode;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public final int mode;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        switch (mode) {
            case 0:
                // Every helper receives the four values in left, top, right, bottom order, the
                // margin helper included.
                return UIHelper.applyInsets(paddingLeft, paddingTop, paddingRight, paddingBottom, view, insets);
            case 1:
                return UIHelper.applyInsetsToPadding(paddingLeft, paddingTop, paddingRight, paddingBottom, view, insets);
            case 2:
                return UIHelper.applyInsetsToMargin(paddingLeft, paddingTop, paddingRight, paddingBottom, view, insets);
            default:
                return UIHelper.consumeInsets(paddingLeft, paddingTop, paddingRight, paddingBottom, view, insets);
        }
    }
}
