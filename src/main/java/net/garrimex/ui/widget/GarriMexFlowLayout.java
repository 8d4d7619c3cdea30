/*
 * Measures children, with their margins, into rows that wrap when the next child would pass the
 * inner width. It sizes itself to the widest row and the sum of the row heights. onLayout repeats
 * the same wrapping from the measured sizes. When the horizontal gravity is centre, it shifts each
 * row by half its spare room. GONE children take no space.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new row when one no longer fits (rows centred by setGravity). */
public class GarriMexFlowLayout extends ViewGroup {
    /**
     * Only the horizontal bits are read, and only CENTER_HORIZONTAL, which Gravity.CENTER also
     * contains, changes placement.
     */
    private int gravity = Gravity.START;

    public GarriMexFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width never wraps, so all children go on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole spec with no width used yet, so its size
            // does not depend on which row it lands in.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check puts a child wider than the row on a row of its own, with no empty
            // row before it. For example, with an inner width of 100 and widths 60 and 50, 60 fits
            // and 60 + 50 > 100 wraps, so widest is 60 and both rows add to the height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // resolveSize fits the wanted size to the parent's spec, so an EXACTLY spec wins over the
        // content size.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** With Gravity.CENTER_HORIZONTAL each row is centred; otherwise rows start at the left. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same limit as in onMeasure: paddingLeft + rowWidth + w > maxRight is the same test as
        // rowWidth + w > inner width.
        int maxRight = r - l - getPaddingRight();
        int y = getPaddingTop();
        int rowStart = 0;
        while (rowStart < getChildCount()) {
            // Gathers one row, then places it, shifted by half the room left when centred.
            int rowWidth = 0;
            int rowHeight = 0;
            int rowEnd = rowStart;
            for (; rowEnd < getChildCount(); rowEnd++) {
                View child = getChildAt(rowEnd);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (rowWidth > 0 && getPaddingLeft() + rowWidth + w > maxRight) {
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            int x = getPaddingLeft();
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                // For example, with width 300, padding 10 on each side and a row of 200, maxRight
                // is 290 and x = 10 + (290 - 10 - 200) / 2 = 50; an over-wide row gets no negative
                // shift.
                x += Math.max(0, (maxRight - getPaddingLeft() - rowWidth) / 2);
            }
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                        y + lp.topMargin + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            y += rowHeight;
            // The inner loop takes at least one child unless none remain, so rowStart moves
            // forward on each pass and the loop ends.
            rowStart = Math.max(rowEnd, rowStart + 1);
        }
    }

    /**
     * These four overrides make every child carry MarginLayoutParams, which the casts in measure
     * and layout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
