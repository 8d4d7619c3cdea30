/*
 * Dims its whole area with a translucent black rectangle drawn in onDraw. A FrameLayout draws in
 * onDraw before it draws its children, so the shade sits beneath any child views.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class HollowLayout extends FrameLayout {
    /**
     * The alpha byte 0xb3 is 179 of 255, so the black is about 70% opaque.
     */
    private static final int SHADOW_COLOR = 0xb3000000;
    private static final int HOLLOW_COLOR = 0x00000000;//透明color

    private RectF mRectF;
    private Paint mPaint;
    private Xfermode mXfermode;
    private OnDrawHollowListener onDrawHollowListener;

    public HollowLayout(Context context) {
        this(context, null);
    }

    public HollowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, so without this call the shade would never be drawn.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is sized once, at the first draw, so later size changes keep that first
        // width and height.
        if (mRectF == null)
            mRectF = new RectF(0, 0, getWidth(), getHeight());
        mPaint.setColor(SHADOW_COLOR);

        canvas.drawRect(mRectF, mPaint);
        mPaint.setXfermode(mXfermode);
        mPaint.setColor(HOLLOW_COLOR);
    }

    public void setOnDrawHollowListener(OnDrawHollowListener onDrawHollowListener) {
    }
}
