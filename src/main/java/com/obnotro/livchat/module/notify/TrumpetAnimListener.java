/*
 * Drives one banner item frame by frame. Mode 0 follows the outer animator: it slides the left
 * container, fades the view and pauses once at the pause point. When the outer animation reaches
 * its end, it drops the item from the queue and asks the handler for the next one. Any other mode
 * follows the inner animator, sliding the right container and resuming the outer animator a second
 * after it ends.
 */
package com.obnotro.livchat.module.notify;

import android.view.View;
import android.animation.ValueAnimator;

public final class TrumpetAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final TrumpetQueueView view;

    public final int mode;

    public TrumpetAnimListener(TrumpetQueueView trumpetQueueView, int mode) {
        this.mode = mode;
        this.view = trumpetQueueView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                TrumpetQueueView trumpetQueueView = this.view;
                trumpetQueueView.setVisibility(View.VISIBLE);
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                trumpetQueueView.binding.leftContainer.setX(intValue);
                if (trumpetQueueView.hasPaused || trumpetQueueView.rtl) {
                    // Example: with a scroll width of 300 and x = -150, alpha is (300 - 150) / 300
                    // = 0.5.
                    trumpetQueueView.setAlpha(((trumpetQueueView.getScrollWidth() + intValue) * 1.0f) / trumpetQueueView.getScrollWidth());
                } else {
                    // Example: with a root width of 400, a scroll width of 300 and x = 250, alpha
                    // is (400 - 250) / 300 = 0.5.
                    trumpetQueueView.setAlpha(((trumpetQueueView.getRootWidth() - intValue) * 1.0f) / trumpetQueueView.getScrollWidth());
                }
                // hasPaused limits the pause to once per item; TrumpetImageTarget clears it when
                // the next item is shown.
                if (trumpetQueueView.reachPausePoint(intValue) && !trumpetQueueView.hasPaused) {
                    trumpetQueueView.hasPaused = true;
                    trumpetQueueView.outerAnimator.pause();
                    // The inner animation runs only when the widths are equal, and its listener
                    // resumes the outer animator after the inner one ends. Otherwise
                    // TrumpetAnimTask mode 1 resumes it after 4 seconds.
                    if (trumpetQueueView.getScrollWidth() == trumpetQueueView.getRootWidth()) {
                        trumpetQueueView.startInnerAnim();
                    } else {
                        trumpetQueueView.postDelayed(new TrumpetAnimTask(this, 1), 4000L);
                    }
                }
                // The queue advances only when the animator emits exactly the value of
                // getOuterEnd.
                if (intValue == trumpetQueueView.getOuterEnd()) {
                    QueueHandler queueHandler = trumpetQueueView.queueHandler;
                    queueHandler.queue.poll();
                    queueHandler.sendEmptyMessage(0);
                    return;
                }
                return;
            }
            default: {
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                TrumpetQueueView trumpetQueueView = this.view;
                trumpetQueueView.binding.rightContainer.setX(intValue);
                if (intValue == trumpetQueueView.getInnerEnd()) {
                    trumpetQueueView.postDelayed(new TrumpetAnimTask(this, 2), 1000L);
                    return;
                }
                return;
            }
        }
    }
}
