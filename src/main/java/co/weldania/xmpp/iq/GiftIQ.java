/*
 * Builds the gift purchase request and reads the service's reply. The caller fills in the
 * recipient, gift id and price, plus the client's package, version, source and sid, and the
 * serializer writes them all as attributes of one empty gift element. Provider reads back only to,
 * id and price, into a new GiftBuy instance.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Buys a gift for giftTo at the gift service; the service takes the price from the buyer's gems.
 */
public class GiftIQ extends IQ {
    public static final String ELEMENT = "gift";
    public static final String NAMESPACE = "vshow:gift";

    /**
     * The constant's name is sent as the action attribute; GiftBuy is the single action, and
     * Provider assumes it without reading the reply's action.
     */
    public enum ActionType {
        GiftBuy
    }

    private final ActionType action;
    private String giftTo;
    private String giftId;
    /**
     * Kept as a string and sent as given; no numeric check is made here.
     */
    private String giftPrice;
    private String packageName;
    private int versionCode;
    private String giftSource;
    private String sid;

    public GiftIQ(ActionType action) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
    }

    public ActionType getAction() {
        return action;
    }

    public void setGiftTo(String giftTo) {
        this.giftTo = giftTo;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("action", action.name());
        xml.optAttribute("to", giftTo);
        xml.optAttribute("id", giftId);
        xml.optAttribute("price", giftPrice);
        xml.optAttribute("pkg", packageName);
        // version is always written, so an unset versionCode goes out as 0, as it does for any
        // instance built by Provider.
        xml.attribute("version", versionCode);
        xml.optAttribute("source", giftSource);
        xml.optAttribute("sid", sid);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<GiftIQ> {
        @Override
        public GiftIQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
            // pkg, version, source and sid are not read, so those fields keep their defaults on
            // the returned object.
            GiftIQ iq = new GiftIQ(ActionType.GiftBuy);
            iq.giftTo = parser.getAttributeValue("", "to");
            iq.giftId = parser.getAttributeValue("", "id");
            iq.giftPrice = parser.getAttributeValue("", "price");
            return iq;
        }
    }
}
