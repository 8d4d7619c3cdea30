/*
 * Registered for rtc IQs of type set, the handler dispatches on the action attribute to
 * XMPPCallManager. Where the manager needs them, it builds a Call object or an end bundle first.
 * Every branch of the switch, including unknown actions and calls that are not found, ends in an
 * empty result IQ, so the hub gets an acknowledgement for each request it sends.
 */
package co.weldania.xmpp.webrtc.iq;

import android.os.Bundle;

import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

/**
 * Handles the call IQs that the hub sends (type set): an incoming session, the peer's accept,
 * reject or cancel, relayed WebRTC content, the end of a session, blur, face recognition and VIP
 * chat. Each is handed to XMPPCallManager, and the hub gets an empty result.
 */
public class RtcIQRequestHandler extends AbstractIqRequestHandler {

    public RtcIQRequestHandler() {
        // Mode.async lets Smack run these requests concurrently instead of one at a time in
        // arrival order.
        super(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async);
    }

    @Override
    public IQ handleIQRequest(IQ iqRequest) {
        BaseRtcInfo info = (BaseRtcInfo) iqRequest;
        XMPPCallManager manager = XMPPCallManager.shared();
        String sid = info.getSid();
        // A missing action becomes empty, because switching on a null String throws
        // NullPointerException; the empty action then falls to default.
        String action = info.getAction() == null ? "" : info.getAction();
        switch (action) {
            case "SessionRequest": {
                // An incoming call: it is registered, then checked with the hub; the check's
                // result rings the screen through handleCallIn.
                Call call = new Call(info.getCaller(), info.getCallee(), Call.CallType.P2P, Call.CallStreams.VIDEO, null);
                // This side is the callee. The stream type is fixed to video, and no root source
                // is known.
                call.setCallRole(Call.CallRole.P2P_CALLEE);
                call.setSid(sid);
                // Stores a copy of the servers parsed from the request.
                call.setIceServers(info.getIceServers());
                manager.addToCallList(call);
                manager.sendCallCheck(sid);
                break;
            }
            case "CallAccept":
                manager.handleIceServer(sid);
                break;
            case "CallReject": {
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);
                bundle.putString("reason", "rejected");
                bundle.putString("detail", "");
                // The keys follow IHandleInterface.handleCallEnd, and an absent reject type
                // becomes empty.
                bundle.putString("rejectType", info.getRejectType() == null ? "" : info.getRejectType());
                manager.handleCallEnd(bundle);
                break;
            }
            case "CallCancel":
            case "ChatCancel":
                // A cancel may name the call by sid or, for chats, by mid. The end is reported
                // under the tracked call's own sid, and a cancel for an unknown call is ignored.
                Call cancelled = manager.getCallById(sid);
                if (cancelled == null) {
                    cancelled = manager.getChatCallByMid(info.getMid());
                }
                if (cancelled != null) {
                    manager.handleCallEnd(cancelled.getSid(), "chat_cancel", null);
                }
                break;
            case "WebRTCContent":
                // getmRtcMsgNo unboxes to int and is -1 when the content had no number.
                manager.handleRtcMsgWithNo(new RtcTrsMsg(sid, info.getmRtcJid(), info.getmRtcMsg(), info.getmRtcMsgNo()));
                break;
            case "SessionTerminate":
                manager.handleRtcTerminate(sid);
                break;
            case "SessionFail":
                manager.handleRtcFailed(sid);
                break;
            case "SessionTimeout":
                manager.handleCallEnd(sid, "timeout", null);
                break;
            case "Blur":
            case "BlurCancel":
                // Both actions share one path: Blur turns blurring on and BlurCancel turns it off.
                manager.handleCallBlur(sid, "Blur".equals(action));
                break;
            case "Recognition":
                // An absent face attribute counts as not recognized.
                manager.handleFaceRecognition(sid, Boolean.TRUE.equals(info.getFaceHas()));
                break;
            case "VipChat":
                manager.handleVipCall(info);
                break;
            // Unknown actions are acknowledged without any handling.
            default:
                break;
        }
        // createResultIQ answers the sender with the request's own id.
        return IQ.createResultIQ(iqRequest);
    }
}
