package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.fragment.app.h_2;

import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

import ui.animation.ImageAnimator;

/**
 * One listener serves three animations, chosen by kind. Target must be the type that kind casts
 * to, or onAnimationEnd throws ClassCastException.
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
                h_2 animState = (h_2) this.target;
                // Only when animState.b is false is the view moved back to initXPoint and hidden.
                if (!animState.b) {
                    ((View) animState.c).setX(((ShowSupportView) animState.d).initXPoint);
                    ((View) animState.c).setVisibility(View.GONE);
                }
                break;
            case 1:
                ((ExpandableTransformationBehavior) target).b = null;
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
