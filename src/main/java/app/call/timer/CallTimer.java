/*
 * Countdown that calls LiveHelper.flushUtility when it runs out and ignores ticks; both
 * constructor values go straight to CountDownTimer.
 */
package app.call.timer;

import android.os.CountDownTimer;

import com.obnotro.livchat.module.live.LiveHelper;

public final class CallTimer extends CountDownTimer {

    @Override
    public final void onFinish() {
        LiveHelper.flushUtility();
    }

    @Override
    public final void onTick(long l) {
    }

    public CallTimer(long l, long l1) {
        super(l, l1);
    }
}
