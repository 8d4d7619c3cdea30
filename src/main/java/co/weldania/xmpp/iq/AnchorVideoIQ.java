/*
 * Serializes and parses the anchor video query. A request carries the action string and the
 * optional anchor, jid and checksum attributes, plus one empty video element for each entry in
 * videoInfos. Provider builds a new instance from a reply, collecting every video element into
 * videoInfos and keeping a URL for getVideo.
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

import co.weldania.core.types.AnchorVideoInfo;

/**
 * Anchor videos at the anchor video service: upload this anchor's list (VideoUrlUpload), get an
 * anchor's list (VideoUrlDownload), or buy one video by checksum (VideoOrder), whose reply holds
 * the video's URL.
 */
public class AnchorVideoIQ extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:anchor:video";

    private final String action;
    /**
     * Empty by default and appended to by Provider; setting it to null sends no video children.
     */
    private List<AnchorVideoInfo> videoInfos = new ArrayList<>();
    private String anchor;
    private String jid;
    private String checkSum;
    private String video;

    public AnchorVideoIQ(String action) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
    }

    public void setVideoInfos(List<AnchorVideoInfo> videoInfos) { this.videoInfos = videoInfos; }

    public List<AnchorVideoInfo> getVideoInfos() { return videoInfos; }

    public void setAnchor(String anchor) { this.anchor = anchor; }

    public void setJid(String jid) { this.jid = jid; }

    public void setCheckSum(String checkSum) { this.checkSum = checkSum; }

    /** The bought video's URL. */
    public String getVideo() { return video; }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Unlike the optional attributes, action is always written.
        xml.attribute("action", action);
        xml.optAttribute("anchor", anchor);
        xml.optAttribute("jid", jid);
        xml.optAttribute("checksum", checkSum);
        xml.rightAngleBracket();
        if (videoInfos != null) {
            for (AnchorVideoInfo info : videoInfos) {
                xml.halfOpenElement("video");
                xml.optAttribute("thumb", info.a);
                xml.optAttribute("url", info.b);
                xml.optAttribute("checksum", info.c);
                // price goes through attribute rather than optAttribute, so every video element
                // carries it.
                xml.attribute("price", info.d);
                xml.closeEmptyElement();
            }
        }
        return xml;
    }

    public static class Provider extends IQProvider<AnchorVideoIQ> {
        @Override
        public AnchorVideoIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment)
                throws XmlPullParserException, IOException {
            // The action attribute is copied as it stands and is null when the reply omits it.
            AnchorVideoIQ iq = new AnchorVideoIQ(parser.getAttributeValue("", "action"));
            while (true) {
                XmlPullParser.Event event = parser.next();
                if (event == XmlPullParser.Event.START_ELEMENT && "video".equals(parser.getName())) {
                    String price = parser.getAttributeValue("", "price");
                    // A missing price becomes -1, and a non-numeric one throws
                    // NumberFormatException; the arguments go in price, thumb, url, checksum
                    // order.
                    AnchorVideoInfo info = new AnchorVideoInfo(price == null ? -1 : Integer.parseInt(price),
                            parser.getAttributeValue("", "thumb"), parser.getAttributeValue("", "url"),
                            parser.getAttributeValue("", "checksum"));
                    // Only the exact string "true" marks the video as bought; an absent attribute
                    // or any other value gives false.
                    info.e = "true".equals(parser.getAttributeValue("", "bought"));
                    iq.videoInfos.add(info);
                    // Overwritten for each video, so with several videos getVideo returns the URL
                    // of the last one, and with none it stays null.
                    iq.video = info.b;
                } else if (event == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == initialDepth) {
                    return iq;
                }
            }
        }
    }
}
