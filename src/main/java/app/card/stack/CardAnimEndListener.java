/*
 * Tracks a card animation on a CardPanelLayout. Start sets the panel's animatorLock. End clears
 * it, recomputes hasCard, reports the swipe to the MatchCardCallback, reorders the view stack and
 * clears btnLock. animType only picks the code sent with the swipe result: 0 for type 0 and 1 for
 * any other type.
 */
package app.card.stack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;

import app.jalrito.MatchAdapter;
import app.jalrito.MatchCardCallback;

public final class CardAnimEndListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(animType) {
            default:
                super.onAnimationEnd(animator);
                panel.animatorLock = false;
                // A card remains when the index after isShowing is still inside the adapter's
                // items; with isShowing 2 and three items, 3 < 3 is false and hasCard becomes
                // false.
                panel.hasCard.set((panel.isShowing + 1) < ((MatchAdapter)panel.adapter).items.size());
                // A negative position or a missing listener skips the swipe report.
                if(position >= 0 && panel.cardSwitchListener != null)
                    ((MatchCardCallback) (panel.cardSwitchListener)).onSwipeResult(panel.isShowing, position, 1);
                panel.orderViewStack();
                panel.btnLock = false;
                return;

            case 0: // '\0'
                super.onAnimationEnd(animator);
                panel.animatorLock = false;
                panel.hasCard.set((panel.isShowing + 1) < ((MatchAdapter)panel.adapter).items.size());
                if(position >= 0 && panel.cardSwitchListener != null)
                    ((MatchCardCallback) (panel.cardSwitchListener)).onSwipeResult(panel.isShowing, position, 0);
                panel.orderViewStack();
                panel.btnLock = false;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch(animType) {
        default:
            super.onAnimationStart(animator);
            panel.animatorLock = true;
            break;

        case 0: // '\0'
            super.onAnimationStart(animator);
            panel.animatorLock = true;
            break;
        }
    }

    public final int animType;
    public final CardPanelLayout panel;
    public final int position;

    public CardAnimEndListener(CardPanelLayout panel, int position, int animType) {
        super();
        this.animType = animType;
        this.panel = panel;
        this.position = position;
    }
}
