/*
 * Floating countdown badge that registers itself in BillingManager's countDownViews list when
 * built, shows the remaining time as onTime ticks arrive, and can be dragged. onStartTime shows it
 * only while BillingManager reports an active countdown, and onStopTime hides it. mViewFlag keeps
 * a visibility that checkNeedShow applies once the countdown is no longer active. While dragging,
 * the position goes to BillingManager.updateViewPosition with X snapped to the nearer side edge.
 * Detaching only hides the view, so removeRegister is what drops it from the registry.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.CountDownListener;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.UIHelper;

import java.util.List;
import java.util.Objects;

import app.databinding.CardLayoutBinding2;

public class CountDownView extends FrameLayout implements CountDownListener {

    private static final String TAG = CountDownView.class.getSimpleName();

    /**
     * Type codes for onStartTime; the constructor passes COUNT_DOWN_TYPE, and onStartTime never
     * reads its argument.
     */
    public static int COUNT_DOWN_TYPE = 0;
    public static int LUCK_DRAW_TYPE = 1;

    private CardLayoutBinding2 mBinding;

    /**
     * Saved on ACTION_DOWN: the finger's offset inside the view, used while dragging, plus the
     * time and raw position used to tell a tap from a drag.
     */
    float mInnerX;
    float mInnerY;
    long mClickTime;
    float mRawX;
    float mRawY;

    String mRoot;

    /**
     * -1 means nothing pending; otherwise View.VISIBLE or View.GONE, waiting for checkNeedShow.
     */
    private int mViewFlag = -1;

    private String mPageSource;

    /**
     * DeferredTask runs later through the view's message queue rather than inline.
     */
    private void checkPosition() {
        this.post(new DeferredTask(this, 2));
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Acts only when a flag is set and the countdown is inactive, then resets the flag to -1 so it
     * is applied once.
     */
    public void checkNeedShow() {

        if (this.mViewFlag != -1 && !BillingManager.getInstance().isCountDownActive()) {
            if (this.mViewFlag == View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }

            if (this.mViewFlag == View.GONE) {
                this.setVisibility(View.GONE);
            }

            this.mViewFlag = -1;
            this.checkPosition();
        }
    }

    /**
     * Undoes the constructor's registration; onDetachedFromWindow leaves the entry in place.
     */
    public void removeRegister() {
        List countDownViews = BillingManager.getInstance().countDownViews;
        if (countDownViews.contains(this)) {
            countDownViews.remove(this);
        }
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBinding = (CardLayoutBinding2) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_count_down, this, true);
        this.setOnClickListener(new CountDownClickListener(this, context));

        List countDownViews = BillingManager.getInstance().countDownViews;
        if (!countDownViews.contains(this)) {
            countDownViews.add(this);
        }

        // Shows the badge at once if a countdown is already running when the view is built.
        onStartTime(COUNT_DOWN_TYPE);
    }

    /**
     * Returns 0 or screen width minus view width, split at the screen centre less half the view;
     * with screen 1080 and width 200 the split is 440, so 300 maps to 0 and 500 to 880.
     */
    private float getAutoX(float targetX) {
        return targetX < (float) (UIHelper.getScreenWidth(this.getContext()) / 2 - this.getWidth() / 2) ? (float) 0 : (float) (UIHelper.getScreenWidth(this.getContext()) - this.getWidth());
    }

    /**
     * Splits seconds into two-digit fields in the app locale; 3725 gives 01, 02, 05 and the
     * three-field string, while 125 has zero hours, so only 02 and 05 are used.
     */
    private void setTime(int second) {
        String hour = String.format(LocaleManager.getInstance().appLocale, "%02d", second / 3600);
        String minute = String.format(LocaleManager.getInstance().appLocale, "%02d", second / 60 % 60);
        String style_second = String.format(LocaleManager.getInstance().appLocale, "%02d", second % 60);

        String s;
        if (second / 3600 <= 0) {
            s = this.mBinding.titleText.getResources().getString(R.string.first_recharge_count_down_in_hours, minute, style_second);
        } else {
            s = this.mBinding.titleText.getResources().getString(R.string.first_recharge_count_down, hour, minute, style_second);
        }
        this.mBinding.titleText.setText(s);
    }


    @Override
    public void onDetachedFromWindow() {
        this.onStopTime(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMove(int targetX, int targetY) {
        this.setX(targetX);
        this.setY(targetY);
    }

    @Override
    public void onStartTime(int type) {
        Objects.toString(this.getContext());
        BillingManager.getInstance().isCountDownActive();
        if (BillingManager.getInstance().isCountDownActive()) {
            // A hidden window also leaves VISIBLE pending for a later checkNeedShow.
            if (this.getWindowVisibility() == View.GONE) {
                mViewFlag = View.VISIBLE;
            }

            this.setVisibility(View.VISIBLE);
            this.checkPosition();
        }
    }

    @Override
    public void onStopTime(boolean force) {
        this.setVisibility(View.GONE);
        // Only a forced stop leaves GONE pending.
        if (force) {
            this.mViewFlag = View.GONE;
        }

        Objects.toString(Thread.currentThread());
    }

    @Override
    public void onTime(int second) {
        this.setTime(second);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All paths return true, so every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL: {
                if (this.mBinding != null) {
                    this.mBinding.rootLayout.setPressed(false);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.mInnerX = event.getX();
                this.mInnerY = event.getY();
                this.mClickTime = System.currentTimeMillis();
                this.mRawX = event.getRawX();
                this.mRawY = event.getRawY();

                if (this.mBinding != null) {
                    this.mBinding.rootLayout.setPressed(true);
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Subtracting the down offset keeps the grabbed point under the finger.
                int targetX = (int) (event.getRawX() - this.mInnerX);
                int targetY = (int) (event.getRawY() - this.mInnerY);

                // Y is clamped between the top system-bar inset and screen height less view
                // height; the context must be an Activity for this cast.
                int maxTop = UIHelper.getScreenHeightWithStatusBar((Activity) this.getContext()) - this.getHeight();
                int top = UIHelper.getTopSystemBarInset(this);
                if (targetY < top) {
                    targetY = top;
                } else if (targetY > maxTop) {
                    targetY = maxTop;
                }

                this.setX(targetX);
                this.setY(targetY);

                BillingManager.getInstance().updateViewPosition(this, (int) this.getAutoX(targetX), targetY);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A tap is a release within 500 ms with under 50 px movement on each axis;
                // performClick then fires CountDownClickListener.
                if (System.currentTimeMillis() - this.mClickTime < 500 && Math.abs(event.getRawX() - this.mRawX) < 50 && Math.abs(event.getRawY() - this.mRawY) < 50) {
                    this.performClick();
                }

                // Snaps to the nearer side edge on every release, tap or drag.
                this.setX(this.getAutoX(this.getX()));
                if (this.mBinding != null) {
                    this.mBinding.rootLayout.setPressed(false);
                }
                break;
            }
        }
        return true;
    }

    public void setPageSource(String pageSource) {
        mPageSource = pageSource;
    }

    public void setRoot(String root) {
        mRoot = root;
    }
}
