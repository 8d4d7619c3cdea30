/*
 * Sends an empty follow-count query in the follow namespace; Provider reads the two counts from
 * the reply's attributes into a new instance.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Asks how many users the signed-in user follows and how many follow them.
 */
public class FollowCountIQ extends IQ {
    public static final String ELEMENT = "follow-count";

    /**
     * Both counts stay 0 on the request object; only the instance returned by Provider holds the
     * server's numbers.
     */
    private int followings;
    private int followers;

    public FollowCountIQ() {
        super(ELEMENT, FollowIQ.NAMESPACE);
    }

    public int getFollowings() {
        return followings;
    }

    public int getFollowers() {
        return followers;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowCountIQ> {
        @Override
        public FollowCountIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
            FollowCountIQ iq = new FollowCountIQ();
            // Integer.parseInt throws NumberFormatException if either attribute is missing or not
            // a number, which fails the whole parse.
            iq.followings = Integer.parseInt(parser.getAttributeValue("", "followings"));
            iq.followers = Integer.parseInt(parser.getAttributeValue("", "followers"));
            return iq;
        }
    }
}
