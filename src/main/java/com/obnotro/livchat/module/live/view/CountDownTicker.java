/*
 * Drives the title countdown of a CountDownView. Each tick shows the remaining milliseconds
 * divided by tickDivisor, cut to an int, then replays the text animation. Finishing shows 0,
 * animates once more and posts the view's finish handling.
 */
package com.obnotro.livchat.module.live.view;

import android.os.CountDownTimer;

public final class CountDownTicker extends CountDownTimer {
    public final CountDownView countDownView;
    public final long tickDivisor;

    public CountDownTicker(CountDownView countDownView, long totalTime, long interval, long tickDivisor) {
        super(totalTime, interval);
        this.countDownView = countDownView;
        this.tickDivisor = tickDivisor;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CountDownView view = this.countDownView;
        // Integer division rounds down: with a divisor of 1000, 2999 ms remaining shows 2.
        long seconds = millisUntilFinished / this.tickDivisor;
        view.binding.titleTv.setText(String.valueOf((int) seconds));
        this.countDownView.playTextAnimator();
    }

    @Override
    public final void onFinish() {
        CountDownView view = this.countDownView;
        view.binding.titleTv.setText(String.valueOf(0));
        this.countDownView.playTextAnimator();
        this.countDownView.postCountDownFinish();
    }
}
