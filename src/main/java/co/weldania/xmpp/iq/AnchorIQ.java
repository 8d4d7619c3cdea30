/*
 * Builds and reads the anchor service's query IQ. A caller constructs it with an action, an
 * optional status and query, and sets whichever client fields the action needs.
 * getIQChildElementBuilder writes those fields as attributes and writes the JIDs and hide types as
 * child elements. Replies come back through Provider, which fills the three anchor lists and the
 * hide types on a new instance, so the lists on the request object stay empty and the results are
 * read from the parsed reply.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.AnchorHideType;
import model.AnchorInfo;
import model.AnchorQuery;
import model.AnchorStatus;

/**
 * Requests to the anchor list service: list anchors, change this anchor's status (with the
 * featured and newest lists in the reply when synced), extra anchors, the status of given JIDs,
 * and this anchor's hide types.
 */
public class AnchorIQ extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:anchor";

    /**
     * Each constant's name() is sent as the action attribute, and valueOf maps it back on parsing,
     * so renaming a constant changes the value on the wire and stops replies that use the old name
     * from parsing.
     */
    public enum ActionType {
        ListFetch, StatusChange, ExtraAnchorFetch, StatusFetch, HideSet, HideGet
    }

    private final ActionType action;
    private final AnchorStatus status;
    private final AnchorQuery query;
    private String ip;
    private String anchorLanguage;
    private String os;
    private String packageName;
    private int version;
    private String sync;
    private List<String> jids;
    /**
     * Starts as an empty list so Provider can add to it; setHideTypes may replace it with null,
     * which the serializer checks for.
     */
    private List<AnchorHideType> hideTypes = new ArrayList<>();
    /**
     * Anchors outside any featured or newest wrapper land here; like the two lists below, it is
     * filled only by Provider.
     */
    private final List<AnchorInfo> anchorResultInfoList = new ArrayList<>();
    private final List<AnchorInfo> featuredAnchorList = new ArrayList<>();
    private final List<AnchorInfo> newestAnchorList = new ArrayList<>();

    public AnchorIQ(ActionType action, AnchorStatus status, AnchorQuery query) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
        this.status = status;
        this.query = query;
    }

    public void setIp(String ip) { this.ip = ip; }

    public void setAnchorLanguage(String anchorLanguage) { this.anchorLanguage = anchorLanguage; }

    public void setOs(String os) { this.os = os; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public void setVersion(int version) { this.version = version; }

    public void setSync(String sync) { this.sync = sync; }

    public void setJids(List<String> jids) { this.jids = jids; }

    public void setHideTypes(List<AnchorHideType> hideTypes) { this.hideTypes = hideTypes; }

    public List<AnchorHideType> getHideTypes() { return hideTypes; }

    public List<AnchorInfo> getAnchorResultInfoList() { return anchorResultInfoList; }

    public List<AnchorInfo> getFeaturedAnchorList() { return featuredAnchorList; }

    public List<AnchorInfo> getNewestAnchorList() { return newestAnchorList; }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The action is always written and is required, because name() on a null action throws
        // NullPointerException.
        xml.attribute("action", action.name());
        // status and query are written in their string form and left out when null, which is
        // always the case on a parsed reply, since Provider passes null for both.
        xml.optAttribute("status", status);
        xml.optAttribute("type", query);
        xml.optAttribute("ip", ip);
        xml.optAttribute("language", anchorLanguage);
        xml.optAttribute("os", os);
        xml.optAttribute("pkg", packageName);
        xml.optIntAttribute("version", version);
        xml.optAttribute("sync", sync);
        // Closes the start tag, so every attribute must be written before this call and everything
        // after it becomes child content.
        xml.rightAngleBracket();
        // Each JID becomes an item child, e.g. jids [a, b] gives <item>a</item><item>b</item>.
        if (jids != null) {
            for (String jid : jids) {
                xml.optElement("item", jid);
            }
        }
        if (hideTypes != null) {
            for (AnchorHideType hideType : hideTypes) {
                xml.optElement("hide", hideType.type);
            }
        }
        return xml;
    }

    public static class Provider extends IQProvider<AnchorIQ> {
        @Override
        public AnchorIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment)
                throws XmlPullParserException, IOException {
            String action = parser.getAttributeValue("", "action");
            // A missing action attribute is read as ListFetch; an unknown name makes valueOf throw
            // IllegalArgumentException and fails the whole parse.
            AnchorIQ iq = new AnchorIQ(action == null ? ActionType.ListFetch : ActionType.valueOf(action), null, null);
            // target is the list the next anchor element goes into: it switches to the featured or
            // newest list inside those wrappers and falls back to the general list when they
            // close.
            List<AnchorInfo> target = iq.anchorResultInfoList;
            while (true) {
                XmlPullParser.Event event = parser.next();
                if (event == XmlPullParser.Event.START_ELEMENT) {
                    switch (parser.getName()) {
                        case "featured":
                            target = iq.featuredAnchorList;
                            break;
                        case "newest":
                            target = iq.newestAnchorList;
                            break;
                        case "anchor":
                            AnchorInfo info = new AnchorInfo();
                            info.jid = parser.getAttributeValue("", "jid");
                            String status = parser.getAttributeValue("", "status");
                            // A missing status stays null; an unknown one throws from valueOf.
                            info.status = status == null ? null : AnchorStatus.valueOf(status);
                            target.add(info);
                            break;
                        case "hide":
                            // nextText reads the element's text and leaves the parser on the hide
                            // end tag, so the following next() moves past it.
                            iq.hideTypes.add(new AnchorHideType(parser.nextText()));
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.Event.END_ELEMENT) {
                    // An end tag at the starting depth is the query's own closing tag; end tags of
                    // nested elements fall through.
                    if (parser.getDepth() == initialDepth) {
                        return iq;
                    }
                    if ("featured".equals(parser.getName()) || "newest".equals(parser.getName())) {
                        target = iq.anchorResultInfoList;
                    }
                }
            }
        }
    }
}
