/*
 * Draws pageCount filled circles in a single row and paints the dot at index selected in
 * selectedColor. Size setters and setPageCount request a new layout because they change the
 * measured width, while colour and selection changes only redraw. The scroll callbacks are empty,
 * so the highlight moves only when onPageSelected or setPageCount runs.
 */
package com.obnotro.livchat.module.billing.ui.vip.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of dots, one per real page of a CycleViewPager2, with the shown page's dot in the selected
 * colour.
 */
public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and padding are used as raw pixels, with no density scaling.
     */
    private int radius = 6;
    private int dotsPadding = 20;
    private int selectedColor = 0xFFFFFFFF;
    private int unSelectedColor = 0x4DFFFFFF;
    private int pageCount;
    private int selected;
    private FrameLayout.LayoutParams inflateLayoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    public DotsIndicator(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setUnSelectedColor(int color) {
        this.unSelectedColor = color;
        invalidate();
    }

    public void setDotsPadding(int padding) {
        this.dotsPadding = padding;
        requestLayout();
    }

    /** How the pager places the indicator inside itself. */
    public void setInflateLayoutParams(FrameLayout.LayoutParams params) {
        this.inflateLayoutParams = params;
    }

    public FrameLayout.LayoutParams getInflateLayoutParams() {
        return inflateLayoutParams;
    }

    public void setPageCount(int pageCount, int selected) {
        this.pageCount = pageCount;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with three pages and the defaults: 3·12 + 2·20 = 76 wide and 12 high. Zero pages
        // measure 0 wide.
        int width = pageCount <= 0 ? 0 : pageCount * radius * 2 + (pageCount - 1) * dotsPadding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pageCount; i++) {
            // A selected index outside 0..pageCount-1 leaves every dot in the unselected colour.
            paint.setColor(i == selected ? selectedColor : unSelectedColor);
            // Dot centres step by 2·radius + padding. With the defaults they fall at x = 6, 38 and
            // 70, and y is always radius.
            canvas.drawCircle(radius + i * (radius * 2 + dotsPadding), radius, radius, paint);
        }
    }
}
