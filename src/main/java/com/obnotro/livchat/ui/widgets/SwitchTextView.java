/*
 * Shows a vertical ticker of text rows. Four row rectangles are laid out in onSizeChanged, and a
 * main-looper Handler message re-posts itself every 2800 ms, each time starting an 800 ms animator
 * that slides every row up one row height while cross-fading alphas. When it ends, resetLocation
 * moves the rectangles back and rotates the first text to the end, so rows appear to scroll
 * continuously; onDraw pairs texts, rectangles and alphas by index.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwitchTextView extends View implements Handler.Callback {


    /**
     * Number of row slots laid out, and the minimum list size setTexts accepts.
     */
    private static final int MAX_SHOW_TEXT = 4;
    private final static int AUTO_ROLL = 1001;
    private int width;
    private int height;

    private List<Rect> rects;
    private List<Integer> alphaList;
    private List<String> textList;

    private Handler uiHandler;

    private int singleHeight;

    private int firstTop;
    private Paint textPaint;
    /**
     * Padding in pixels, taken off both top and bottom before the height is split into rows.
     */
    private int space = 10;


    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchTextView(Context context) {
        super(context);
        init();
    }


    private void drawText(Canvas canvas, String text, Rect rect, int alpha) {
        canvas.save();

        //文本测量
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.top - fontMetrics.bottom;
        // fontTotalHeight is negative, so offY is centerY - (top + bottom) / 2; with top -40 and
        // bottom 10 the baseline sits 15 px below the center.
        int offY = (int) (rect.centerY() - fontTotalHeight / 2 - fontMetrics.bottom);

        textPaint.setAlpha(alpha);
        canvas.drawText(text, rect.centerX(), offY, textPaint);

        canvas.restore();
    }


    private void init() {

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textList = new ArrayList<>();
        rects = new ArrayList<>();
        alphaList = new ArrayList<>();

        uiHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Runs after each roll: the rects, now one row higher, drop back one row and the first text
     * moves last, so each slot shows what the slot below showed. The alphas equal updateLocation's
     * values at fraction 1, shifted up a slot, so nothing jumps.
     */
    public final void resetLocation() {
        for (Rect rect : rects) {
            rect.offset(0, singleHeight);
        }

        //刷新颜色
        if (alphaList != null && alphaList.size() >= MAX_SHOW_TEXT) {
            alphaList.set(0, 80);
            alphaList.set(1, 160);
            alphaList.set(2, 80);
            alphaList.set(3, 0);
        }

        if (textList != null && textList.size() > 0) {
            String remove = textList.remove(0);
            textList.add(remove);
        }

        postInvalidate();
    }


    private void startLoop() {
        // Moves row 0's top up one row, e.g. from 10 to -90 when singleHeight is 100;
        // updateLocation puts row i at value + i * 100.
        ValueAnimator animator = ValueAnimator.ofInt(firstTop, firstTop - singleHeight);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            float fraction = animation.getAnimatedFraction();
            updateLocation(value, fraction);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetLocation();
            }
        });
        animator.setDuration(800);
        animator.start();
    }

    /**
     * As fraction runs 0 to 1, row 0 fades out, row 1 dims from 160 to 80, row 2 brightens from 80
     * to 160 and row 3 fades in from 0 to 80.
     */
    final void updateLocation(int updateValue, float fraction) {

        for (int i = 0; i < rects.size(); i++) {
            rects.get(i).offsetTo(0, updateValue + i * singleHeight);
            if (i == 0) {
                alphaList.set(0, (int) (80 - 80 * fraction));
            } else if (i == 1) {
                alphaList.set(1, (int) (160 - 80 * fraction));
            } else if (i == 2) {
                alphaList.set(2, (int) (80 + 80 * fraction));
            } else if (i == 3) {
                alphaList.set(3, (int) (0 + 80 * fraction));
            }
        }
        postInvalidate();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case AUTO_ROLL:
                // Re-posting first keeps ticks 2800 ms apart, leaving 2000 ms of rest after each
                // animation.
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2800);
                startLoop();
                break;
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uiHandler.removeMessages(AUTO_ROLL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textList.size() > 0) {
            canvas.save();
            // Bounded by all three lists so no index is read past any of them.
            for (int i = 0; i < rects.size() && i < textList.size() && i < alphaList.size(); i++) {
                drawText(canvas, textList.get(i), rects.get(i), alphaList.get(i));
            }
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        firstTop = space;
        // Three rows fill the padded height; height 320 gives rows at tops 10, 110, 210 and 310,
        // the fourth mostly below the view with alpha 0 until it slides in.
        singleHeight = (height - space - space) / 3;
        // rebuild the layout from scratch so repeated size changes don't stack entries
        rects.clear();
        alphaList.clear();
        for (int i = 0; i < MAX_SHOW_TEXT; i++) {
            rects.add(new Rect(0, space + i * singleHeight, width, space + (i + 1) * singleHeight));
        }
        alphaList.add(50);
        alphaList.add(190);
        alphaList.add(50);
        alphaList.add(0);
        // The roll only starts here if texts were already set; texts set later need startSwitch.
        if (textList.size() > 0) {
            uiHandler.removeMessages(AUTO_ROLL); // one roll chain, however often the size changes
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2000);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setTexts(List<String> strings) {
        // Short or null lists are ignored and leave the current texts unchanged.
        if (strings == null || strings.size() < MAX_SHOW_TEXT) {
            return;
        }
        textList.clear();
        textList.addAll(strings);
        postInvalidate();
    }

    public void startSwitch() {
        // Clearing first keeps a single roll chain when startSwitch is called repeatedly.
        stopSwitch();
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(AUTO_ROLL), 2800);
    }

    public void stopSwitch() {

        uiHandler.removeMessages(AUTO_ROLL);
        uiHandler.removeMessages(-1);
        uiHandler.removeCallbacksAndMessages(null);
    }
}
