/*
 * Gives follow and its UnFollowIQ subclass one shape: an empty element in the vshow:follow
 * namespace with jid and node attributes, differing only by element name. Provider builds
 * whichever class matches the reply's element.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Follows a user at the follow service; the reply names the PubSub node of that user's news.
 */
public class FollowIQ extends IQ {
    public static final String ELEMENT = "follow";
    public static final String NAMESPACE = "vshow:follow";

    private final String node;
    private final String jid;

    public FollowIQ(String node, String jid) {
        this(ELEMENT, node, jid);
    }

    /**
     * Lets a subclass choose its own element name while keeping this namespace, these fields and
     * the serializer.
     */
    protected FollowIQ(String element, String node, String jid) {
        super(element, NAMESPACE);
        this.node = node;
        this.jid = jid;
    }

    public String getNode() {
        return node;
    }

    public String getJid() {
        return jid;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Each attribute is dropped when null, so a request with only jid set writes no node
        // attribute.
        xml.optAttribute("jid", jid);
        xml.optAttribute("node", node);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowIQ> {
        @Override
        public FollowIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
            String node = parser.getAttributeValue("", "node");
            String jid = parser.getAttributeValue("", "jid");
            // The same Provider instance is registered for both element names, and any element
            // other than "follow" is read as an UnFollowIQ.
            return ELEMENT.equals(parser.getName()) ? new FollowIQ(node, jid) : new UnFollowIQ(node, jid);
        }
    }
}
