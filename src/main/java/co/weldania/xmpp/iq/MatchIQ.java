/*
 * Builds the XML body of a vchat:match query in one of four exclusive shapes: an error element
 * with only a type attribute, an empty quit element for cancelling, a response element with call
 * details, or a request element describing the sender's own sex, region and tags and those wanted
 * in a partner. getIQChildElementBuilder checks errorType first, then cancel, then response, so an
 * earlier one hides every later field. Two constructors build the request and cancel shapes as
 * type set, while MatchIQProvider fills the response and error fields through the setters.
 */
package co.weldania.xmpp.iq;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class MatchIQ extends IQ {
    public static final String ELEMENT           = "query";
    public static final String NAMESPACE         = "vchat:match";

    public static final String ELEMENT_REQUEST   = "request";
    public static final String ELEMENT_SELF      = "self-info";
    public static final String ELEMENT_TARGET    = "target-info";
    public static final String ELEMENT_TAGS      = "tags";
    public static final String ELEMENT_TAG       = "tag";
    public static final String ELEMENT_RESPONSE  = "response";
    public static final String ELEMENT_QUIT      = "quit";
    public static final String ELEMENT_ERROR     = "customError";

    public static final String ATTRIBUTE_SEX     = "sex";
    public static final String ATTRIBUTE_REGION  = "region";
    public static final String ATTRIBUTE_MID     = "mid";
    public static final String ATTRIBUTE_JID     = "mJid";
    public static final String ATTRIBUTE_CALLER  = "caller";
    public static final String ATTRIBUTE_CALLEE  = "callee";
    public static final String ATTRIBUTE_RTC     = "rtc";
    public static final String ATTRIBUTE_TYPE    = "type";

    //请求
    private String self_Sex;
    private String self_Region;
    private List<String> self_Tags;

    /**
     * Target fields go into target-info the same way the self fields go into self-info; a null sex
     * or region is left out, since optAttribute skips null values.
     */
    private String target_Sex;
    private String target_Region;
    private List<String> target_Tags;

    //响应
    private String caller;
    private String callee;
    private String jid;
    private String mid;
    private String rtc;

    //是否是取消匹配的IQ请求
    private boolean cancel;

    //是否是返回的包
    private boolean response;

    //自定义异常IQ包返回的错误type
    private String errorType;
    /**
     * Lets the caller choose the child element name; MatchIQProvider uses it with ELEMENT_ERROR
     * for the error form, and no type is set here.
     */
    public MatchIQ(String element, String namespace) {
        super(element, namespace);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        //异常类型
        if (errorType != null && errorType.length() > 0) {
            // A non-empty errorType makes the whole child self-closing with just the type
            // attribute, so cancel, response and request data are never written alongside it.
            xml.optAttribute(ATTRIBUTE_TYPE, errorType);
            xml.setEmptyElement();
            return xml;
        }

        // Closes the opening tag so the nested elements below can follow it.
        xml.rightAngleBracket();

        if (cancel) {
            // Cancelling writes only an empty quit element, even if request or response fields
            // were also set.
            xml.halfOpenElement(ELEMENT_QUIT);
            xml.closeEmptyElement();
            return xml;
        }

        if (response) {
            xml.halfOpenElement(ELEMENT_RESPONSE);
            // Each attribute is written only when non-null, so a response parsed with missing
            // attributes is written back without them.
            xml.optAttribute(ATTRIBUTE_MID, mid);
            xml.optAttribute(ATTRIBUTE_JID, jid);
            xml.optAttribute(ATTRIBUTE_CALLER, caller);
            xml.optAttribute(ATTRIBUTE_CALLEE, callee);
            xml.optAttribute(ATTRIBUTE_RTC, rtc);
            xml.closeEmptyElement();
            return xml;
        }

        //为匹配方的IQ请求
        xml.openElement(ELEMENT_REQUEST);

        xml.halfOpenElement(ELEMENT_SELF);
        xml.optAttribute(ATTRIBUTE_SEX, self_Sex);
        xml.optAttribute(ATTRIBUTE_REGION, self_Region);
        xml.rightAngleBracket();

        // The tags wrapper is always written, so a null or empty list gives an empty tags element
        // rather than none.
        xml.openElement(ELEMENT_TAGS);
        if (self_Tags != null && self_Tags.size() > 0) {
            for (String tag : self_Tags) {
                xml.element(ELEMENT_TAG, tag);
            }
        }
        xml.closeElement(ELEMENT_TAGS);
        xml.closeElement(ELEMENT_SELF);

        xml.halfOpenElement(ELEMENT_TARGET);
        xml.optAttribute(ATTRIBUTE_SEX, target_Sex);
        xml.optAttribute(ATTRIBUTE_REGION, target_Region);
        xml.rightAngleBracket();

        xml.openElement(ELEMENT_TAGS);
        if (target_Tags != null && target_Tags.size() > 0) {
            for (String tag : target_Tags) {
                xml.element(ELEMENT_TAG, tag);
            }
        }
        xml.closeElement(ELEMENT_TAGS);
        xml.closeElement(ELEMENT_TARGET);

        xml.closeElement(ELEMENT_REQUEST);

        return xml;
    }

    public String getCallee() {
        return callee;
    }

    public String getCaller() {
        return caller;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getJid() {
        return jid;
    }

    public String getMid() {
        return mid;
    }

    public String getRtc() {
        return rtc;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public void setRtc(String rtc) {
        this.rtc = rtc;
    }

    public MatchIQ() {
        super(ELEMENT, NAMESPACE);
    }

    /**
     * With true this builds a quit request; with false all request fields stay null, so it
     * serializes as a request with empty self-info and target-info.
     */
    public MatchIQ(boolean cancel) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);
        this.cancel = cancel;
    }

    /**
     * The tag lists are stored as given, not copied, so changes made to them later show up when
     * the IQ is serialized.
     */
    public MatchIQ(String self_Sex, String self_Region, List<String> self_Tags, String target_Sex, String target_Region, List<String> target_Tags) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);

        this.self_Sex = self_Sex;
        this.self_Region = self_Region;
        this.self_Tags = self_Tags;

        this.target_Sex = target_Sex;
        this.target_Region = target_Region;
        this.target_Tags = target_Tags;
    }
}
