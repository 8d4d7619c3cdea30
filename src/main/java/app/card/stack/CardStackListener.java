package app.card.stack;

/**
 * Told by the card panel when the top card changes and when a card leaves the stack.
 */
public interface CardStackListener {
    /** A card left: data_pos is the top data index, detail 1 a like and 0 a pass, period 1 an automatic swipe. */
    void onSwipeResult(int data_pos, int detail, int period);

    void onCardChanged(int data_pos);
}
