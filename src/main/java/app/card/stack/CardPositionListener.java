/*
 * Applies a Motion's position to a card on one axis, then tells the card's parent to react. Axis 0
 * sets screen X; any other value sets screen Y.
 */
package app.card.stack;

import com.obnotro.livchat.ui.widgets.newcard.CardView;

import motion.Motion;
import motion.MotionListener;

public final class CardPositionListener extends MotionListener {

    @Override
    public final void onUpdate(Motion motion) {
        switch (axis) {
        case 0:
            // The cast drops the fraction, so a position of 12.9 places the card at 12.
            int i = (int) motion.state.position;
            CardView cardview = cardView;
            cardview.setScreenX(i);
            cardView.parentView.onViewPosChanged(cardView);
            break;

        default:
            int j = (int) motion.state.position;
            CardView cardview1 = cardView;
            cardview1.setScreenY(j);
            cardView.parentView.onViewPosChanged(cardView);
            break;
        }
    }

    public final CardView cardView;
    public final int axis;

    public CardPositionListener(CardView cardView, int axis) {
        super();
        this.axis = axis;
        this.cardView = cardView;
    }
}
