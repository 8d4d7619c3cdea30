/*
 * Carries a callback request from the call hub; with no setters, values reach jid and resourceName
 * only through Provider, and readers take them from the getters.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * The call hub asks this user (an anchor) to call back jid at its resource; answered with
 * CallbackReplyIQ.
 */
public class CallbackIQ extends IQ {
    public static final String ELEMENT = "callback";
    public static final String NAMESPACE = "vshow:vhub";

    private String jid;
    private String resourceName;

    public CallbackIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public String getJid() {
        return jid;
    }

    public String getResourceName() {
        return resourceName;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Both attributes are left out when null, and the element is written self-closing with no
        // children.
        xml.optAttribute("jid", jid);
        xml.optAttribute("resource", resourceName);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<CallbackIQ> {
        @Override
        public CallbackIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
            CallbackIQ iq = new CallbackIQ();
            // Both values come from attributes of the start tag and are null when absent; no child
            // content is read.
            iq.jid = parser.getAttributeValue("", "jid");
            iq.resourceName = parser.getAttributeValue("", "resource");
            return iq;
        }
    }
}
