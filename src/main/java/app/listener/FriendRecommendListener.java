package app.listener;

/**
 * What FriendRecommendController registers itself as in ListenerRegistry. No caller in the tree
 * invokes a method through this type, so it declares none.
 */
public interface FriendRecommendListener {
}
