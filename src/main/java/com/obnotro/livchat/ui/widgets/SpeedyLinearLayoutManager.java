/*
 * A LinearLayoutManager whose smooth scrolls run much faster than the default. The
 * orientation-only constructor uses App.instance as its context and never reverses the layout.
 */
package com.obnotro.livchat.ui.widgets;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.obnotro.livchat.App;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Speedy linear layout manager.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SpeedyLinearLayoutManager(int orientation) {
        super(App.instance, orientation, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // 2 ms per inch of scroll, against LinearSmoothScroller's default of 25.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: on a 480 dpi screen each pixel takes 2/480 ms,
                // so a 1200 px scroll is timed at about 5 ms.
                return 2f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
