/*
 * Draws a "discount corner" ribbon: a filled diagonal band across the view's top-left corner with
 * text laid along a diagonal inside it. Colour, text and text size come from the DiscountCorner
 * attributes in init, which also sets up both paints. The band and text paths depend on the view
 * size, so onSizeChanged rebuilds them and must run before onDraw can use them.
 */
package com.obnotro.livchat.module.billing.ui.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.R;

public class SaveMoneyView extends View {

    private String saveMoney = "Save 10%";

    private int cornerColor;
    private float textSize;
    private String text;


    private Paint backgroundPaint;
    private Paint textPaint;

    private Path textPath;
    private Path backgroundPath;

    private int mWidth;
    private int mHeight;
    private int textOffsetX;

    public SaveMoneyView(Context context) {
        super(context);
        init(null);
    }

    public SaveMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SaveMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Without attributes the fields keep their Java defaults: colour 0 (fully transparent), text
     * size 0 and null text.
     */
    private void init(AttributeSet attrSet) {
        TypedArray ta = null;
        if (attrSet != null) {
            // Indices 0, 1 and 2 below index into R.styleable.DiscountCorner, so they must follow
            // its order.
            ta = getContext().obtainStyledAttributes(attrSet, R.styleable.DiscountCorner);
        }
        if (ta != null) {
            try {
                cornerColor = ta.getColor(0, Color.RED);
                textSize = ta.getDimension(2, 12.0F);
                text = ta.getString(1);
            } finally {
                // Recycling in finally returns the TypedArray even if a getter throws.
                ta.recycle();
            }
        }

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(cornerColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
    }

    /**
     * Outer edge runs from (mWidth, 0) to (0, mHeight) and inner edge from (0, mHeight/2) to
     * (mWidth/2, 0); for 100x100 the vertices are (0,100), (0,50), (50,0), (100,0).
     */
    private void initBackgroundPath() {
        backgroundPath = new Path();
        backgroundPath.moveTo(0, mHeight);
        backgroundPath.lineTo(0, mHeight / 2);
        backgroundPath.lineTo(mWidth / 2, 0);
        backgroundPath.lineTo(mWidth, 0);
        backgroundPath.close();
    }

    private void initSize(int w, int h) {
        mWidth = w;
        mHeight = h;

        // Text geometry and band geometry are both recomputed from the new size on each call.
        initTextPath();

        initBackgroundPath();

    }

    private void initTextPath() {
        textPath = new Path();
        // Three quarters of the height lies halfway between the band's edges on the left side, 50
        // and 100 for a height of 100; integer division runs first, so 102 gives 25*3 = 75.
        int center = mHeight / 4 * 3;
        int textHeight = getTextHeight(textPaint);
        int textWidth = getTextWidth(textPaint, text);

        int a = center + textHeight / 2;
        // The baseline runs from (0, a) to (a, 0), so its length is a times the square root of
        // two; with a center of 75 and a text height of 20, a = 85 and h = 120, and text 60 wide
        // gets offset 60 - 30 = 30 to sit centred.
        int h = (int) Math.sqrt(2 * Math.pow(a, 2));
        textOffsetX = h / 2 - textWidth / 2;

        textPath.moveTo(0, a);
        textPath.lineTo(a, 0);

        textPath.close();
    }

    /**
     * 获取文本高度
     */
    public int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    /**
     * 获取文本宽度
     */
    public int getTextWidth(Paint paint, String text) {
        int iRet = 0;
        if (!TextUtils.isEmpty(text)) {
            iRet = (int) paint.measureText(text);
        }
        return iRet;
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paths are null until the first onSizeChanged call.
        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawTextOnPath(text, textPath, textOffsetX, 0, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(w, h);
    }


}
