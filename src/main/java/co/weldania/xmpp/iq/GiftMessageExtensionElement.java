/*
 * Serializes a gift notice as a message extension: a gift-service element with an optional action
 * attribute and one empty gift-info child naming the sender and the gift id. It shares the
 * vshow:gift namespace and the action enum with GiftIQ.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The gift service's notice that giftFrom sent this user the gift giftId.
 */
public class GiftMessageExtensionElement implements ExtensionElement {
    public static final String ELEMENT = "gift-service";
    public static final String NAMESPACE = "vshow:gift";

    private GiftIQ.ActionType actionType;
    private String giftFrom;
    private String giftId;

    public void setActionType(GiftIQ.ActionType actionType) { this.actionType = actionType; }

    public String getGiftFrom() { return giftFrom; }

    public void setGiftFrom(String giftFrom) { this.giftFrom = giftFrom; }

    public String getGiftId() { return giftId; }

    public void setGiftId(String giftId) { this.giftId = giftId; }

    @Override
    public String getElementName() { return ELEMENT; }

    @Override
    public String getNamespace() { return NAMESPACE; }

    @Override
    public XmlStringBuilder toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        // The action is left out when null; otherwise the enum's string form is written, which for
        // GiftBuy is its name.
        xml.optAttribute("action", actionType);
        xml.rightAngleBracket();
        // from and gift are each dropped when null, which leaves an empty gift-info child if
        // neither is set.
        xml.halfOpenElement("gift-info").optAttribute("from", giftFrom).optAttribute("gift", giftId).closeEmptyElement();
        xml.closeElement(this);
        return xml;
    }
}
