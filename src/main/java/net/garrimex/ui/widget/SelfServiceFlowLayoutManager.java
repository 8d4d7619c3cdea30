/*
 * Lays out RecyclerView items as a fixed, non-scrolling tile grid. SelfServiceGridPlanner assigns
 * each item a row, column and spans, and this class converts those into pixel rectangles cached by
 * adapter position, then lays out only the items whose rectangle meets the visible area. Spans
 * come from the adapter when it implements SpanSizeProvider; otherwise every tile is 1×1.
 * onMeasure reports the full content height, so the RecyclerView grows to fit the grid instead of
 * scrolling. Rectangles are recomputed when the width, item count, layout direction or fill mode
 * changes, using the RecyclerView reference held between attach and detach.
 */
package net.garrimex.ui.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelfServiceFlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Implemented by the adapter to give each position's column and row span. The planner raises
     * values below 1 to 1 and caps widths at spanCount.
     */
    public interface SpanSizeProvider {
        int getItemWidthUnits(int position);
        int getItemHeightUnits(int position);
    }

    private final int spanCount;
    private final int horizontalGapPx;
    private final int verticalGapPx;
    private final int minRowUnitHeightPx;
    /**
     * Pixel rectangle per position in content coordinates, before verticalOffset is subtracted.
     * Clearing the array forces a recompute on the next layout pass.
     */
    private final SparseArray<Rect> itemRects = new SparseArray<>();

    private RecyclerView recyclerView;
    /**
     * Offset subtracted from every tile's top at layout time. It is clamped whenever the
     * rectangles are recomputed.
     */
    private int verticalOffset;
    private int contentHeight;
    /**
     * Inputs recorded at the last recompute in onLayoutChildren; needRecalculate compares against
     * them.
     */
    private int lastLayoutWidth;
    private int lastItemCount;
    private boolean lastIsRtl;
    /** 默认 BACKFILL。 */
    private SelfServiceGridPlanner.FillMode fillMode = SelfServiceGridPlanner.FillMode.BACKFILL;

    public SelfServiceFlowLayoutManager(int spanCount, int horizontalGapPx, int verticalGapPx, int minRowUnitHeightPx) {
        // Constructor inputs are clamped: at least one column, and gaps and minimum row height are
        // never negative.
        this.spanCount = Math.max(1, spanCount);
        this.horizontalGapPx = Math.max(0, horizontalGapPx);
        this.verticalGapPx = Math.max(0, verticalGapPx);
        this.minRowUnitHeightPx = Math.max(0, minRowUnitHeightPx);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT. Children are re-measured exactly to their tile size in fill
        // regardless of these params.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off because onMeasure below derives the height from the planned grid
        // itself.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        // The whole grid is sized into the parent, and scrollVerticallyBy below consumes no scroll
        // distance.
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept so that isRtl and getSpanProvider can reach the layout direction and the adapter;
        // while detached they fall back to LTR and 1×1 spans.
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        onDetachedFromWindow(view);
        recyclerView = null;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        // Without a known width, column widths cannot be derived, so the default measuring is used
        // instead.
        if (widthSize <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        if (getItemCount() == 0) {
            setMeasuredDimension(widthSize, 0);
            return;
        }

        // Rectangles are computed from the measure width so that contentHeight is ready before the
        // height is chosen.
        calculateItemRects(widthSize);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Example: contentHeight 600 under AT_MOST 500 gives 500, and under UNSPECIFIED gives 600.
        // EXACTLY always uses the size it is given.
        int desiredHeight = contentHeight;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            desiredHeight = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, heightSize);
        }
        setMeasuredDimension(widthSize, desiredHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            // With no items, scrapping removes any tiles left over from earlier data.
            detachAndScrapAttachedViews(recycler);
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }

        // The snapshot is saved only here, so a recompute done during onMeasure does not prevent
        // this one from running when the inputs changed.
        if (needRecalculate()) {
            calculateItemRects(getWidth());
            lastLayoutWidth = getWidth();
            lastItemCount = getItemCount();
            lastIsRtl = isRtl();
            // Caps the offset at content height minus visible height: content 800 with a 500 px
            // view caps it at 300, and content shorter than the view caps it at 0.
            verticalOffset = Math.min(verticalOffset, Math.max(0, contentHeight - getVerticalSpace()));
        }

        // Every attached view is scrapped on each pass; fill takes views back from the recycler by
        // position.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return 0;
    }

    private boolean needRecalculate() {
        // An empty cache also triggers a recompute, which is how setFillMode forces a new plan.
        return itemRects.size() == 0
                || lastLayoutWidth != getWidth()
                || lastItemCount != getItemCount()
                || lastIsRtl != isRtl();
    }

    private void calculateItemRects(int width) {
        itemRects.clear();
        // Example: width 360, no padding, 3 spans, 8 px gaps gives (360 - 16) / 3 = 114 px per
        // cell, leaving 2 px unused. A cell never drops below 1 px.
        int horizontalSpace = width - getPaddingLeft() - getPaddingRight();
        int cellWidth = Math.max(1, (horizontalSpace - horizontalGapPx * (spanCount - 1)) / spanCount);
        // Row unit height equals the cell width, which makes 1×1 tiles square, unless
        // minRowUnitHeightPx is larger.
        int rowUnitHeight = Math.max(cellWidth, minRowUnitHeightPx);
        int contentBottom = getPaddingTop();

        SpanSizeProvider provider = getSpanProvider();
        SelfServiceGridPlanner.PlanResult result = SelfServiceGridPlanner.plan(
                getItemCount(),
                spanCount,
                new SelfServiceGridPlanner.SpanLookup() {
                    @Override
                    public int getWidthUnits(int position) {
                        return provider == null ? 1 : provider.getItemWidthUnits(position);
                    }

                    @Override
                    public int getHeightUnits(int position) {
                        return provider == null ? 1 : provider.getItemHeightUnits(position);
                    }
                },
                fillMode
        );

        boolean rtl = isRtl();
        for (int index = 0; index < result.placements.size(); index++) {
            SelfServiceGridPlanner.Placement placement = result.placements.get(index);
            int widthUnits = placement.widthUnits;
            int heightUnits = placement.heightUnits;
            int row = placement.row;
            int col = placement.col;

            // Spanning tiles absorb the gaps they cross: with 114 px cells and 8 px gaps, a 2-wide
            // tile is 114 * 2 + 8 = 236 px wide.
            int itemWidth = cellWidth * widthUnits + horizontalGapPx * (widthUnits - 1);
            int height = rowUnitHeight * heightUnits + verticalGapPx * (heightUnits - 1);
            // In RTL, column 0 sits against the right padding, and the left edge is found by
            // subtracting the tile width, mirroring the LTR position.
            int left = rtl
                    ? width - getPaddingRight() - col * (cellWidth + horizontalGapPx) - itemWidth
                    : getPaddingLeft() + col * (cellWidth + horizontalGapPx);
            int top = getPaddingTop() + row * (rowUnitHeight + verticalGapPx);
            Rect rect = new Rect(left, top, left + itemWidth, top + height);
            // The key is the planner index, which equals adapter position because the planner
            // returns one placement per item in order.
            itemRects.put(index, rect);
            contentBottom = Math.max(contentBottom, rect.bottom);
        }

        // The content height includes both top padding (via the starting value) and bottom
        // padding.
        contentHeight = contentBottom + getPaddingBottom();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // The visible window is expressed in content coordinates, meaning the viewport shifted
        // down by verticalOffset.
        Rect visibleRect = new Rect(
                getPaddingLeft(),
                verticalOffset + getPaddingTop(),
                getWidth() - getPaddingRight(),
                verticalOffset + getVerticalSpace() + getPaddingTop()
        );

        for (int index = 0; index < getItemCount(); index++) {
            Rect itemRect = itemRects.get(index);
            // Tiles outside the window are never fetched from the recycler; null covers positions
            // that have no rectangle.
            if (itemRect == null || !Rect.intersects(visibleRect, itemRect)) {
                continue;
            }

            View itemView = recycler.getViewForPosition(index);
            addView(itemView);
            // Exact specs force each child to its tile size whatever its own layout params say;
            // sizes are at least 1 px.
            measureChildExact(itemView, itemRect.width(), itemRect.height());
            // Subtracting verticalOffset from the top and bottom converts content coordinates into
            // view coordinates.
            layoutDecorated(
                    itemView,
                    itemRect.left,
                    itemRect.top - verticalOffset,
                    itemRect.right,
                    itemRect.bottom - verticalOffset
            );
        }
    }

    private void measureChildExact(View child, int width, int height) {
        child.measure(
                View.MeasureSpec.makeMeasureSpec(Math.max(1, width), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(1, height), View.MeasureSpec.EXACTLY)
        );
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 最近一次计算得到的内容总高度（含上下内边距）。
     */
    public int getContentHeight() {
        return contentHeight;
    }

    public void setFillMode(SelfServiceGridPlanner.FillMode mode) {
        // Null is treated as BACKFILL, and an unchanged mode returns early so no layout is
        // requested.
        SelfServiceGridPlanner.FillMode safe = mode != null ? mode : SelfServiceGridPlanner.FillMode.BACKFILL;
        if (fillMode == safe) {
            return;
        }
        fillMode = safe;
        // Clearing the cache makes needRecalculate true on the next layout, even when width and
        // count are unchanged.
        itemRects.clear();
        RecyclerView view = recyclerView;
        if (view != null) {
            // A layout is requested only while attached; otherwise the cleared cache is picked up
            // by the next layout pass.
            view.requestLayout();
        }
    }

    public SelfServiceGridPlanner.FillMode getFillMode() {
        return fillMode;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private boolean isRtl() {
        RecyclerView view = getRecyclerView();
        // Uses the RecyclerView's resolved layout direction; a detached manager counts as LTR.
        return view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private SpanSizeProvider getSpanProvider() {
        RecyclerView view = getRecyclerView();
        RecyclerView.Adapter<?> adapter = view == null ? null : view.getAdapter();
        // Only an adapter that implements SpanSizeProvider is used; any other adapter yields null
        // and therefore 1×1 tiles.
        return adapter instanceof SpanSizeProvider ? (SpanSizeProvider) adapter : null;
    }
}
