/*
 * Runs an optional action just before the view's tree next draws, removing itself first so it
 * fires only once. The return value is consumeEvent: true lets that draw proceed, and false
 * cancels it.
 */
package com.obnotro.livchat.utility;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public OneShotPreDrawListener(final View view, final boolean consumeEvent, final Runnable action) {
        this.view = view;
        this.action = action;
        this.consumeEvent = consumeEvent;
    }

    public final View view;
    public final Runnable action;
    public final boolean consumeEvent;

    @Override
    public final boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        if (action != null) {
            action.run();
        }

        return consumeEvent;
    }
}
