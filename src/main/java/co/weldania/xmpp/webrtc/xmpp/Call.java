/*
 * Holds the state of one video call as XMPPCallManager sees it and forwards events in two
 * directions. The manager and the IQ handler set its sid, role, ICE servers and state. The RTC
 * CallSession, once attached with setRtcService, reports to this call as its listener. Each event
 * is passed on, tagged with the sid, to the screen's ICallListener, and failures go back to
 * XMPPCallManager. Listener fields are read into locals before use, so a concurrent destroy cannot
 * null them between the check and the call.
 */
package co.weldania.xmpp.webrtc.xmpp;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.rtc.call.CallEventListener;
import app.rtc.call.CallSession;
import call.VideoCallStatus;
import co.weldania.xmpp.webrtc.XmppSignalingChannel;

/**
 * One video call between a caller and a callee, as XMPPCallManager tracks it: its hub session id
 * (sid), state, role, ICE servers and the numbered signalling messages. It hears the RTC session's
 * events as its CallEventListener and passes them on to the screen's ICallListener.
 */
public class Call implements CallEventListener {

    public enum CallState { INIT, RINGING, CALLING, CANCEL }

    public enum CallRole { P2P_CALLER, P2P_CALLEE, CHAT_CALLER, CHAT_CALLEE }

    public enum CallType { P2P, CHAT }

    public enum CallStreams { VIDEO, AUDIO }

    public enum VipCallStatus { REQUEST, ACCEPT, REJECT }

    public interface OnSidChangeListener {
        void onSidChanged(String sid);
    }

    public static class IceServer {
        public final String url;
        public final String user;
        public final String password;

        /**
         * user and password are never null after construction, since a missing one becomes empty;
         * url is kept as given.
         */
        public IceServer(String url, String user, String password) {
            this.url = url;
            this.user = user == null ? "" : user;
            this.password = password == null ? "" : password;
        }
    }

    /** Passes of the watchdog since the call ended. */
    public int mCheckCount;
    /** Number of the next inbound message to deliver; the sender numbers from 1. */
    public int mReceNo = 1;
    /** Number of the last outbound message. */
    public int mSendNo;
    /**
     * Each single call on the wrapped list takes its lock, but iterating it requires synchronizing
     * on the list itself.
     */
    public final List<RtcTrsMsg> mReceMsgQueue = Collections.synchronizedList(new ArrayList<RtcTrsMsg>());

    private final String caller;
    private final String callee;
    private final CallType callType;
    private final CallStreams callStreams;
    private final String rootSource;
    private final Map<String, String> transmitParams = new LinkedHashMap<>();
    private final XmppSignalingChannel xmppChannel;
    private List<IceServer> iceServers = new ArrayList<>();
    private String sid;
    private String mid;
    private String source;
    private CallRole callRole = CallRole.P2P_CALLER;
    private CallState callState = CallState.INIT;
    private CallState oldState = CallState.INIT;
    private VideoCallStatus callStatus = VideoCallStatus.INITIAL;
    private ICallListener callListener;
    private OnSidChangeListener sidChangeListener;
    private CallSession rtcService;
    private boolean swap;
    private boolean specialCall;
    private boolean paidUserFreeCall;
    /**
     * Wall-clock start, which setCallStartTime can replace. The durations below use
     * elapsedRealtime instead, which clock changes do not affect.
     */
    private long callStartTime = System.currentTimeMillis();
    private long publishStartTime;
    /**
     * Connect time is measured from the moment this Call is built.
     */
    private long connectStartTime = SystemClock.elapsedRealtime();
    /**
     * Stays 0 until onCallEstablished, and getCallTime reads 0 as not yet established.
     */
    private long establishedTime;

    public Call(String caller, String callee, CallType callType, CallStreams callStreams, String rootSource) {
        this.caller = caller;
        this.callee = callee;
        this.callType = callType;
        this.callStreams = callStreams;
        this.rootSource = rootSource;
        // The channel keeps this call so it can stamp the sid on every outbound message.
        this.xmppChannel = new XmppSignalingChannel(this);
    }

