/*
 * List widget built on a SmartRefreshLayout, a grid RecyclerView and an adapter that can host a
 * load-more footer. The constructor inflates whatever getBindLayout returns and wires the refresh,
 * span, scroll and empty-click helpers. init or initWithFooter then builds the adapter and
 * requests a first refresh. With paging on, the adapter gets the footer type and this view as its
 * footer callback. Those callbacks swap oneLoadingLayout for the footer's own view, so the flag
 * that onRefresh, onLoadMore and addData check belongs to the view on screen.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.BaseLikeShipFragment;
import com.obnotro.livchat.module.like.FooterViewHolder;
import com.obnotro.livchat.ui.widgets.GridLayoutManagerWrapper;
import com.obnotro.livchat.ui.widgets.list.SpanSizeLookupFactory;
import com.obnotro.livchat.ui.widgets.list.LoadMoreScrollListener;
import com.obnotro.livchat.utility.TaskDispatcher;

import recycler.EmptyViewFixedClickListener;
import recycler.FooterCallback;
import recycler.OneFixedAdapter;
import recycler.OnLoadMoreListener;
import recycler.OneItemType;
import recycler.OneViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content.TaggedDelegate;

public class OneRecyclerViewFixed<S extends OneViewHolder, T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, FooterCallback<OneViewHolder> {
  /**
   * Null until init or initWithFooter runs, so setData, addData, addHeader and notifyPosition must
   * come after one of them.
   */
  public OneFixedAdapter adapter;
  public GridLayoutManager layoutManager;
  public View emptyView;
  public GridLayoutManager.SpanSizeLookup customSpanSizeLookup;

  public OneLoadingLayout oneLoadingLayout;
  public boolean enableLoadMore;
  private OnLoadMoreListener onLoadMoreListener;
  private boolean enableSwipeRefresh;
  /**
   * Null means refresh is off, and onRefresh then does nothing.
   */
  public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

  public SmartRefreshLayout smartRefreshLayout;
  private RecyclerView recyclerView;

  public void init(OneItemType... oneItemTypes) {
    init(null,null, null,oneItemTypes);
  }

  public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneItemType... oneItemTypes) {
    init(onRefreshListener,null, null,oneItemTypes);
  }

  /**
   * The shorter overloads pass null for the load-more listener and the footer type. Without a
   * load-more listener the footer type is ignored and no callback is registered, so
   * oneLoadingLayout stays the detached one made in the constructor. initWithFooter runs the same
   * steps.
   */
  public void init(SwipeRefreshLayout.OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener, OneItemType footerType,OneItemType... oneItemTypes) {
    if (refreshListener != null) {
      enableSwipeRefresh = true;
      onRefreshListener = refreshListener;
    } else {
      enableSwipeRefresh = false;
      smartRefreshLayout.setEnabled(false);
    }
    ArrayList<OneItemType> itemTypes = new ArrayList<>(Arrays.asList(oneItemTypes));
    if (loadMoreListener != null) {
      enableLoadMore = true;
      onLoadMoreListener = loadMoreListener;
      adapter = new OneFixedAdapter(itemTypes,footerType,this);
    } else {
      enableLoadMore = false;
      adapter = new OneFixedAdapter(itemTypes,null,null);
    }
    recyclerView.setAdapter(adapter);
    onRefresh();
  }

  public void initWithFooter(SwipeRefreshLayout.OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener, OneItemType footerType,OneItemType... oneItemTypes) {
    if (refreshListener != null) {
      enableSwipeRefresh = true;
      onRefreshListener = refreshListener;
    } else {
      enableSwipeRefresh = false;
      smartRefreshLayout.setEnabled(false);
    }
    ArrayList<OneItemType> itemTypes = new ArrayList<>(Arrays.asList(oneItemTypes));
    if (loadMoreListener != null) {
      enableLoadMore = true;
      onLoadMoreListener = loadMoreListener;
      adapter = new OneFixedAdapter(itemTypes,footerType,this);
    } else {
      enableLoadMore = false;
      adapter = new OneFixedAdapter(itemTypes,null,null);
    }
    recyclerView.setAdapter(adapter);
    onRefresh();
  }

  public OneRecyclerViewFixed(Context context) {
    this(context, null);
  }

  public OneRecyclerViewFixed(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * getBindLayout is a virtual call made before any subclass constructor body runs, so overrides
   * must not read their own fields. The layout must provide srl_wrapper as a SmartRefreshLayout,
   * plus rv_wrapper and view_empty.
   */
  public OneRecyclerViewFixed(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, getBindLayout(), this);
    smartRefreshLayout = findViewById(R.id.srl_wrapper);
    smartRefreshLayout.setOnRefreshListener(new TaskDispatcher(this,29));
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    oneLoadingLayout = new OneLoadingLayout(getContext());
    oneLoadingLayout.setLayoutParams(params);

    recyclerView = findViewById(R.id.rv_wrapper);
    layoutManager = new GridLayoutManagerWrapper(1);
    layoutManager.setSpanSizeLookup(new SpanSizeLookupFactory(this,2));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new LoadMoreScrollListener(this,2));
    emptyView = findViewById(R.id.view_empty);
    emptyView.setOnClickListener(new EmptyViewFixedClickListener(this));
  }

  public int getBindLayout(){
    return R.layout.layout_one_recycler;
  }

  @Override
  public void onRefresh() {
    // Refresh goes through smartRefreshLayout.autoRefresh, which starts the layout's animated
    // refresh instead of calling the listener directly, and it is skipped while a page load is
    // showing.
    if (onRefreshListener != null) {
      if (oneLoadingLayout == null || !oneLoadingLayout.isLoading()) {
        smartRefreshLayout.autoRefresh();
      }
    }
  }

  public void onLoadMore() {
    if (onLoadMoreListener != null) {
      // Locks pull-to-refresh for the length of the page load; addData or stopLoadingMore unlock
      // it.
      if (enableSwipeRefresh) {
        smartRefreshLayout.setEnabled(false);
      }
      if (oneLoadingLayout != null) {
        oneLoadingLayout.setLoading(true);
      }
      // the load-more listener wraps the fragment that loads the next page
      ((BaseLikeShipFragment)((TaggedDelegate)onLoadMoreListener).target).loadAnchors(false);
    }
  }

  /**
   * Returns false instead of failing when the refresh layout was never found.
   */
  public boolean isRefreshing() {
    return smartRefreshLayout!=null && smartRefreshLayout.isRefreshing();
  }


    /**
     * Answers with the refresh layout's result instead of this frame's own default.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return smartRefreshLayout.canScrollVertically(direction);
    }

    public void notifyPosition(int position){
    adapter.notifyItemChanged(position);
  }

  /**
   * Replaces all rows and rebinds them. A null or empty list shows the placeholder; otherwise the
   * placeholder is hidden and the list returns to the top. finishRefresh ends the refresh
   * animation in every case.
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
    smartRefreshLayout.finishRefresh();
  }

  /**
   * Like setData, but never changes the placeholder's visibility.
   */
  public void setDataNoDealWithEmptyView(List<Object> data){
    adapter.data = data;
    adapter.notifyDataSetChanged();
    if (data != null && !data.isEmpty()) {
      recyclerView.scrollToPosition(0);
    }
    smartRefreshLayout.finishRefresh();
  }

  /**
   * Appends in place, so adapter.data must be a non-null mutable list. Example: 8 rows plus a page
   * of 4 sends notifyItemRangeInserted(8, 4). Loading ends and the refresh lock is released even
   * for an empty or null page.
   */
  public void addData(List<Object> data){
    if (data != null && !data.isEmpty()) {
      int start = adapter.data.size();
      adapter.data.addAll(data);
      adapter.notifyItemRangeInserted(start, data.size());
    }
    if (oneLoadingLayout != null) {
      oneLoadingLayout.setLoading(false);
    }
    if (enableSwipeRefresh) {
      smartRefreshLayout.setEnabled(true);
    }
  }

  /**
   * The header gets full-width, content-height params and is appended to the adapter's header
   * list, and then the whole adapter is rebound.
   */
  public void addHeader(View header){
    header.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    adapter.headers.add(new FooterViewHolder(3,header));
    adapter.notifyDataSetChanged();
  }

  // the footer holder's view replaces the loading layout created in the constructor
  @Override
  public void onCreateFooter(OneViewHolder holder) {
    // Views of any other class are ignored, and the current loading layout stays in place.
    View view = holder.itemView;
    if (view instanceof OneLoadingLayout) {
      oneLoadingLayout = (OneLoadingLayout) view ;
    }
  }

  /**
   * Re-points oneLoadingLayout each time the footer is rebound, because a recycled holder may
   * carry a different view. The loading flag and visibility then land on whichever footer view is
   * bound now.
   */
  @Override
  public void onFooterUpdate(OneViewHolder holder) {
    View view = holder.itemView;
    if (view instanceof OneLoadingLayout) {
      oneLoadingLayout = (OneLoadingLayout)view ;
    }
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

  /**
   * Unlike setSpanCount, this is guarded against a missing layout manager.
   */
  public void setOrientation(int orientation){
    if (layoutManager != null) {
      layoutManager.setOrientation(orientation);
    }
  }

  public OneFixedAdapter getAdapter(){
    return adapter;
  }

  public void stopRefreshing(){
    smartRefreshLayout.finishRefresh();
  }

  /**
   * Ends a page load without new data, which hides the loading view and releases the refresh lock
   * taken in onLoadMore.
   */
  public void stopLoadingMore() {
    if (oneLoadingLayout != null) {
      oneLoadingLayout.setLoading(false);
    }
    if (enableSwipeRefresh) {
      smartRefreshLayout.setEnabled(true);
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

  public View getEmptyView(){
    return emptyView;
  }


  public RecyclerView getRecyclerView(){
    return recyclerView;
  }
}
