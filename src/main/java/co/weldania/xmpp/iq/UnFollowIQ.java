package co.weldania.xmpp.iq;

/**
 * Stops following a user; the reply names the PubSub node to leave.
 */
public class UnFollowIQ extends FollowIQ {
    public static final String ELEMENT = "unfollow";

    public UnFollowIQ(String node, String jid) {
        super(ELEMENT, node, jid);
    }
}