    public String getCaller() { return caller; }

    public String getCallee() { return callee; }

    public CallType getCallType() { return callType; }

    public CallStreams getCallStreams() { return callStreams; }

    public String getRootSource() { return rootSource; }

    public void putTransmitParam(String key, String value) { transmitParams.put(key, value); }

    public Map<String, String> getTransmitParams() { return transmitParams; }

    public XmppSignalingChannel getXmppChannel() { return xmppChannel; }

    public String getSid() { return sid; }

    /**
     * The sid changes from the stanza id of the session request to the hub's sid; the listener
     * hears each real change.
     */
    public void setSid(String sid) {
        // TextUtils.equals treats two nulls as equal, so setting the same sid again, or null over
        // null, fires nothing.
        boolean changed = !TextUtils.equals(this.sid, sid);
        this.sid = sid;
        // The listener is told after the field is updated, so getSid inside it already returns the
        // new sid.
        OnSidChangeListener listener = sidChangeListener;
        if (changed && listener != null) {
            listener.onSidChanged(sid);
        }
    }

    public String getMid() { return mid; }

    public void setMid(String mid) { this.mid = mid; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    public CallRole getCallRole() { return callRole; }

    public void setCallRole(CallRole role) { this.callRole = role; }

    public CallState getCallState() { return callState; }

    public CallState getOldState() { return oldState; }

    public boolean isCallEnded() { return callState == CallState.CANCEL; }

    public void setCallState(CallState state, String reason) {
        CallState previous;
        // The check and the swap are atomic, so two threads moving to the same state notify only
        // once. The listener is called after the lock is released.
        synchronized (this) {
            if (state == callState) {
                return;
            }
            previous = callState;
            oldState = previous;
            callState = state;
        }
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onCallStateChange(sid, previous, state);
        }
    }

    public VideoCallStatus getCallStatus() { return callStatus; }

    public void setCallStatus(VideoCallStatus status) { this.callStatus = status; }

    public void setCallListener(ICallListener listener) { this.callListener = listener; }

    public void setOnSidChangeListener(OnSidChangeListener listener) { this.sidChangeListener = listener; }

    public void setSwap(boolean swap) { this.swap = swap; }

    public boolean isSpecialCall() { return specialCall; }

    public void setSpecialCall(boolean specialCall) { this.specialCall = specialCall; }

    public boolean isPaidUserFreeCall() { return paidUserFreeCall; }

    public void setPaidUserFreeCall(boolean paidUserFreeCall) { this.paidUserFreeCall = paidUserFreeCall; }

    public long getCallStartTime() { return callStartTime; }

    public void setCallStartTime(long time) { this.callStartTime = time; }

    public long getPublishStartTime() { return publishStartTime; }

    public List<IceServer> getIceServers() { return iceServers; }

    /**
     * Stores a copy, so later changes to the passed list do not reach the call.
     */
    public void setIceServers(List<IceServer> servers) { this.iceServers = new ArrayList<>(servers); }

    /** Seconds since the call was established, 0 before that. */
    public long getCallTime() {
        // Example: established at elapsedRealtime 10,000 ms and read at 75,900 ms gives 65,900 /
        // 1000 = 65 seconds, with the fraction truncated.
        return establishedTime == 0 ? 0 : (SystemClock.elapsedRealtime() - establishedTime) / 1000;
    }

    /** The RTC session reports its events to this call from now on. */
    public void setRtcService(CallSession session) {
        this.rtcService = session;
        if (session != null) {
            // Makes this call the session's listener, replacing any earlier one.
            session.listener = this;
        }
    }

    public app.rtc.call.CallState getRtcState() {
        CallSession session = rtcService;
        // With no session, or a session with no state, the result is IDLE.
        return session == null || session.state == null ? app.rtc.call.CallState.IDLE : session.state;
    }

