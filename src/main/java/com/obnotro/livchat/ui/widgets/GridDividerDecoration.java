/*
 * Spaces and draws dividers for grid and staggered-grid RecyclerViews. Offsets give each item a
 * right and bottom gap of dividerSize, dropped for the last column and the last row, with the two
 * roles swapped for horizontal staggered grids. onDraw paints a line below and to the right of
 * each visible child, plus a top line over the first visible row. Any other layout manager gets
 * both gaps on every item.
 */
package com.obnotro.livchat.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    // 分割线尺寸（px）
    public int dividerSize;
    /**
     * Offsets reserve dividerSize, but onDraw sizes the lines below and beside items from this
     * drawable's intrinsic width and height, so it must be set before drawing.
     */
    public Drawable divider; // 分割线的 Drawable

    /**
     * Needs an adapter on parent, because its item count decides which items fall in the last row.
     */
    @Override public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //获取Recyclerview中布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        //其他的布局管理器适配(比如瀑布流布局,只需要添加此处代码段即可.)
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        //获取RecyclerView列表所有项总数
        int itemCount = parent.getAdapter().getItemCount();
        // 最下一行不绘制底栏

        final int bottom;
        final int right;
        if (layoutManager instanceof GridLayoutManager) {
            // The last row starts at itemCount minus that row's size: with 7 items and 3 spans, (6
            // % 3) + 1 = 1, so only item 6 loses its bottom gap; with 6 items, (5 % 3) + 1 = 3, so
            // items 3 to 5 do.
            bottom = itemPosition >= itemCount - ((itemCount - 1) % spanCount + 1) ? 0 : dividerSize;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1) {
                bottom = itemPosition >= itemCount - ((itemCount - 1) % spanCount + 1) ? 0 : dividerSize;
            } else {
                // In a horizontal staggered grid, spans run down each column, so the item ending a
                // column, at positions 2, 5 and 8 with 3 spans, loses its bottom gap instead.
                bottom = (itemPosition + 1) % spanCount == 0 ? 0 : dividerSize;
            }
        } else {
            bottom = dividerSize;
        }

        if (layoutManager instanceof GridLayoutManager) {
            // With 3 spans, positions 2, 5 and 8 end a row and get no right gap.
            right = (itemPosition + 1) % spanCount == 0 ? 0 : dividerSize;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1) {
                right = (itemPosition + 1) % spanCount == 0 ? 0 : dividerSize;
            } else {
                right = itemPosition >= itemCount - ((itemCount - 1) % spanCount + 1) ? 0 : dividerSize;
            }
        } else {
            right = dividerSize;
        }
        outRect.set(0, 0, right, bottom);
    }

    @Override public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //绘制水平分割线
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Each horizontal line is widened by the drawable's intrinsic width so it also covers
            // the corner where it meets the vertical line at the child's right.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int spanCount = -1;
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
            //第一行顶部也绘制分割线
            if (i < spanCount) {
                divider.setBounds(left, child.getTop(), right, child.getTop() + dividerSize);
                divider.draw(c);
            }
        }

        //每一项右侧绘制竖直分割线
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
