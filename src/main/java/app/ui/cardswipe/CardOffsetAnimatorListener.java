/*
 * Slides a card horizontally while a ValueAnimator runs, then reports the move to the panel; kind
 * 0 reports the card alone, and any other kind also passes the animation's fraction.
 */
package app.ui.cardswipe;

import android.animation.ValueAnimator;

import com.obnotro.livchat.ui.widgets.card.CardItemView;
import com.obnotro.livchat.ui.widgets.card.CardSlidePanel;

public final class CardOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardSlidePanel panel;
    public final CardItemView view;
    public final int kind;

    public CardOffsetAnimatorListener(CardSlidePanel panel, CardItemView view, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                int offExitX = (int) animation.getAnimatedValue();
                // Offsetting by the gap to the current left lands the left edge on the animated
                // value: value 300 with left 120 moves the view by 180. The cast needs an
                // Integer-valued animator.
                view.offsetLeftAndRight(offExitX - view.getLeft());
                panel.onViewPosChanged(view);
                break;
            default:
                int offsetBackX = (int) animation.getAnimatedValue();
                view.offsetLeftAndRight(offsetBackX - view.getLeft());
                float fraction = animation.getAnimatedFraction();
                panel.onViewPosChanged(view, fraction);
                break;
        }
    }
}
