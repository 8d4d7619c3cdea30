package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obnotro.livchat.ui.widgets.BaseFloatWindow;

/**
 * Kind 5: when a float window's hide animation ends, its root view is taken off the window
 * (BaseFloatWindow.hide leaves the removal to this listener when there is an animator).
 */
public final class WindowAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final BaseFloatWindow window;
    public final Animator animator;

    public WindowAnimatorListener(int kind, BaseFloatWindow window, Animator animator) {
        this.kind = kind;
        this.window = window;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.removeListener(this);
        window.removeView(window.getAddRootView());
    }
}
