/*
 * A floating image button that the user drags around the screen. A down event records the touch
 * point, moves follow the finger with the top clamped between the top system-bar inset and a
 * bottom limit, and on release a short, small movement counts as a click before the view snaps to
 * the nearer side edge. Each position change goes to an optional TranslationListener.
 * startBreathingLight fades a mask drawable in and out while a repeating animator forces redraws
 * so the mask is repainted.
 */
package com.obnotro.livchat.module.activities.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat.ui.ChatEntryAnimatorListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import androidx.core.content.res.ResourcesCompat;

public class ChatEntryView extends AppCompatImageView {

    /**
     * 相对View的位置坐标
     */
    float mInnerX;
    float mInnerY;

    /**
     * The time and raw screen position at touch-down, compared on release to tell a tap from a
     * drag.
     */
    long mClickTime;
    float mRawX;
    float mRawY;

    private TranslationListener listener = null;
    /**
     * Its values are never read; its only job is to call postInvalidate on every frame while it
     * runs.
     */
    public ValueAnimator invalidateAnimator;
    public ValueAnimator valueAnimatorAlpha;

    private int maskAlpha = 0;
    /**
     * Extra space kept free above the screen bottom when clamping a drag.
     */
    private int bottomMargin = 0;

    private Drawable maskDrawable;
    private Rect broomRect;

    public ChatEntryView(Context context) {
        this(context, null);
    }

    public ChatEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        invalidateAnimator = ValueAnimator.ofInt(0, 600);
        invalidateAnimator.addUpdateListener(animation -> postInvalidate());
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(10000);

        initMask();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the drawable nulled, drawMask skips drawing if the view is attached again.
        maskDrawable = null;
        if (invalidateAnimator != null) {
            invalidateAnimator.cancel();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.removeAllUpdateListeners();
        }
        if (valueAnimatorAlpha != null) {
            valueAnimatorAlpha.cancel();
            valueAnimatorAlpha.removeAllListeners();
            valueAnimatorAlpha.removeAllUpdateListeners();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask always covers the whole view.
        broomRect.left = 0;
        broomRect.top = 0;
        broomRect.right = w;
        broomRect.bottom = h;
        if (maskDrawable != null) {
            maskDrawable.setBounds(broomRect);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action so the view keeps receiving the move and up events after a
        // down.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Subtracting the offset recorded at down keeps the finger on the same point of
                // the view while dragging.
                int left = (int) (event.getRawX() - mInnerX);
                int top = (int) (event.getRawY() - mInnerY);

                // The context must be an Activity or this cast throws. Example: a screen height of
                // 2400, view height 160 and bottom margin 200 give a bottom limit of 2040, so a
                // drag to 2100 is clamped to 2040.
                int bottom = UIHelper.getScreenHeightWithStatusBar((Activity) getContext()) - getHeight() - bottomMargin;
                int topMargin = UIHelper.getTopSystemBarInset(this);
                if (top < topMargin) {
                    top = topMargin;
                } else if (top > bottom) {
                    top = bottom;
                }
                setX(left);
                setY(top);

                break;
            }

            case MotionEvent.ACTION_DOWN: {
                mInnerX = event.getX();
                mInnerY = event.getY();
                mClickTime = System.currentTimeMillis();
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;
            }

            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                // A tap means a release under 500 ms after the down and under 50 px from it on
                // each axis. The snap to a side edge happens for taps as well as drags.
                if (currentTime - mClickTime < 500
                        && Math.abs(event.getRawX() - mRawX) < 50 &&
                        Math.abs(event.getRawY() - mRawY) < 50) {
                    this.performClick();
                }
                setX(getAutoX(getX()));
                break;
        }
        return true;
    }

    /**
     * 设置底部浮动边距
     */
    public void setBottoMovemMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setTranslationListener(TranslationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // Reports both coordinates after every single-axis change, so one drag step fires the
        // listener twice.
        if (listener != null) {
            listener.onTranslationChanged(getX(), getY());
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (listener != null) {
            listener.onTranslationChanged(getX(), getY());
        }
    }

    /**
     * 无论往哪里移动,最终都退到左边或右边
     */
    private float getAutoX(float currentX) {
        // Integer division sets the threshold. Example: with a screen width of 1080 and a view
        // width of 160 the threshold is 540 - 80 = 460, so x = 300 snaps to 0 and x = 600 snaps to
        // 920.
        if (currentX < UIHelper.getScreenWidth(getContext()) / 2 - getWidth() / 2) {
            return 0;
        }
        return UIHelper.getScreenWidth(getContext()) - getWidth();
    }

    public void startBreathingLight() {
        // Alpha rises 0 to 255 and back over 2000 ms; a repeat count of 4 gives five cycles, 10
        // seconds in total.
        valueAnimatorAlpha = ValueAnimator.ofInt(0, 255, 0);
        valueAnimatorAlpha.addUpdateListener(animation -> {
            maskAlpha = (Integer) animation.getAnimatedValue();
        });
        valueAnimatorAlpha.setDuration(2000);
        valueAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);
        valueAnimatorAlpha.setRepeatCount(4);
        valueAnimatorAlpha.addListener(new ChatEntryAnimatorListener(this, 1));
        valueAnimatorAlpha.start();
        // The redraw animator repeats without end, so it keeps invalidating until cancelled, as
        // onDetachedFromWindow does.
        invalidateAnimator.start();
    }

    private void initMask() {
        Resources resources = getResources();
        Resources.Theme theme = getContext().getTheme();
        maskDrawable = ResourcesCompat.getDrawable(resources, R.drawable.entry_light_mark, theme);
        broomRect = new Rect();
    }

    private void drawMask(Canvas canvas) {
        // Nothing is drawn at zero alpha, which is the value before the first breathing cycle
        // starts.
        if (maskAlpha <= 0) {
            return;
        }

        canvas.save();
        if (maskDrawable != null) {
            maskDrawable.setAlpha(maskAlpha);
            maskDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
