/*
 * Builds an outgoing report whose element name and namespace the caller passes in: jid and the
 * reason id go out as attributes, text and content as child elements.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Reports user jid to the report service: a reason id and text, and the reported content.
 */
public class ReportIQ extends IQ {
    private String jid;
    private String reasonId;
    private String text;
    private String content;

    public ReportIQ(String element, String namespace) {
        super(element, namespace);
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * Named for the id attribute it feeds; the value is stored in reasonId.
     */
    public void setId(String id) {
        this.reasonId = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("jid", jid);
        xml.optAttribute("id", reasonId);
        xml.rightAngleBracket();
        // Each child is written only when its value is non-null, with its text escaped.
        xml.optElement("text", text);
        xml.optElement("content", content);
        return xml;
    }
}
