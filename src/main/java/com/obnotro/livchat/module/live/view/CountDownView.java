/*
 * Shows a countdown badge over a video call and ends the call when time runs out. start replaces
 * any running timer with a new CountDownTicker built from the duration and interval, pops the
 * badge in with scale and alpha, and marks hasStart. cancel stops the timer and the text pulse,
 * clears hasStart and fades the badge out. playTextAnimator and postCountDownFinish are
 * package-private, for callers in this package. postCountDownFinish treats the listener as a
 * VideoChatFragment and ends the call with the reason count_down_finish.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.account.AccountManager;
import app.databinding.AbstractTitleBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.concurrent.atomic.AtomicBoolean;

public class CountDownView extends FrameLayout {

    private final int COUNT_DOWN_INTERVAL = 1000;
    private int mViewFlag = -1;

    private CountDownTimer countDownTimer;
    /**
     * True between start and cancel.
     */
    private AtomicBoolean hasStart = new AtomicBoolean(false);
    private ViewEventListener countDownListener;

    public static int COUNT_DOWN_TYPE = 0;
    public static int LUCK_DRAW_TYPE = 1;

    AbstractTitleBinding binding;
    private AnimatorSet textAnimator;
    private int DURATION = 300;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = (AbstractTitleBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.view_alarm, this, true);
    }

    private void playCountDownAnimator() {
        // Starts transparent but visible, so the scale-and-fade pop-in is seen from nothing.
        setAlpha(0);
        setVisibility(VISIBLE);
        ViewAnimations.playTogether(
                ViewAnimations.scaleAnimator(this, DURATION, new AccelerateDecelerateInterpolator(), 0, 1),
                ViewAnimations.alphaAnimator(this, DURATION, new AccelerateDecelerateInterpolator(), 0, 1),
                ViewAnimations.scaleAnimator(binding.titleTv, DURATION, new OvershootInterpolator(), 0, 1)
        ).start();
    }

    final void playTextAnimator() {
        // The pulse is built once and reused on later calls.
        if (textAnimator == null) {
            ObjectAnimator rightStateAnimator = ViewAnimations.scaleAnimator(binding.titleTv, DURATION, new OvershootInterpolator(), 0.4f, 1f);
            ObjectAnimator rightAlphaAnimator = ViewAnimations.alphaAnimator(binding.titleTv, DURATION, new OvershootInterpolator(), 0.8f, 1f);
            ObjectAnimator leftStateAnimator = ViewAnimations.scaleAnimator(binding.titleTv, DURATION, new OvershootInterpolator(), 1f, 2f);
            ObjectAnimator leftAlphaAnimator = ViewAnimations.alphaAnimator(binding.titleTv, DURATION, new OvershootInterpolator(), 1f, 0.3f, 0);

            AnimatorSet rightAnimatorSet = ViewAnimations.playTogether(rightStateAnimator, rightAlphaAnimator);
            AnimatorSet leftAnimatorSet = ViewAnimations.playTogether(leftStateAnimator, leftAlphaAnimator);
            // The delay is 1000 − 2 × 300 = 400 ms. So a 300 ms grow-in, a 400 ms pause and a 300
            // ms fade-out add up to one 1000 ms tick.
            leftAnimatorSet.setStartDelay(COUNT_DOWN_INTERVAL - DURATION * 2);
            textAnimator = new AnimatorSet();
            textAnimator.playSequentially(rightAnimatorSet, leftAnimatorSet);
        }
        // A pulse still running is restarted from the beginning.
        if (textAnimator.isRunning()) {
            textAnimator.cancel();
        }
        textAnimator.start();
    }

    final void postCountDownFinish() {
        if (countDownListener != null) {
            // The listener must be a VideoChatFragment; any other ViewEventListener throws a
            // ClassCastException here.
            VideoChatFragment fragment = (VideoChatFragment) countDownListener;
            if (AccountManager.getInstance().isFlagSet()) {
                // pendingRetry is set only when the account flag is set. The error reason and
                // finishCall apply in every case.
                fragment.pendingRetry = true;
            }
            fragment.eventParams.put("error_reason", "count_down_finish");
            fragment.endCallByUser();
        }
    }

    private void postCountDownStart() {
    }

    public void cancel() {
        if (textAnimator != null) {
            textAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing the field lets the next start skip cancelling.
        countDownTimer = null;
        hasStart.set(false);
        ViewAnimations.animateVisibility(GONE, CountDownView.this, false);
    }

    public void setCountDownListener(ViewEventListener listener) {
        countDownListener = listener;
    }

    public void start(long duration) {
        // Defaults to one-second ticks.
        start(duration, 1000);
    }

    public void start(long duration, long interval) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = createCountDown(duration, interval);
        countDownTimer.start();
        playCountDownAnimator();
        postCountDownStart();
        hasStart.set(true);
    }

    private CountDownTimer createCountDown(long millisInFuture, long countDownInterval) {
        return new CountDownTicker(this, millisInFuture, countDownInterval, countDownInterval);
    }
}
