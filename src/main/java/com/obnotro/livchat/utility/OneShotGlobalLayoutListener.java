/*
 * Runs an optional action on global layout passes of the view's tree: once when removeAfterFirst
 * is true, or on every pass until it is removed elsewhere.
 */
package com.obnotro.livchat.utility;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public OneShotGlobalLayoutListener(final View view, final boolean removeAfterFirst, final Runnable action) {
        this.removeAfterFirst = removeAfterFirst;
        this.view = view;
        this.action = action;
    }

    public final boolean removeAfterFirst;
    public final View view;
    public final Runnable action;

    @Override
    public final void onGlobalLayout() {
        if (removeAfterFirst) {
            // Removal comes before the action, so a layout that the action causes will not call
            // this listener again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        if (action != null) {
            action.run();
        }
    }
}
