/*
 * Puts a drawable divider between the items of a RecyclerView that uses LinearLayoutManager or a
 * subclass of it. getItemOffsets opens a gap the size of the divider's intrinsic height or width
 * before every item but the first. onDrawOver paints the divider in that gap on top of the items
 * and fills the space beside it with dividerColor. drawFirst, drawLast and skippedPositions change
 * only what is drawn, not the gaps. Any other layout manager makes both methods throw
 * IllegalStateException.
 */
package com.obnotro.livchat.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;

    public boolean drawFirst = false;
    public boolean drawLast = false;

    /**
     * Holds visible child indices, not adapter positions, that get no divider; contains is called
     * with a boxed int, so entries must be Integer values to match.
     */
    public ArrayList skippedPositions;
    public int leftPadding = 0;
    public int rightPadding = 0;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
     */
    public int dividerColor = -1;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param divider Drawable drawn between items.
     */
    public LinearDividerDecoration(Drawable divider) {
        super();
        this.divider = divider;
    }

    public LinearDividerDecoration(Drawable divider, boolean drawFirst, boolean drawLast, ArrayList skippedPositions) {
        this(divider);
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
        this.skippedPositions = skippedPositions;
    }

    /**
     * Paints the two strips between the divider and the RecyclerView's edges: for a vertical list,
     * from x 0 to left and from right to the full width; for a horizontal list, from y 0 to top
     * and from bottom to the full height. A new Paint is made on each call.
     */
    public final void drawDividerGap(Canvas canvas, RecyclerView parent, int left, int right, int top, int bottom) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
        if (parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            canvas.drawRect(left, 0.0F, right, top, paint);
            canvas.drawRect(left, bottom, right, parent.getHeight(), paint);
            return;
        }
        canvas.drawRect(0.0F, top, left, bottom, paint);
        canvas.drawRect(right, top, parent.getWidth(), bottom, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null) {
            return;
        }
        // Adapter position 0 gets no gap, and neither does a view with no position (-1).
        if (parent.getChildPosition(view) < 1) {
            return;
        }

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
            } else {
                outRect.left = divider.getIntrinsicWidth();
            }
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        // Initialization needed to avoid compiler warning
        int left = 0, right = 0, top = 0, bottom = 0, size;
        int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft() + leftPadding;
            right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        } else {
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starting at child 0 when drawFirst is set draws a divider over the top of the first
        // visible child; if that child is adapter item 0, no gap was reserved, so the divider
        // covers the item's edge.
        for (int i = drawFirst ? 0 : 1; i < childCount; i++) {
            if (skippedPositions != null && skippedPositions.contains(i)) {
                continue;
            }
            View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                bottom = child.getTop() - params.topMargin;
                // The divider fills the gap just above the child: a child top of 120 with no
                // margin and size 2 gives bottom 120 and top 118.
                top = bottom - size;
            } else {
                // leftPadding shifts horizontal dividers to the right: child left 100, no margin,
                // leftPadding 8 and size 2 give right 108 and left 106.
                right = child.getLeft() - params.leftMargin + leftPadding;
                left = right - size;
            }

            drawDividerGap(c, parent, left, right, top, bottom);

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // The trailing divider goes below or after the last visible child, a place for which
        // getItemOffsets never reserves space.
        if (drawLast && childCount > 0) {
            // Draw a divider after the last element
            View child = parent.getChildAt(childCount - 1);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }
            drawDividerGap(c, parent, left, right, top, bottom);
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
