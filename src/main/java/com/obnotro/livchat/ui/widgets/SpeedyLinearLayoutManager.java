package com.obnotro.livchat.ui.widgets;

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

    /**
     * Only smoothScrollToPosition differs from LinearLayoutManager.
     */
    public SpeedyLinearLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * The method is final, so subclasses cannot replace it. The state argument is unused, and
     * position is passed on unchecked.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        androidx.recyclerview.widget.n1_2 smoothScroller = new androidx.recyclerview.widget.g0_2(this, view.getContext(), 2);
        smoothScroller.a = position;
        startSmoothScroll(smoothScroller);
    }
}
