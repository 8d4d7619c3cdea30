/*
 * Slides a card horizontally while a ValueAnimator runs and reports signed progress to the panel
 * on every frame.
 */
package app.card.stack;

import android.animation.ValueAnimator;

import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;
import com.obnotro.livchat.ui.widgets.newcard.CardView;

public final class CardAnimUpdateListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        // The animated value is the target left edge, so the card moves by its distance from the
        // current left.
        cardView.offsetLeftAndRight(i - cardView.getLeft());
        // Progress is elapsed play time over duration: 150 of 300 ms gives 0.5, and direction 0
        // turns it into -0.5.
        float f = (float)valueanimator.getCurrentPlayTime() / (float)duration;
        float f1 = f;
        if(direction == 0)
            f1 = -f;
        panel.onViewPosChanged(cardView, f1);
    }

    public final int direction;
    public final int duration;
    public final CardPanelLayout panel;
    public final CardView cardView;
    
    public CardAnimUpdateListener(CardPanelLayout panel, CardView cardView, int duration, int direction) {
        this.panel = panel;
        this.cardView = cardView;
        this.duration = duration;
        this.direction = direction;
    }
}
