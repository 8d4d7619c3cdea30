/*
 * An animator listener for a ChatEntryView whose behaviour depends on its action code. With code
 * 0, the end of the animation removes all listeners and starts the entry's breathing light. With
 * any other code, the end pauses invalidateAnimator and starts valueAnimatorAlpha again after 5000
 * ms. Only code 1 resumes invalidateAnimator on start and removes all listeners on cancel.
 */
package app.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

public final class ChatEntryAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final ChatEntryView entryView;

    public ChatEntryAnimatorListener(ChatEntryView entryView, int action) {
        this.action = action;
        this.entryView = entryView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (action) {
            case 1:
                super.onAnimationCancel(animator);
                // Removing every listener also drops this one, so it no longer reacts to this
                // animator.
                animator.removeAllListeners();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                super.onAnimationEnd(animator);
                // Listeners are cleared before the breathing light starts, so a later run of the
                // same animator does not start it again.
                animator.removeAllListeners();
                this.entryView.startBreathingLight();
                return;
            default: {
                super.onAnimationEnd(animator);
                ChatEntryView entryView = this.entryView;
                // Pairs with the resume on start for code 1: invalidateAnimator runs only while
                // this animation runs. The 5000 ms delay stays set on valueAnimatorAlpha for its
                // later starts as well.
                entryView.invalidateAnimator.pause();
                entryView.valueAnimatorAlpha.setStartDelay(5000L);
                entryView.valueAnimatorAlpha.start();
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (action) {
            case 1:
                entryView.invalidateAnimator.resume();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
