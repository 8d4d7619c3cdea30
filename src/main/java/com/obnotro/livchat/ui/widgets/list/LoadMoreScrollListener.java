/*
 * Calls onLoadMore on the given list on each downward scroll that leaves the last row visible,
 * unless load-more is off or a load is already running. view is cast by kind, and any kind other
 * than 1 is treated as a OneRecyclerViewFixed.
 */
package com.obnotro.livchat.ui.widgets.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerViewFixed;

/**
 * Asks a one-adapter list for its next page when the last row scrolls into view; kind 1 serves a
 * OneRecyclerView, 2 a OneRecyclerViewFixed.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final Object view;
    public final int kind;

    public LoadMoreScrollListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 comes from layout passes and a negative dy from scrolling up; neither triggers
        // a load. GridLayoutManager passes the type check too.
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items the load fires once position 19 is visible; an empty list gives -1 on both
        // sides and passes.
        if (manager.findLastVisibleItemPosition() < manager.getItemCount() - 1) {
            return;
        }
        if (kind == 1) {
            OneRecyclerView list = (OneRecyclerView) view;
            // Scrolling reports many times near the end, so the loading check keeps it to one
            // request at a time.
            if (list.enableLoadMore && !list.oneLoadingLayout.isLoading()) {
                list.onLoadMore();
            }
        } else {
            OneRecyclerViewFixed list = (OneRecyclerViewFixed) view;
            // The fixed list may have no loading layout, and it also waits while a refresh is
            // running.
            if (list.enableLoadMore && (list.oneLoadingLayout == null || !list.oneLoadingLayout.isLoading())
                    && !list.isRefreshing()) {
                list.onLoadMore();
            }
        }
    }
}
