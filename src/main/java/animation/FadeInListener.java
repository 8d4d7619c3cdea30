package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The listener of a tip's fade-in (MessageUserFragment.fadeInLayout): the tip, hidden by its last
 * fade-out, shows when the animation starts, and the caller's listener hears the animation too.
 * kind and flag are kept as the caller passes them (2, false).
 */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final View target;
    public final AnimatorListenerAdapter listener;
    public final int kind;
    public final boolean flag;

    public FadeInListener(View target, AnimatorListenerAdapter listener, int kind, boolean flag) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimationCancel(animation);
        }
    }
}
