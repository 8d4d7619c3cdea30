/*
 * Builds an outgoing monitor report under a caller-chosen element name and namespace, with peer
 * and ip attributes and the statistics text as the element's body.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Sends call-quality statistics about a call with peer to the report service.
 */
public class ReportMonitorIQ extends IQ {
    private String peer;
    private String ip;
    private String text;

    public ReportMonitorIQ(String element, String namespace) {
        super(element, namespace);
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("peer", peer);
        xml.optAttribute("ip", ip);
        xml.rightAngleBracket();
        // The text is escaped and written directly as character data, not wrapped in a child
        // element; null leaves the body empty.
        xml.optEscape(text);
        return xml;
    }
}
