package app.reaction;

/**
 * Told when the like button of a match card is tapped.
 */
public interface OnLikeListener {
    void onLike();
}
