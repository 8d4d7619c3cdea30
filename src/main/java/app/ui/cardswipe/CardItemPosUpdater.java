/*
 * Applies a running Motion's position to a card, as an X coordinate for kind 0 and a Y coordinate
 * for any other kind, then tells the card's parent panel so it reacts to the new spot.
 */
package app.ui.cardswipe;

import com.obnotro.livchat.ui.widgets.card.CardItemView;

import motion.Motion;
import motion.MotionListener;

public final class CardItemPosUpdater extends MotionListener {
    public final CardItemView view;
    public final int kind;

    public CardItemPosUpdater(CardItemView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onMotionUpdate(Motion motion) {
        switch (kind) {
            case 0:
                // The position is truncated toward zero, so 12.9 becomes 12.
                int screenX = (int) motion.currentState.position;
                view.setScreenX(screenX);
                view.parentView.onViewPosChanged(view);
                break;
            default:
                int screenY = (int) motion.currentState.position;
                view.setScreenY(screenY);
                view.parentView.onViewPosChanged(view);
                break;
        }
    }
}
