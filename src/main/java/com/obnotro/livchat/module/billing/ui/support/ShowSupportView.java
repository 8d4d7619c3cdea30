/*
 * Custom layout that shows a support entry and briefly slides in a screenshot hint.
 * onScreenshotDetected logs an event, slides the hint in, cancels any pending timer and starts a
 * five-second timer whose tick, delivered on the main thread, slides the hint back out. Detaching
 * from the window disposes that timer. Slide animations are posted to the view as ScreenShotSlide
 * runnables, and a tap on the view goes to a SupportClickListener.
 */
package com.obnotro.livchat.module.billing.ui.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.AnalyticsEvents;
import app.support.ScreenShotSlide;
import app.support.SupportClickListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ShowSupportView extends ConstraintLayout {

    public int initXPoint = 0;

    private View clScreenShot;
    private Disposable disposable;

    public ShowSupportView(Context context) {
        super(context);
        init();
    }

    public ShowSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowSupportView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Entry point for the timer callback that hides the screenshot hint.
    public static void onTimerTick(ShowSupportView view, Long tick) {
        try {
            view.hideScreenShot(tick);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_show_support, this, true);

        clScreenShot = findViewById(R.id.cl_screen_shot);

        setOnClickListener(new SupportClickListener(this));

    }

    private void hideScreenShot(Long it) throws Exception {
        animScreenShotView(false);
    }

    @Override
    public void onDetachedFromWindow() {
        UIHelper.dispose(disposable);
        super.onDetachedFromWindow();
    }

    public void onScreenshotDetected() {
        AnalyticsEvents.logSimpleEvent("event_screenshot_dialog_show");
        animScreenShotView(true);
        // Disposing the previous timer first means repeated screenshots restart the countdown
        // instead of stacking several hide calls.
        UIHelper.dispose(disposable);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Math.max(5L, 0L) is 5, so the hint hides five seconds after the latest screenshot, and
        // the tick is observed on the main thread.
        disposable = io.reactivex.Observable.timer(Math.max(5L, 0L), unit, scheduler).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> animScreenShotView(false), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }

    /**
     * Posting defers the slide until the view's message queue runs it, so callers need not be on
     * the UI thread.
     */
    public final void animScreenShotView(boolean show) {
        View target = clScreenShot;
        post(new ScreenShotSlide(this, target, show));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