    private long connectTime() {
        // Milliseconds since construction, passed along with every establish, error and end
        // report.
        return SystemClock.elapsedRealtime() - connectStartTime;
    }

    /** The call was live and has been ended. */
    public void onCallTerminate(String reason, String detail) {
        ICallListener listener = callListener;
        if (listener != null) {
            // Reports the established duration in seconds together with the connect time in
            // milliseconds.
            listener.onCallTerminate(sid, getCallTime(), reason, detail, connectTime(), callStatus);
        }
    }

    /** The call ended before it was live. */
    public void onCallError(String reason, String detail) {
        ICallListener listener = callListener;
        if (listener != null) {
            // Unlike onCallTerminate, no call duration is reported, since the call was never live.
            listener.onCallError(sid, reason, detail, connectTime(), callStatus);
        }
    }

    public void onCallBlur(boolean blur) {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onCallBlur(sid, blur);
        }
    }

    public void onFaceRecognition(boolean recognized) {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onFaceRecognition(sid, recognized);
        }
    }

    /** The hub's reply carried the ICE servers; the screen now sets up the peer connection. */
    public void onUpdateIce() {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onUpdateIce(sid);
        }
    }

    public void onVipCallInfo(boolean peerSupportsVip) {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onVipCallInfo(sid, peerSupportsVip);
        }
    }

    public void onVipCall(VipCallStatus status) {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onVipCall(sid, status);
        }
    }

    /** Drops what the call holds once the watchdog removes it. */
    public void destroy() {
        // Once the listeners are cleared, events arriving after removal reach no screen.
        callListener = null;
        sidChangeListener = null;
        rtcService = null;
        mReceMsgQueue.clear();
    }

    // CallEventListener: events of the RTC session of this call.

    @Override
    public void onCallEstablished() {
        // Recorded first, so getCallTime counts from here. The change to CALLING is reported
        // before onCallEstablished.
        establishedTime = SystemClock.elapsedRealtime();
        setCallState(CallState.CALLING, "established");
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onCallEstablished(sid, connectTime());
        }
    }

    @Override
    public void onCallToPublish() {
        // Wall-clock start of publishing; onPublishResult resets it to 0 whatever the outcome.
        publishStartTime = System.currentTimeMillis();
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onCallToPublish(sid);
        }
    }

    @Override
    public void onMessageReceived(String msgBody) {
    }

    @Override
    public void onInvited() {
    }

    @Override
    public void onAccepted() {
    }

    @Override
    public void onStreamAdded() {
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onStreamAdded(sid);
        }
    }

    /** The signalling channel is up: the caller invites the callee. */
    @Override
    public void onServerConnected() {
        CallSession session = rtcService;
        // Only the two caller roles send the invitation; a callee waits for the peer's.
        if (session != null && (callRole == CallRole.P2P_CALLER || callRole == CallRole.CHAT_CALLER)) {
            session.sendInvitation(callee);
        }
    }

    @Override
    public void onServerDisconnected(String reason) {
        // Losing the signalling server is handled like a failed session.
        XMPPCallManager.shared().handleRtcFailed(sid);
    }

    @Override
    public void onPublishResult(boolean success, String reason) {
        publishStartTime = 0;
        ICallListener listener = callListener;
        if (listener != null) {
            listener.onPublishResult(sid, success, reason);
        }
        // A failed publish also ends the call through the manager, with publish_fail as the reason
        // and the session's reason as the detail.
        if (!success) {
            XMPPCallManager.shared().handleCallEnd(sid, "publish_fail", reason);
        }
    }

    @Override
    public String toString() {
        // The summary holds identifiers, role and state only, not ICE credentials or params.
        return "Call{sid=" + sid + ", caller=" + caller + ", callee=" + callee + ", role=" + callRole + ", state=" + callState + "}";
    }
}
