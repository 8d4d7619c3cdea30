package stats;

/**
 * How many users the signed-in user follows, and how many follow them.
 */
public class FollowCount {
    public final int followings;
    public final int followers;

    public FollowCount(int followings, int followers) {
        this.followings = followings;
        this.followers = followers;
    }
}
