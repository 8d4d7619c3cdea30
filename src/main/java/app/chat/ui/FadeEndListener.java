/*
 * Animator listener whose end behaviour depends on its action code. Code 0 removes all listeners
 * from the animator, code 2 ignores the end event, and any other code only calls the adapter's
 * default.
 */
package app.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeEndListener extends AnimatorListenerAdapter {
    public final int action;

    public FadeEndListener(int action) {
        this.action = action;
    }

    private final void onFinish(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                super.onAnimationEnd(animator);
                // Removing every listener also detaches this one.
                animator.removeAllListeners();
                return;
            case 2:
                // Action 2 ignores the end event
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
}
