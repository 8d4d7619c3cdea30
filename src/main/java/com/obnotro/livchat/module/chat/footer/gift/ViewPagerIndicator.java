/*
 * Draws a page indicator: a rounded track with a one-page-wide rounded highlight that slides as a
 * ViewPager or ViewPager2 scrolls. The canvas origin is moved to the view's center, so both
 * rectangles use center-based coordinates. The page count and the view width set the highlight
 * width, which is recomputed when either changes. Scroll callbacks pass the position and fraction
 * to move, which sets the horizontal offset and redraws. In right-to-left layouts the highlight
 * starts at the right edge and moves left.
 */
package com.obnotro.livchat.module.chat.footer.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.module.home.HomePageChangeListener;
import com.obnotro.livchat.utility.UIHelper;

public class ViewPagerIndicator extends View {

    private int defaultColor;
    private int selectedColor;
    /**
     * The width of one page's slot, equal to the view width divided by the page count.
     */
    private float indicatorWidth;
    private Paint paint;
    private int mPosition;
    private int pageCount = 0;
    private float radius;
    /**
     * The highlight's shift from its starting slot, in pixels.
     */
    private float offsetX;
    private final boolean isRTL;

    /**
     * The track rectangle, centered on the origin and filling the whole view.
     */
    private RectF rectF = new RectF();
    private RectF currentRectF = new RectF();

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyleable(context, attrs);
        isRTL = UIHelper.isRTL(context);
        initPaint();
    }

    private void setStyleable(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.ViewPagerIndicator);
        // Index 1 holds the highlight color and index 0 the track color. The second arguments
        // apply when the attribute is missing.
        selectedColor = ta.getColor(1, -1);
        defaultColor = ta.getColor(0, -3289651);
        ta.recycle();
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages nothing is drawn, and indicatorWidth has not been computed.
        if (pageCount <= 0) {
            return;
        }
        // All drawing below is relative to the view's center.
        canvas.translate(getWidth() * 1f / 2, getHeight() * 1f / 2);
        paint.setColor(defaultColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setColor(selectedColor);
        paint.setStrokeWidth(radius);
        float left1;
        float right1;

        // For example, with width 200, 2 pages and position 0, indicatorWidth is 100.
        // Left-to-right gives the highlight -100 to 0, the left half. In RTL, offsetX is 200,
        // giving 0 to 100, the right half.
        if (isRTL) {
            left1 = -(pageCount - 1) * 0.5f * indicatorWidth - indicatorWidth * 1.5f + offsetX;
            right1 = -(pageCount - 1) * 0.5f * indicatorWidth - indicatorWidth * 0.5f + offsetX;
        } else {
            left1 = -(pageCount - 1) * 0.5f * indicatorWidth - indicatorWidth * 0.5f + offsetX;
            right1 = -(pageCount - 1) * 0.5f * indicatorWidth + indicatorWidth * 0.5f + offsetX;
        }
        currentRectF.left = left1;
        currentRectF.right = right1;
        canvas.drawRoundRect(currentRectF, radius, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rectF.left = -w * 1f / 2;
        rectF.top = -h * 1f / 2;
        rectF.right = w * 1f / 2;
        rectF.bottom = h * 1f / 2;
        // The corner radius equals the full height, so the track and the highlight have rounded
        // ends.
        radius = h;
        initCurrentRectF();
    }

    private void initCurrentRectF() {
        if (pageCount > 0) {
            // For example, width 300 with 3 pages gives slots 100 wide.
            indicatorWidth = getWidth() * 1.0F / pageCount;
            if (isRTL) {
                // onDraw recomputes left and right from offsetX, so only top and bottom set here
                // affect drawing.
                currentRectF.left = getWidth() * 1.0F / 2 - indicatorWidth;
                currentRectF.right = getWidth() * 1.0F / 2;
                // In RTL the offset is counted down from the full width; position 1 with width 300
                // and 3 pages gives 200.
                offsetX = getWidth() - indicatorWidth * mPosition;
            } else {
                currentRectF.left = -getWidth() * 1.0F / 2;
                currentRectF.right = currentRectF.left + indicatorWidth;
                offsetX = indicatorWidth * mPosition;
            }
            currentRectF.top = -getHeight() * 1.0F / 2;
            currentRectF.bottom = getHeight() * 1.0F / 2;
        }
    }

    /**
     * positionOffset is the fraction scrolled toward the next page. For example, left-to-right
     * position 1 with offset 0.5 and a slot width of 100 gives offsetX 150.
     */
    public void move(int position, float positionOffset) {
        mPosition = position;
        if (isRTL) {
            offsetX = getWidth() - (mPosition + positionOffset) * indicatorWidth;
        } else {
            offsetX = (mPosition + positionOffset) * indicatorWidth;
        }
        invalidate();
    }

    public ViewPagerIndicator setViewPager(ViewPager viewPager) {
        // The adapter must already be set, and its count is read only at this call.
        return setViewPager(viewPager, viewPager.getAdapter().getCount());
    }

    public ViewPagerIndicator setViewPager(ViewPager viewPager, int itemCount) {
        pageCount = itemCount;
        initCurrentRectF();
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this, 4));
        return this;
    }

    public ViewPagerIndicator setViewPager(ViewPager2 viewPager2) {
        return setViewPager(viewPager2, viewPager2.getAdapter().getItemCount());
    }

    public void unSetViewPager(ViewPager2 viewPager2) {
        viewPager2.unregisterOnPageChangeCallback(callback);
    }

    // The pager's scroll moves the highlight, as HomePageChangeListener does for a ViewPager.
    final private ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            move(position, positionOffset);
        }
    };

    public ViewPagerIndicator setViewPager(ViewPager2 viewPager2, int itemCount) {
        // Unregistering first means repeated calls with the same pager never register the shared
        // callback twice.
        unSetViewPager(viewPager2);
        pageCount = itemCount;
        initCurrentRectF();
        viewPager2.registerOnPageChangeCallback(callback);
        return this;
    }

    /**
     * onDraw reads these colors, so they appear from the next redraw.
     */
    public void setIndicatorColor(int bgColor, int indicatorColor) {
        defaultColor = bgColor;
        selectedColor = indicatorColor;
    }
}
