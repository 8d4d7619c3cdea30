/*
 * Turns an incoming rtc element into a BaseRtcInfo. The root's attributes are read first, while
 * the parser still sits on the start tag. A pull loop then walks the children until the matching
 * end tag. Any ICE servers found are copied onto the tracked Call, looked up by sid and otherwise
 * by mid, before the IQ is returned to Smack.
 */
package co.weldania.xmpp.webrtc.iq;

import java.io.IOException;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

/**
 * Reads &lt;rtc xmlns='vshow:vhub'/&gt; from the hub. ICE servers that a reply or request carries are
 * handed to the call with that sid, so that handleIceServer finds them there.
 */
public class BaseRtcInfoProvider extends IQProvider<BaseRtcInfo> {
    @Override
    public BaseRtcInfo parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws XmlPullParserException, IOException {
        BaseRtcInfo info = new BaseRtcInfo();
        // These reads must come before parser.next(), because attributes belong to the current
        // start tag.
        info.setAction(parser.getAttributeValue("", "action"));
        info.setSid(parser.getAttributeValue("", "sid"));
        info.setMid(parser.getAttributeValue("", "mid"));
        info.setCaller(parser.getAttributeValue("", "caller"));
        info.setCallee(parser.getAttributeValue("", "callee"));
        info.setRejectType(parser.getAttributeValue("", "reject"));
        String face = parser.getAttributeValue("", "face");
        if (face != null) {
            info.setFaceHas(Boolean.parseBoolean(face));
        }
        while (true) {
            XmlPullParser.Event event = parser.next();
            if (event == XmlPullParser.Event.START_ELEMENT) {
                String name = parser.getName();
                if ("content".equals(name)) {
                    info.setmRtcJid(parser.getAttributeValue("", "jid"));
                    String no = parser.getAttributeValue("", "no");
                    // A missing no becomes -1. A non-numeric one makes Integer.parseInt throw
                    // NumberFormatException, which fails the whole parse.
                    info.setmRtcMsgNo(no == null ? -1 : Integer.parseInt(no));
                    // nextText consumes the text and leaves the parser on the content end tag, one
                    // level deeper than initialDepth, so the loop does not stop there.
                    info.setmRtcMsg(parser.nextText());
                } else if ("param".equals(name)) {
                    info.putParam(parser.getAttributeValue("", "name"), parser.nextText());
                } else if ("node".equals(name)) {
                    info.setNodeAction(parser.getAttributeValue("", "action"));
                    info.setNodeResult(parser.getAttributeValue("", "result"));
                    info.setIsSupport(Boolean.parseBoolean(parser.getAttributeValue("", "support")));
                } else if ("ice".equals(name)) {
                    info.getIceServers().add(new Call.IceServer(parser.getAttributeValue("", "url"),
                            parser.getAttributeValue("", "user"), parser.getAttributeValue("", "password")));
                }
            } else if (event == XmlPullParser.Event.END_ELEMENT && parser.getDepth() == initialDepth) {
                // Only the end tag at initialDepth, the rtc element itself, ends the loop; the end
                // tags of nested children are passed over.
                break;
            } else if (event == XmlPullParser.Event.END_DOCUMENT) {
                // Stops at the end of input instead of reading past it.
                break;
            }
        }
        if (!info.getIceServers().isEmpty()) {
            Call call = XMPPCallManager.shared().getCallById(info.getSid());
            if (call == null) {
                // A call that is not known by this sid is looked up by its chat mid instead.
                call = XMPPCallManager.shared().getChatCallByMid(info.getMid());
            }
            if (call != null) {
                // setIceServers stores a copy, so the call keeps these servers independently of
                // the parsed IQ.
                call.setIceServers(info.getIceServers());
            }
        }
        return info;
    }
}
