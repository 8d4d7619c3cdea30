package app.support;

import android.animation.Animator;

import ui.animation.ImageAnimator;

/**
 * Left out of the build (README): TransitionEndListener's kind 2, the end of an SVGAPlayer animation
 * (ui/animation/ImageAnimator.kt, SVGAPlayer internals, is left out too), moved here verbatim.
 */
final class TransitionEndListenerLibraryRoles {
    public final Object target;

    TransitionEndListenerLibraryRoles(Object target) {
        this.target = target;
    }

    public final void onAnimationEnd(Animator animation) {
        switch (2) {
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
