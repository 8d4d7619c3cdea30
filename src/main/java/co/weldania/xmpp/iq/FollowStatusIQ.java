/*
 * Asks the follow service whether jid is followed. The answer travels both ways: Provider reads
 * following from a reply, and the serializer writes it only on a result IQ.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Asks whether the signed-in user follows jid.
 */
public class FollowStatusIQ extends IQ {
    public static final String ELEMENT = "follow-status";

    private final String jid;
    /**
     * false by default, which is also what a missing or unrecognised following attribute parses
     * to.
     */
    private boolean following;

    public FollowStatusIQ(String jid) {
        super(ELEMENT, FollowIQ.NAMESPACE);
        this.jid = jid;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("jid", jid);
        // A request, which is of type get unless changed, sends only jid; the following flag goes
        // out only on a result.
        if (getType() == Type.result) {
            xml.attribute("following", String.valueOf(following));
        }
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowStatusIQ> {
        @Override
        public FollowStatusIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
            FollowStatusIQ iq = new FollowStatusIQ(parser.getAttributeValue("", "jid"));
            // Any value other than "true", ignoring case, reads as false.
            iq.setFollowing(Boolean.parseBoolean(parser.getAttributeValue("", "following")));
            return iq;
        }
    }
}
