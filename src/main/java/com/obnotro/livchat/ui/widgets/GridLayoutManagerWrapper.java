/*
 * Grid layout manager whose layout and prefetch steps catch selected runtime exceptions from the
 * superclass, print the stack trace and return without rethrowing.
 */
package com.obnotro.livchat.ui.widgets;

import com.obnotro.livchat.App;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(int spanCount) {
        // The span-count constructor uses the application instance as its context.
        super(App.instance, spanCount);
    }

    public GridLayoutManagerWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Index and argument errors are both caught during layout; any other exception still
            // reaches RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException | IllegalArgumentException indexEx) {
            indexEx.printStackTrace();
            //do nothing
        }
    }

    @Override
    public final void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                       RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            // During prefetch only IllegalArgumentException is caught; other exceptions still
            // propagate.
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            //do nothing
        }
    }


}
