/*
 * A SmartRefreshLayout holding a RecyclerView, with a refresh header and footer. init has to run
 * before setData or addData, since it creates the adapter from the config's row types and span
 * count and wires the two listeners. setData replaces the whole list after a refresh and addData
 * appends a page; both close the running refresh or load and turn load-more on or off from
 * hasMore.
 */
package com.obnotro.livchat.ui.widgets.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.obnotro.livchat.ui.widgets.refreshlayout.CustomLoadingHeader;
import com.obnotro.livchat.ui.widgets.refreshlayout.ProgressBarFooter;

import java.util.ArrayList;
import java.util.List;

import recycler.GiftListAdapter;

/**
 * Pull-to-refresh, paged grid: a pull or autoRefresh asks the refresh listener for the first page,
 * reaching the end asks the loading listener for the next while more pages are announced.
 */
public class RecyclerLayout extends FrameLayout {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public GiftListAdapter adapter;

    public RecyclerLayout(Context context) {
        this(context, null);
    }

    public RecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.setRefreshHeader(new CustomLoadingHeader(context));
        refreshLayout.setRefreshFooter(new ProgressBarFooter(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(RecyclerConfig config, OnRefreshListener refreshListener, LoadingListener loadingListener) {
        // markers is copied, so later changes to the config do not reach the adapter.
        adapter = new GiftListAdapter(null, new ArrayList<>(config.markers));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), config.spanCount));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The layout argument is dropped; the listener only learns that the next page is wanted.
        refreshLayout.setOnLoadMoreListener(layout -> loadingListener.onLoading());
        // Load-more stays off until a setData or addData call reports more pages.
        refreshLayout.setEnableLoadMore(false);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void setData(List data, boolean hasMore) {
        // The adapter gets its own copy, so later addData calls do not change the caller's list.
        adapter.data = new ArrayList<Object>(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(hasMore);
    }

    public void addData(List data, boolean hasMore) {
        // Insertion starts at the old count: with 20 items and a 10-item page, positions 20 to 29
        // are announced as inserted.
        int start = adapter.dataCount();
        adapter.data.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
        // Ends the footer's loading state before hasMore decides whether another load may begin.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(hasMore);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
