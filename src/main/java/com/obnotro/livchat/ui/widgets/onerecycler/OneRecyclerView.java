/*
 * List widget that combines a swipe-to-refresh container, a grid RecyclerView and an empty
 * placeholder, and keeps pull-to-refresh and paging from overlapping. The constructor inflates the
 * layout, wires the helpers and registers this view as the swipe listener. init must then build
 * the adapter, and it immediately requests a first refresh. The caller's refresh listener hands
 * data back through setData, which stops the spinner. onLoadMore shows the loading layout and
 * locks swipe refresh until addData or stopLoadingMore releases it, and onRefresh is refused while
 * that load is running.
 */
package com.obnotro.livchat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.BaseLikeShipFragment;
import com.obnotro.livchat.module.like.FooterViewHolder;
import com.obnotro.livchat.ui.widgets.GridLayoutManagerWrapper;
import com.obnotro.livchat.ui.widgets.list.SpanSizeLookupFactory;
import com.obnotro.livchat.ui.widgets.list.LoadMoreScrollListener;

import app.content.TaggedDelegate;

import recycler.EmptyViewClickListener;
import recycler.GiftListAdapter;
import recycler.OnLoadMoreListener;
import recycler.OneItemType;
import recycler.OneViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneRecyclerView<S extends OneViewHolder, T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Stays null until init runs, so setData, addData, addHeader and notifyPosition must only be
   * called after init.
   */
  public GiftListAdapter adapter;
  public GridLayoutManager layoutManager;
  public View emptyView;
  public GridLayoutManager.SpanSizeLookup customSpanSizeLookup;

  public OneLoadingLayout oneLoadingLayout;
  public boolean enableLoadMore;
  private OnLoadMoreListener onLoadMoreListener;
  private boolean enableSwipeRefresh;
  private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

  public SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  public void init(OneItemType... oneItemTypes) {
    init(null,null, oneItemTypes);
  }

  public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneItemType... oneItemTypes) {
    init(onRefreshListener,null, oneItemTypes);
  }

  /**
   * A null refresh listener disables the swipe gesture for good, because addData and
   * stopLoadingMore re-enable it only when enableSwipeRefresh is true. A null load-more listener
   * builds the adapter without the loading layout. Example: init(listener, null, typeA) gives a
   * refreshable list with no paging.
   */
  public void init(SwipeRefreshLayout.OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener, OneItemType... oneItemTypes) {
    if (refreshListener != null) {
      enableSwipeRefresh = true;
      onRefreshListener = refreshListener;
    } else {
      enableSwipeRefresh = false;
      swipeRefreshLayout.setEnabled(false);
    }
    ArrayList<OneItemType> itemTypes = new ArrayList<>();
    itemTypes.addAll(Arrays.asList(oneItemTypes));
    if (loadMoreListener != null) {
      enableLoadMore = true;
      onLoadMoreListener = loadMoreListener;
      adapter = new GiftListAdapter(oneLoadingLayout,itemTypes);
    } else {
      enableLoadMore = false;
      adapter = new GiftListAdapter(null,itemTypes);
    }
    recyclerView.setAdapter(adapter);
    // Starts the first load; with no refresh listener this does nothing.
    onRefresh();
  }

  public OneRecyclerView(Context context) {
    this(context, null);
  }

  public OneRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The inflated layout must supply views with ids srl_wrapper, rv_wrapper and view_empty, or the
   * calls on the looked-up views fail.
   */
  public OneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.layout_one_recycler, this);
    swipeRefreshLayout = findViewById(R.id.srl_wrapper);
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
    swipeRefreshLayout.setOnRefreshListener(this);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    oneLoadingLayout = new OneLoadingLayout(getContext());
    oneLoadingLayout.setLayoutParams(params);

    recyclerView = findViewById(R.id.rv_wrapper);
    layoutManager = new GridLayoutManagerWrapper(1);
    layoutManager.setSpanSizeLookup(new SpanSizeLookupFactory(this,1));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new LoadMoreScrollListener(this,1));
    emptyView = findViewById(R.id.view_empty);
    emptyView.setOnClickListener(new EmptyViewClickListener(this));
  }

  @Override
  public void onRefresh() {
    if (onRefreshListener != null) {
      // A page load is in flight, so the refresh is dropped and the spinner is not started.
      if (oneLoadingLayout.isLoading()) {
        return;
      }
      // The spinner is shown before calling out; setData or stopRefreshing must turn it off later.
      swipeRefreshLayout.setRefreshing(true);
      onRefreshListener.onRefresh();
    }
  }

  public void onLoadMore() {
    if (onLoadMoreListener != null) {
      // Swipe refresh is locked while the page loads and is unlocked in addData or
      // stopLoadingMore, but only if init enabled it.
      if (enableSwipeRefresh) {
        swipeRefreshLayout.setEnabled(false);
      }
      oneLoadingLayout.setLoading(true);
      // the load-more listener wraps the fragment that loads the next page
      ((BaseLikeShipFragment)((TaggedDelegate)onLoadMoreListener).target).loadAnchors(false);
    }
  }

  public void notifyPosition(int position){
    adapter.notifyItemChanged(position);
  }

  /**
   * Replaces the whole list and rebinds every row. Example: a null or empty list shows the
   * placeholder, while a list of 20 hides it and jumps back to the first row. The refresh spinner
   * stops in every case.
   */
  public void setData(List<Object> data) {
    adapter.data = data;
    adapter.notifyDataSetChanged();
    if (data == null || data.isEmpty()) {
      emptyView.setVisibility(VISIBLE);
    } else {
      emptyView.setVisibility(GONE);
      recyclerView.scrollToPosition(0);
    }
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Same as setData, except that it never changes the placeholder, so its visibility stays as it
   * was.
   */
  public void setDataNoDealWithEmptyView(List<Object> data){
    adapter.data = data;
    adapter.notifyDataSetChanged();
    if (data != null && !data.isEmpty()) {
      recyclerView.scrollToPosition(0);
    }
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Appends in place, so adapter.data must already be a non-null list that supports addAll.
   * Example: with 10 items and a page of 5, start is 10 and notifyItemRangeInserted(10, 5) is
   * sent. An empty or null page still ends the loading state.
   */
  public void addData(List<Object> data){
    if (data != null && !data.isEmpty()) {
      int start = adapter.data.size();
      adapter.data.addAll(data);
      adapter.notifyItemRangeInserted(start, data.size());
    }
    oneLoadingLayout.setLoading(false);
    if (enableSwipeRefresh) {
      swipeRefreshLayout.setEnabled(true);
    }
  }

  /**
   * The header gets full-width, content-height params and goes after any earlier headers, and the
   * whole adapter is rebound instead of a single insert being notified.
   */
  public void addHeader(View header){
    header.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    adapter.headers.add(new FooterViewHolder(2,header));
    adapter.notifyDataSetChanged();
  }

  public void addItemDecoration(RecyclerView.ItemDecoration decoration){
    recyclerView.addItemDecoration(decoration);
  }

  public void setCustomSpanSizeLookup(GridLayoutManager.SpanSizeLookup customSpanSizeLookup) {
    this.customSpanSizeLookup = customSpanSizeLookup;
  }

  public void setLoadMoreEnabled(boolean enable) {
    enableLoadMore = enable;
  }

  public void setSpanCount(int count){
    layoutManager.setSpanCount(count);
  }

  public GiftListAdapter getAdapter(){
    return adapter;
  }

  public RecyclerView getRecyclerView(){
    return recyclerView;
  }

  public void stopRefreshing(){
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Ends a page load that brought no addData call, which hides the loading layout and releases the
   * swipe lock.
   */
  public void stopLoadingMore() {
    oneLoadingLayout.setLoading(false);
    if (enableSwipeRefresh) {
      swipeRefreshLayout.setEnabled(true);
    }
  }

  public void setEmptyText(int id){
    TextView textView = emptyView.findViewById(R.id.tv_empty);
    if(textView!=null){
      textView.setText(id);
    }
  }

  public void setEmptyImage(int id){
    ImageView imageView = emptyView.findViewById(R.id.iv_empty);
    if(imageView!=null){
      imageView.setImageResource(id);
    }
  }
}
