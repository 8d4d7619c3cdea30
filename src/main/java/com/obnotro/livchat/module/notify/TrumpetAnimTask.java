/*
 * Runs delayed steps of the banner animation posted to the view. Mode 0 expects a
 * TrumpetImageTarget and starts an item's run with the right container back at its start position.
 * Every other mode expects a TrumpetAnimListener and resumes the outer animator. A target of the
 * wrong type for the mode throws ClassCastException.
 */
package com.obnotro.livchat.module.notify;

public final class TrumpetAnimTask implements Runnable {

    public final Object target;

    public final int mode;

    public TrumpetAnimTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TrumpetImageTarget imageTarget = (TrumpetImageTarget) target;
                TrumpetQueueView queueView = imageTarget.queueView;
                queueView.binding.rightContainer.setX(queueView.getInnerStart());
                queueView.startOuterAnim();
                break;
            }
            case 1:
                ((TrumpetAnimListener) target).view.outerAnimator.resume();
                break;
            default:
                ((TrumpetAnimListener) target).view.outerAnimator.resume();
                break;
        }
    }
}
