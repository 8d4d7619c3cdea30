/*
 * Writes a friend notice as a message extension: an outer notify element in vchat:notify wrapping
 * one empty item element whose attributes carry ask, jid and response.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A friend request (ask) from jid, or the answer (response "accept" or "reject") to one.
 */
public class FriendsMessageElement implements ExtensionElement {
    public static final String ELEMENT = "notify";
    public static final String NAMESPACE = "vchat:notify";

    /**
     * Only written out by toXML; this class has no getter for it.
     */
    private String ask;
    private String jid;
    private String response;

    public void setAsk(String ask) { this.ask = ask; }

    public String getJid() { return jid; }

    public void setJid(String jid) { this.jid = jid; }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }

    @Override
    public String getElementName() { return ELEMENT; }

    @Override
    public String getNamespace() { return NAMESPACE; }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        xml.rightAngleBracket();
        // Each of the three attributes is dropped when null, e.g. with only jid set the child is
        // an item element carrying just jid.
        xml.halfOpenElement("item").optAttribute("ask", ask).optAttribute("jid", jid).optAttribute("response", response).closeEmptyElement();
        xml.closeElement(this);
        return xml;
    }
}
