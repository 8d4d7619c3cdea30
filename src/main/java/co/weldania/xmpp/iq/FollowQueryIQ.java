/*
 * Requests one page of a follow list and reads it back. The request names the list type and embeds
 * the RSMSet that selects the page, when one is set. Provider collects the JIDs of the item
 * children, the hasMore flag and the reply's RSM set into a new instance.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.parsing.SmackParsingException;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.jivesoftware.smackx.rsm.provider.RSMSetProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages (XEP-0059) through the users the signed-in user follows ("following") or who follow them
 * ("follower").
 */
public class FollowQueryIQ extends IQ {
    public static final String ELEMENT = "follow-list";

    private final String listType;
    private RSMSet rsmSet;
    /**
     * Filled only by Provider, in document order; on the request object it stays empty.
     */
    private final List<String> jids = new ArrayList<>();
    private boolean hasMore;

    public FollowQueryIQ(String listType) {
        super(ELEMENT, FollowIQ.NAMESPACE);
        this.listType = listType;
    }

    public RSMSet getRsmSet() {
        return rsmSet;
    }

    public void setRsmSet(RSMSet rsmSet) {
        this.rsmSet = rsmSet;
    }

    public List<String> getJids() {
        return jids;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // type is written unconditionally, unlike the optional attributes of the other queries.
        xml.attribute("type", listType);
        xml.rightAngleBracket();
        if (rsmSet != null) {
            // The RSM set is appended as a child element; without it the request carries no paging
            // element.
            xml.append(rsmSet.toXML());
        }
        return xml;
    }

    public static class Provider extends IQProvider<FollowQueryIQ> {
        @Override
        public FollowQueryIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment)
                throws XmlPullParserException, IOException, SmackParsingException {
            FollowQueryIQ iq = new FollowQueryIQ(parser.getAttributeValue("", "type"));
            // parseBoolean gives true only for "true" in any letter case, so a missing hasMore
            // reads as false.
            iq.hasMore = Boolean.parseBoolean(parser.getAttributeValue("", "hasMore"));
            while (true) {
                XmlPullParser.Event event = parser.next();
                if (event == XmlPullParser.Event.START_ELEMENT) {
                    if ("item".equals(parser.getName())) {
                        // An item without a jid attribute adds null to the list.
                        iq.jids.add(parser.getAttributeValue("", "jid"));
                    } else if (RSMSet.ELEMENT.equals(parser.getName())) {
                        // RSMSetProvider reads the whole set element and its children, so their
                        // contents are never taken for items.
                        iq.rsmSet = RSMSetProvider.INSTANCE.parse(parser);
                    }
                } else if (event == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == initialDepth) {
                    return iq;
                }
            }
        }
    }
}
