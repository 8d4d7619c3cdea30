/*
 * Holds a CardSlidePanel's animatorLock for the length of an animation: it is raised on start,
 * cleared on end, and then the panel's access$300 runs. Both kinds behave the same.
 */
package app.ui.cardswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obnotro.livchat.ui.widgets.card.CardSlidePanel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CardPanelAnimatorAdapter extends AnimatorListenerAdapter {
    public final CardSlidePanel panel;
    public final int kind;

    public CardPanelAnimatorAdapter(CardSlidePanel panel, int extra, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animation);
                // The lock is cleared before access$300, so that call already sees animatorLock as
                // false.
                panel.animatorLock = false;
                AtomicBoolean hasCard = panel.hasCard;
                int isShowing = panel.isShowing;
                CardSlidePanel.access$300(panel);
                break;
            }
            default: {
                super.onAnimationEnd(animation);
                panel.animatorLock = false;
                AtomicBoolean hasCard = panel.hasCard;
                int isShowing = panel.isShowing;
                CardSlidePanel.access$300(panel);
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                super.onAnimationStart(animation);
                // Raised at the start so anything checking animatorLock sees it held until
                // onAnimationEnd clears it.
                panel.animatorLock = true;
                break;
            default:
                super.onAnimationStart(animation);
                panel.animatorLock = true;
                break;
        }
    }
}
