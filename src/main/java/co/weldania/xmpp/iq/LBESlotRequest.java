/*
 * HTTP file upload slot request whose child element carries filename, size and content type as
 * attributes.
 */
package co.weldania.xmpp.iq;

import org.jxmpp.jid.DomainBareJid;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest;

public class LBESlotRequest extends SlotRequest
{
    public LBESlotRequest(DomainBareJid a_svc, String a_filename, long a_size, String a_contentType) {
        super(a_svc, a_filename, a_size, a_contentType);
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("filename", getFilename());
        xml.optAttribute("size", String.valueOf(getSize()));
        xml.optAttribute("content-type", getContentType());
        xml.rightAngleBracket();
        return xml;
    }
}
