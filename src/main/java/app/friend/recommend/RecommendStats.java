package app.friend.recommend;

// The field names are the keys of the JSON stored in the preferences.
public final class RecommendStats {
    /**
     * FriendRecommendDialog counts each showing in showCount; loading a recommendation stamps
     * lastShownTime; a dayCount of -3 stops recommendations.
     */
    public long lastShownTime;
    public int showCount, dayCount;
}
