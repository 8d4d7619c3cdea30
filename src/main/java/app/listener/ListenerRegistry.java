package app.listener;

import java.util.HashSet;

/** The registered friend-recommend listeners (FriendRecommendController adds itself once). */
public final class ListenerRegistry {
    public static final HashSet listeners = new HashSet();

    private ListenerRegistry() {
    }
}
