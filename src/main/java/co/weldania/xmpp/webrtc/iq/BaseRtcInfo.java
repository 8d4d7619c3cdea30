/*
 * Serves both directions of the call hub protocol. The two-argument constructor fills a request
 * from a Call and addresses it to the hub. The no-argument one is filled field by field by
 * BaseRtcInfoProvider from an incoming IQ. getIQChildElementBuilder writes only what is set: null
 * attributes are skipped, and the param, content, node and ice children appear only when their
 * data exists. RtcIQRequestHandler and XMPPCallManager then read the same object through its
 * getters.
 */
package co.weldania.xmpp.webrtc.iq;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jxmpp.jid.impl.JidCreate;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.xmpp.Call;

/**
 * A call signalling IQ between this client and the call hub: &lt;rtc xmlns='vshow:vhub'
 * action='...' sid='...'/&gt; with the call's parties, the numbered WebRTC content, the ICE servers
 * and the VIP-chat node as children. Requests go to the hub's video service.
 */
public class BaseRtcInfo extends IQ {
    public static final String ELEMENT = "rtc";
    public static final String NAMESPACE = "vshow:vhub";

    private String action;
    private String sid;
    private String mid;
    private String caller;
    private String callee;
    private String streams;
    private String rejectType;
    private String mRtcJid;
    private String mRtcMsg;
    /**
     * -1 marks content that has no number yet, as in RtcTrsMsg, and is written as no='-1' in that
     * case.
     */
    private Integer mRtcMsgNo = -1;
    private String nodeAction;
    private String nodeResult;
    private boolean isSupport;
    /**
     * Boxed so that null means the face attribute was absent; the writer then skips it, and the
     * handler reads it as false.
     */
    private Boolean faceHas;
    private boolean specialCall;
    /**
     * Insertion order is kept, so params are written in the order they were put.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Call.IceServer> iceServers = new ArrayList<>();

    /** An IQ parsed from the hub. */
    public BaseRtcInfo() {
        super(ELEMENT, NAMESPACE);
    }

    /** A request about call, sent to the hub. */
    public BaseRtcInfo(Call call, String action) {
        this();
        this.action = action;
        if (call != null) {
            this.sid = call.getSid();
            this.mid = call.getMid();
            this.caller = call.getCaller();
            this.callee = call.getCallee();
            this.streams = call.getCallStreams() == null ? null : call.getCallStreams().name();
            // Only a session request carries the call's transmit params; other actions send just
            // the attributes.
            if ("SessionRequest".equals(action)) {
                params.putAll(call.getTransmitParams());
            }
        }
        // When no video service name is configured, the IQ goes out with no to address. A
        // malformed name makes JidCreate throw an unchecked exception.
        String hub = XMPPManager.shared().getVideoServiceName();
        if (hub != null && !hub.isEmpty()) {
            setTo(JidCreate.fromOrThrowUnchecked(hub));
        }
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("action", action);
        xml.optAttribute("sid", sid);
        xml.optAttribute("mid", mid);
        xml.optAttribute("caller", caller);
        xml.optAttribute("callee", callee);
        xml.optAttribute("streams", streams);
        xml.optAttribute("reject", rejectType);
        // face is written whenever it was set, false included, while special is written only when
        // true.
        if (faceHas != null) {
            xml.attribute("face", String.valueOf(faceHas));
        }
        if (specialCall) {
            xml.attribute("special", "true");
        }
        // Ends the opening tag so the children can follow, which means every attribute must be
        // added before this call.
        xml.rightAngleBracket();
        for (Map.Entry<String, String> param : params.entrySet()) {
            xml.halfOpenElement("param").attribute("name", param.getKey()).rightAngleBracket();
            // A null param value becomes empty element text.
            xml.escape(param.getValue() == null ? "" : param.getValue());
            xml.closeElement("param");
        }
        if (mRtcMsg != null) {
            // The number is always written, as -1 for unnumbered content, and the message text is
            // escaped.
            xml.halfOpenElement("content").optAttribute("jid", mRtcJid).attribute("no", String.valueOf(mRtcMsgNo)).rightAngleBracket();
            xml.escape(mRtcMsg);
            xml.closeElement("content");
        }
        if (nodeAction != null) {
            xml.halfOpenElement("node").attribute("action", nodeAction).optAttribute("result", nodeResult);
            // support is always written, as false when it was never set.
            xml.attribute("support", String.valueOf(isSupport)).closeEmptyElement();
        }
        for (Call.IceServer server : iceServers) {
            xml.halfOpenElement("ice").attribute("url", server.url).attribute("user", server.user).attribute("password", server.password).closeEmptyElement();
        }
        return xml;
    }

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    public String getSid() { return sid; }

    public void setSid(String sid) { this.sid = sid; }

    public String getMid() { return mid; }

    public void setMid(String mid) { this.mid = mid; }

    public String getCaller() { return caller; }

    public void setCaller(String caller) { this.caller = caller; }

    public String getCallee() { return callee; }

    public void setCallee(String callee) { this.callee = callee; }

    public String getRejectType() { return rejectType; }

    public void setRejectType(String rejectType) { this.rejectType = rejectType; }

    public String getmRtcJid() { return mRtcJid; }

    public void setmRtcJid(String jid) { this.mRtcJid = jid; }

    public String getmRtcMsg() { return mRtcMsg; }

    public void setmRtcMsg(String msg) { this.mRtcMsg = msg; }

    public Integer getmRtcMsgNo() { return mRtcMsgNo; }

    public void setmRtcMsgNo(Integer no) { this.mRtcMsgNo = no; }

    public String getNodeAction() { return nodeAction; }

    public void setNodeAction(String nodeAction) { this.nodeAction = nodeAction; }

    public void setNodeResult(String nodeResult) { this.nodeResult = nodeResult; }

    /**
     * True only for the exact result accept; a null or any other result counts as not accepted.
     */
    public boolean isVipCallAccept() { return "accept".equals(nodeResult); }

    public boolean isSupport() { return isSupport; }

    public void setIsSupport(boolean support) { this.isSupport = support; }

    public Boolean getFaceHas() { return faceHas; }

    public void setFaceHas(boolean faceHas) { this.faceHas = faceHas; }

    public void setSpecialCall(boolean specialCall) { this.specialCall = specialCall; }

    public void putParam(String name, String value) { params.put(name, value); }

    /**
     * Returns the live list, which the provider appends to while parsing.
     */
    public List<Call.IceServer> getIceServers() { return iceServers; }
}
