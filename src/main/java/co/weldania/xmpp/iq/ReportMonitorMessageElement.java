/*
 * Holds the four monitor settings as strings and serializes them as optional child elements of a
 * report element in vshow:report:monitor. Only serialization happens here; the getters and setters
 * give callers access to the values.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The report service's call-quality monitor settings, pushed in a message (see ReportMonitorMessage).
 */
public class ReportMonitorMessageElement implements ExtensionElement {
    public static final String ELEMENT = "report";
    public static final String NAMESPACE = "vshow:report:monitor";

    private String status;
    private String interval;
    private String quality;
    /**
     * Written as the all-lowercase firstframe child.
     */
    private String firstFrame;

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getInterval() { return interval; }

    public void setInterval(String interval) { this.interval = interval; }

    public String getQuality() { return quality; }

    public void setQuality(String quality) { this.quality = quality; }

    public String getFirstFrame() { return firstFrame; }

    public void setFirstFrame(String firstFrame) { this.firstFrame = firstFrame; }

    @Override
    public String getElementName() { return ELEMENT; }

    @Override
    public String getNamespace() { return NAMESPACE; }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        // The open and close tags are always written, so with all four fields null the result is
        // an empty report element.
        xml.rightAngleBracket();
        // Each setting is a text child that is left out when null, e.g. with only status set to
        // "1" the body is <status>1</status>.
        xml.optElement("status", status);
        xml.optElement("interval", interval);
        xml.optElement("quality", quality);
        xml.optElement("firstframe", firstFrame);
        xml.closeElement(this);
        return xml;
    }
}
