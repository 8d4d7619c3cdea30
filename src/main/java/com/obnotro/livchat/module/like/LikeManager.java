package com.obnotro.livchat.module.like;

import java.util.ArrayList;
import java.util.HashMap;

import app.anchor.AnchorProfile;

/**
 * The user's like relations, kept for the session: relations maps an anchor's jid to true (liked)
 * or false (disliked); likeCallbacks are the open like lists, told of a dislike; hasNewLikeMe marks
 * a like-back not yet seen on the "likes me" list.
 */
public final class LikeManager {
    private static LikeManager instance;

    public final HashMap<String, Boolean> relations = new HashMap<>();
    public final FriendRecommendRepository friendRecommendRepository = new FriendRecommendRepository();
    public final ArrayList<LikeItemCallback> likeCallbacks = new ArrayList<>();
    public boolean hasNewLikeMe;

    public static synchronized LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    public void setRelation(String jid, boolean liked) {
        relations.put(jid, liked);
    }

    /** The user liked the anchor. */
    public void onLiked(AnchorProfile profile) {
        if (profile != null && profile.jid != null) {
            relations.put(profile.jid, true);
        }
    }

    /** The anchor liked the user back. */
    public void onLikedBack(AnchorProfile profile) {
        if (profile != null && profile.jid != null) {
            relations.put(profile.jid, true);
        }
    }

    public void setHasNewLikeMe(boolean hasNew) {
        hasNewLikeMe = hasNew;
    }

    public void removeLikeCallback(LikeItemCallback callback) {
        likeCallbacks.remove(callback);
    }
}
