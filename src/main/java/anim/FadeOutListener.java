package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * End of a fade-out, told apart by kind. Kind 1 is the chat entry's tip (ChatEntryPresenter
 * .hideEntry): once the title and badge have faded out, the badge is taken out of the layout (as
 * bindEntry made it visible before fading in) and the set lets go of its listeners, so a later run
 * starts clean. The flag only tells the constructor apart.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {

    public final AnimatorSet set;

    public final View view;

    public final int kind;

    public FadeOutListener(AnimatorSet set, View view, int kind, boolean unused) {
        this.set = set;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        set.removeAllListeners();
        view.setVisibility(View.GONE);
    }
}
