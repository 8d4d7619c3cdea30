package app.friend.recommend;

// The field names are the keys of the JSON stored in the preferences.
public final class RecommendStats {
    /**
     * FriendRecommendDialog increments b each time the dialog is shown. Nothing here uses a or c.
     */
    public long a;
    public int b, c;
}
