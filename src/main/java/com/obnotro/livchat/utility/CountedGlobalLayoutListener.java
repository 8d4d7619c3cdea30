package com.obnotro.livchat.utility;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Several listeners may share one counter. The listener removes itself only on the pass that
 * brings the counter to or past target.
 */
public final class CountedGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public CountedGlobalLayoutListener(final AtomicInteger counter, final int max, final View view, final Runnable action) {
        this.counter = counter;
        this.target = max;
        this.view = view;
        this.action = action;
    }

    public final AtomicInteger counter;
    public final int target;
    public final View view;
    public final Runnable action;

    @Override
    public final void onGlobalLayout() {
        // Once the counter meets or exceeds target, the listener removes itself.
        // The action still runs on the removing pass.
        if (counter.addAndGet(1) >= target) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (action != null) {
            action.run();
        }
    }
}
