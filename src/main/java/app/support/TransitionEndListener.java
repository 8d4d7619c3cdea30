package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * One listener serves two animations, chosen by kind (0 the screenshot hint, 2 ImageAnimator, whose
 * SVGAPlayer role is left out). Target must be the type that kind casts to, or onAnimationEnd throws ClassCastException.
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
                // Kind 2 (an SVGAPlayer animation's end) stands in TransitionEndListenerLibraryRoles.
                break;
        }
    }
}
