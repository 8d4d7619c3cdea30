package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ui.animation.ImageAnimator;

/**
 * One listener serves two animations, chosen by kind (0 the screenshot hint, 2 ImageAnimator).
 * Target must be the type that kind casts to, or onAnimationEnd throws ClassCastException.
 */
public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public TransitionEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationEnd(animation);
                ScreenShotSlide animState = (ScreenShotSlide) this.target;
                // Only when the hint slid out is the view moved back to initXPoint and hidden.
                if (!animState.show) {
                    animState.view.setX(animState.host.initXPoint);
                    animState.view.setVisibility(View.GONE);
                }
                break;
            default:
                ImageAnimator animator = (ImageAnimator) target;
                // The configured frame is shown and the callback notified before the frame view is
                // made active again.
                animator.frameView.showFrame(animator.config.frame);
                animator.callback.onFinished();
                animator.frameView.setActive(true);
                break;
        }
    }
}
