/*
 * Keeps one shared list of active calls, turns call actions into IQ stanzas sent through
 * XMPPIQManager, and applies incoming signalling events to the matching Call. Outgoing stanzas,
 * incoming numbered WebRTC messages and end-of-call handling all go through one background handler
 * thread, so they run one at a time in the order posted. A heartbeat thread checks a copy of the
 * call list every 5 s: it sends heartbeats, ends calls that took too long and destroys ended ones.
 * It sleeps on mRvBlock while the list is empty until addToCallList wakes it. Ending a call sets
 * it to CANCEL under mEndLock and posts MSG_CALL_ERROR, whose handler picks a VideoCallStatus for
 * the listener, tells the Call, and may send SessionFail or ChatCancel to the peer.
 */
package co.weldania.xmpp.webrtc.xmpp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import call.VideoCallStatus;

import org.jivesoftware.smack.packet.IQ.Type;
import org.json.JSONObject;

import app.rtc.call.CallState;

/**
 * Singleton reached through shared(). Building it starts both the handler thread and the heartbeat
 * thread, and init(Context) must run before handleCallIn, which reads mContext.
 */
public class XMPPCallManager implements ISendInterface, IHandleInterface {
    /**
     * Handler message codes: 9 queues an incoming numbered WebRTC message on its call, 7 sends a
     * call IQ, 1 delivers queued messages in order, 8 sends a WebRTC IQ and 0 (MSG_CALL_ERROR)
     * runs end-of-call handling.
     */
    public static final int MSG_NEW_TRAN_RTC = 9;
    public static final int MSG_TRAN_CALL_IQ = 7;
    public static final int MSG_TRAN_RTC = 1;
    public static final int MSG_TRAN_RTC_IQ = 8;
    private static XMPPCallManager _instance;
    private ICallManagerListener mCallManagerListener;
    private String mClientIP;
    private Context mContext;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Broadcast action used by handleCallIn, with EXTRA_CALL_SID carrying the session id of the
     * incoming call.
     */
    public static final String ACTION_CALL_IN = "com.torletor.rtc_action_callin";
    public static final String EXTRA_CALL_SID = "call_sid";
    public static final int MSG_CALL_ERROR = 0;
    /**
     * When true, sendRtcMsgWithNo numbers only messages that arrive with -1 and sends through
     * MSG_TRAN_RTC_IQ. When false it always assigns the next number and sends through sendCallIq.
     */
    boolean isErrCheckEnable = true;

    /**
     * Also held by handleIceServer, so an ICE update and the CANCEL step in handleCallEndEx never
     * interleave.
     */
    private Object mEndLock = new Object();//结束呼叫锁

    /**
     * Adds, removes and lookups lock on this manager instance, and the heartbeat thread copies the
     * list under that same lock before scanning it.
     */
    public ArrayList<Call> mCallList = new ArrayList<>();
    /**
     * Monitor the heartbeat thread waits on while no calls exist; addToCallList calls notifyAll on
     * it after each add.
     */
    private Object mRvBlock = new Object();
    private Thread mHeartThread;

    private XMPPCallManager() {
        this.initHandlerThread();
        this.mHeartThread = new Thread() {
            public void run() {
                while (true) {
                    // This size check only picks a branch; the empty case is checked again under
                    // mRvBlock before waiting.
                    if(XMPPCallManager.this.mCallList.size() > 0) {
                        List<Call> calls;
                        // The scan works on a copy, so handleCallEnd and addToCallList can change
                        // mCallList on other threads during the pass.
                        synchronized (XMPPCallManager.this) {
                            calls = new ArrayList<>(XMPPCallManager.this.mCallList);
                        }
                        for (int i = 0; i < calls.size(); i++) {
                            Call call = calls.get(i);
                            // A publish start time of 0 means no publish is pending, so this check
                            // is skipped. Because it comes before the CALLING branch, a stuck
                            // publish ends the call even after the call has connected.
                            if (call.getPublishStartTime() > 0 && System.currentTimeMillis() - call.getPublishStartTime() > 15 *1000 && !call.isCallEnded()) {
                                // publishing not finished within 15 seconds: end the call
                                XMPPCallManager.this.handleCallEnd(call.getSid(), "publish_timeout", null);
                            } else if (call.getCallState() == Call.CallState.CALLING) {
                                // A connected call gets one SessionHeartbeat per pass, about every
                                // 5 s.
                                XMPPCallManager.this.sendHeartBeat(call.getSid());
                            } else if (call.isCallEnded()) {
                                // An ended call survives one pass and only bumps mCheckCount. It
                                // is destroyed on the next pass, about 5 s later. The scan runs
                                // over a copy, so removal does not disturb it.
                                if (call.mCheckCount > 0) {
                                    synchronized (XMPPCallManager.this) {
                                        XMPPCallManager.this.mCallList.remove(call);
                                    }
                                    call.destroy();
                                } else {
                                    call.mCheckCount++;
                                }
                            } else {
                                // Calls that are neither ended nor CALLING are still being set up,
                                // and time out from their start time. Example: a P2P caller 45 s
                                // in is kept, because its limit is 60 s, while a chat caller 45 s
                                // in is ended with "local_timeout".
                                Call timeCall = call;
                                long timeout = 40 * 1000;
                                if (timeCall.getCallRole() == Call.CallRole.P2P_CALLEE || timeCall.getCallRole() == Call.CallRole.P2P_CALLER) {
                                    timeout = 60 * 1000;
                                }
                                if (System.currentTimeMillis() - timeCall.getCallStartTime() > timeout && !timeCall.isCallEnded()) {
                                    // This only posts MSG_CALL_ERROR. The call leaves the list on
                                    // later passes, once isCallEnded reports true.
                                    XMPPCallManager.this.handleCallEnd(timeCall.getSid(), "local_timeout", null);
                                }
                            }
                        }
                        try {
                            // Checks run only once per pass, so a 40 s timeout actually fires
                            // somewhere between 40 and 45 s.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // The size is checked again while holding mRvBlock. addToCallList has to
                        // take the same monitor to notify, so an add that lands between this check
                        // and wait() still wakes the thread.
                        synchronized(XMPPCallManager.this.mRvBlock) {
                            try {
                                if (XMPPCallManager.this.mCallList.size() == 0) {
                                    XMPPCallManager.this.mRvBlock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        this.mHeartThread.start();
    }

    /**
     * Wraps a WebRTC message in a "WebRTCContent" set IQ addressed to the message's peer id.
     * Returns null when no call has the message's sid.
     */
    private BaseRtcInfo buildRtcMsg(RtcTrsMsg msg) {
        Call call = this.getCallById(msg.getSid());
        if (call != null) {
            BaseRtcInfo rtcInfo = new BaseRtcInfo(call, "WebRTCContent");
            rtcInfo.setmRtcJid(msg.getPeerid());
            rtcInfo.setmRtcMsg(msg.getMessage());
            rtcInfo.setType(Type.set);
            return rtcInfo;
        }
        return null;
    }

    /**
     * Delivers queued incoming messages strictly by number, starting from mReceNo. Example: queue
     * [3,1,2] with mReceNo 1 delivers 1, rescans and delivers 2, rescans and delivers 3, then
     * stops because no entry matches 4. Delivered entries stay in the queue but never match again,
     * since mReceNo only grows. A gap, such as a missing 2, holds back every later number until it
     * arrives. Any exception ends the pass.
     */
    private synchronized void findMsg(Call call) {
        int curMsgNo = call.mReceNo;
        String sid = call.getSid();
        try {
            for (int i = 0; i < call.mReceMsgQueue.size() && !call.isCallEnded(); i++) {
                RtcTrsMsg listMsg = call.mReceMsgQueue.get(i);
                if (listMsg != null && listMsg.getmMsgNo() == call.mReceNo) {
                    Call ecall = call;
                    ecall.mReceNo++;
                    // The channel gets a new RtcTrsMsg built from the queued one, not the queued
                    // object itself.
                    RtcTrsMsg copy = new RtcTrsMsg(listMsg);
                    call.getXmppChannel().onMsgReceive(copy.getPeerid(), copy.getMessage(), copy.getmMsgNo(), copy.getSid());
                    // After the loop's i++ this restarts the scan at index 0, so an earlier entry
                    // that now matches is found.
                    i = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoCallStatus getDefaultCallStatus(Call call) {
        switch (call.getCallRole()) {
            case P2P_CALLEE:
            case CHAT_CALLEE:
                return VideoCallStatus.MISSED;
            case P2P_CALLER:
            case CHAT_CALLER:
                return VideoCallStatus.NO_ANSWER;
            default:
                return VideoCallStatus.INITIAL;
        }
    }

    /**
     * Every message runs on the single "msg_receiver" thread in the order posted. This is why a
     * MSG_NEW_TRAN_RTC posted before MSG_TRAN_RTC is queued on the call before findMsg runs.
     */
    private void initHandlerThread() {
        this.mHandlerThread = new HandlerThread("msg_receiver");
        this.mHandlerThread.start();
        this.mHandler = new Handler(this.mHandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                Bundle bundle;
                String sid;
                Call call;
                VideoCallStatus sendStatus;
                VideoCallStatus newStatus;
                switch (msg.what) {
                    case XMPPCallManager.MSG_TRAN_RTC /*1*/:
                        String sid2 = (String) msg.obj;
                        Call call2 = XMPPCallManager.this.getCallById(sid2);
                        if (call2 != null) {
                            // Delivery pass for the call named by the sid in msg.obj; an unknown
                            // sid is ignored.
                            XMPPCallManager.this.findMsg(call2);
                            break;
                        }
                        break;
                    case XMPPCallManager.MSG_TRAN_CALL_IQ /*7*/:
                        XMPPIQManager.share().sendCallIqEx((BaseRtcInfo) msg.obj);
                        break;
                    case XMPPCallManager.MSG_TRAN_RTC_IQ /*8*/:
                        XMPPIQManager.share().sendRtcIq((BaseRtcInfo) msg.obj);
                        break;
                    case XMPPCallManager.MSG_NEW_TRAN_RTC /*9*/:
                        // Appends to the call's receive queue without delivering. If the call is
                        // gone, the message is dropped.
                        RtcTrsMsg msg2 = (RtcTrsMsg) msg.obj;
                        Call curcall = XMPPCallManager.this.getCallById(msg2.getSid());
                        if (curcall != null) {
                            try {
                                curcall.mReceMsgQueue.add(msg2);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        break;
                    case XMPPCallManager.MSG_CALL_ERROR /*0*/:
                        // The bundle carries the sid, reason and detail keys written by
                        // handleCallEnd.
                        bundle = msg.getData();
                        sid = bundle.getString("sid", "");
                        call = XMPPCallManager.this.getCallById(sid);
                        if (call != null) {
                            String reason = bundle.getString("reason", "");
                            String detail = bundle.getString("detail", "");
                            if (XMPPCallManager.this.mCallManagerListener != null) {
                                // The listener hears about the end only when one is set. The
                                // role's default status is refined by the reason.
                                sendStatus = XMPPCallManager.this.getDefaultCallStatus(call);
                                newStatus = XMPPCallManager.this.updateCallStatus(sendStatus, bundle, call);
                                // INITIAL means the listener gets no event. Example: a callee with
                                // reason "rejected" and a rejectType other than "timeout15", or
                                // any call whose role is not one of the four P2P/chat roles.
                                if (newStatus != VideoCallStatus.INITIAL) {
                                    call.setCallStatus(newStatus);
                                    XMPPCallManager.this.mCallManagerListener.onCallEnded(call, newStatus);
                                }
                            }
                            // A call that had reached CALLING was connected, so it is terminated
                            // rather than failed.
                            if (call.getOldState() == Call.CallState.CALLING) {
                                call.onCallTerminate(reason, detail);
                            } else {
                                call.onCallError(reason, detail);
                            }
                            // Only session-level failures tell the peer. A temporary "tmp-sid-"
                            // call from sendChat cancels by mid, while any other call sends
                            // SessionFail, which still finds the call because it has not been
                            // removed yet.
                            if (XMPPCallManager.this.isSessionFailed(reason)) {
                                if (sid.startsWith("tmp-sid-")) {
                                    XMPPCallManager.this.sendChatCancel(call.getMid());
                                    break;
                                } else {
                                    XMPPCallManager.this.sendRtcFail(sid);
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Exactly six reasons count as session failures. Local ends such as "self_cancel",
     * "local_timeout" or "rejected" return false and send nothing to the peer.
     */
    private boolean isSessionFailed(String reason) {
        return reason.equals("publish_fail") || reason.equals("rtc_type_err") || reason.equals("rtc_exception") || reason.equals("call_exception") || reason.equals("call_type_err") || reason.equals("call_over");
    }

    /**
     * Queues the IQ for the handler thread; it is skipped only when no handler exists.
     */
    private void sendCallIq(BaseRtcInfo iq) {
        Message msg = new Message();
        msg.what = MSG_TRAN_CALL_IQ;
        msg.obj = iq;
        if (this.mHandler != null) {
            this.mHandler.sendMessage(msg);
        }
    }

    /**
     * Same as sendCallIq, but the handler sends the IQ only after delayMillis.
     */
    private void sendCallIqDelayed(BaseRtcInfo iq, long delayMillis) {
        Message msg = new Message();
        msg.what = MSG_TRAN_CALL_IQ;
        msg.obj = iq;
        if (this.mHandler != null) {
            this.mHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Sends a set IQ carrying only the action name. It does nothing once the sid no longer
     * resolves to a call in mCallList.
     */
    private void sendSimpleCallIq(String sid, String action) {
        Call call = getCallById(sid);
        if (call != null) {
            BaseRtcInfo rtcInfo = new BaseRtcInfo(call, action);
            rtcInfo.setType(Type.set);
            sendCallIq(rtcInfo);
        }
    }

    /**
     * Creates the instance on first use, checked twice, the second time under the class lock. That
     * first call also starts both threads.
     */
    public static XMPPCallManager shared() {
        if (_instance == null) {
            synchronized (XMPPCallManager.class) {
                if (_instance == null) {
                    _instance = new XMPPCallManager();
                }
            }
        }
        return _instance;
    }

    /**
     * A call that had reached CALLING always reports CONNECT_INCOMING or CONNECT_OUTGOING,
     * whatever the reason. Otherwise the reason is mapped by direction, and roles without a
     * direction give INITIAL.
     */
    private VideoCallStatus updateCallStatus(VideoCallStatus defaultStatus, Bundle b, Call oCall) {
        switch (defaultStatus) {
            case MISSED:
                if (oCall.getOldState() == Call.CallState.CALLING) {
                    return VideoCallStatus.CONNECT_INCOMING;
                }
                return updateIncomingCallStatus(b, oCall);
            case NO_ANSWER:
                if (oCall.getOldState() == Call.CallState.CALLING) {
                    return VideoCallStatus.CONNECT_OUTGOING;
                }
                return updateOutGoingCallStatus(b, oCall);
            default:
                return VideoCallStatus.INITIAL;
        }
    }

    /**
     * Mapping for callees that never connected. Example: "timeout" or "local_timeout" gives
     * MISSED, and "rejected" gives MISSED only with rejectType "timeout15". Any unlisted reason,
     * such as "rtc_failed", gives CONNECTION_FAILED.
     */
    private VideoCallStatus updateIncomingCallStatus(Bundle bundle, Call oCall) {
        String reason = bundle.getString("reason");
        String rejectType = bundle.getString("rejectType");
        switch (reason) {
            case "self_reject":
                return VideoCallStatus.SELF_REJECTED;
            case "timeout":
            case "local_timeout":
                return VideoCallStatus.MISSED;
            case "rejected":
                if (!rejectType.equals("timeout15")) {
                    return VideoCallStatus.INITIAL;
                }
                return VideoCallStatus.MISSED;
            case "chat_cancel":
                return VideoCallStatus.PEER_CANCELLED;
            default:
                return VideoCallStatus.CONNECTION_FAILED;
        }
    }

    /**
     * Mapping for callers that never connected. Example: "rejected" with "busy" gives PEER_BUSY,
     * and with an unlisted rejectType it gives INITIAL, so the listener gets no event. Unlisted
     * reasons give CONNECTION_FAILED.
     */
    private VideoCallStatus updateOutGoingCallStatus(Bundle bundle, Call oCall) {
        String reason = bundle.getString("reason");
        String rejectType = bundle.getString("rejectType");
        switch (reason) {
            case "self_cancel":
                return VideoCallStatus.SELF_CANCEL;
            case "timeout":
            case "local_timeout":
                return VideoCallStatus.NO_ANSWER;
            case "rejected":
                switch (rejectType) {
                    case "offline":
                        return VideoCallStatus.PEER_OFFLINE;
                    case "active":
                        return VideoCallStatus.PEER_REJECTED;
                    case "busy":
                        return VideoCallStatus.PEER_BUSY;
                    case "timeout15":
                        return VideoCallStatus.NO_ANSWER;
                    default:
                        return VideoCallStatus.INITIAL;
                }
            case "chat_cancel":
                return VideoCallStatus.PEER_CANCELLED;
            default:
                return VideoCallStatus.CONNECTION_FAILED;
        }
    }

    /**
     * The add and the wake-up use separate monitors. The add finishes first, so the woken
     * heartbeat thread sees a non-empty list.
     */
    public void addToCallList(Call call) {
        synchronized(this) {
            this.mCallList.add(call);
        }
        synchronized(this.mRvBlock) {
            this.mRvBlock.notifyAll();
        }
    }

    /**
     * Ends the live chat call found by mid as a local "self_cancel_chat". That reason is not a
     * session failure, so no message goes to the peer from the end handler.
     */
    public void cancelChat(String mid) {
        Call chat = getChatCallByMid(mid);
        if (chat != null && !chat.isCallEnded()) {
            handleCallEnd(chat.getSid(), "self_cancel_chat", "cancel a match call");
        }
    }

    /**
     * Linear scan that returns the first call whose sid equals the given one. An empty sid, a
     * missing match, or an index or null error during the scan all return null.
     */
    public synchronized Call getCallById(String sid) {
        Call call = null;
        if (!TextUtils.isEmpty(sid)) {
            int i = 0;
            loop0:
            while (this.mCallList != null && i < this.mCallList.size()) {
                try {
                    if (this.mCallList.get(i) != null && !TextUtils.isEmpty(this.mCallList.get(i).getSid()) && this.mCallList.get(i).getSid().equals(sid)) {
                        call = this.mCallList.get(i);
                        break loop0;
                    }
                    i++;
                } catch (IndexOutOfBoundsException e) {
                    break loop0;
                } catch (NullPointerException e2) {
                    break loop0;
                }
            }
        }
        return call;
    }

    /**
     * Matches only CHAT_CALLER or CHAT_CALLEE calls by mid and returns the first one; an empty mid
     * returns null.
     */
    public synchronized Call getChatCallByMid(String mid) {
        int i = 0;
        if (TextUtils.isEmpty(mid)) {
            return null;
        }
        while (this.mCallList != null && i < this.mCallList.size()) {
            if ((this.mCallList.get(i).getCallRole() == Call.CallRole.CHAT_CALLER || this.mCallList.get(i).getCallRole() == Call.CallRole.CHAT_CALLEE) && !TextUtils.isEmpty(mid) && this.mCallList.get(i).getMid().equals(mid)) {
                return this.mCallList.get(i);
            } else {
                i++;
            }
        }
        return null;
    }

    /**
     * Returns "" rather than null when no IP has been set.
     */
    public String getClientIP() {
        if (TextUtils.isEmpty(this.mClientIP)) {
            return "";
        }
        return this.mClientIP;
    }

    public void handleCallBlur(String sid, boolean bBlur) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            call.onCallBlur(bBlur);
        }
    }

    /**
     * Turns a null detail into "" and packs sid, reason and detail under the keys that
     * handleCallEndEx and MSG_CALL_ERROR read.
     */
    public void handleCallEnd(String sid, String reason, String detail) {
        if (detail == null) {
            detail = "";
        }
        Bundle b = new Bundle();
        b.putString("sid", sid);
        b.putString("reason", reason);
        b.putString("detail", detail);
        handleCallEnd(b);
    }

    /**
     * Errors tied to these four actions never end a call, while a null or empty action always goes
     * on. Under mEndLock, only a call that is not yet ended is set to CANCEL with the reason, and
     * the same bundle is posted as MSG_CALL_ERROR, so the handler sees the original keys.
     */
    public void handleCallEndEx(Bundle bundle, String action) {
        if (!TextUtils.isEmpty(action) && (action.equals("SessionHeartbeat") || action.equals("Recognition") || action.equals("VipChat") || action.equals("VipCallCharging"))) {
            return;
        }
        synchronized(mEndLock) {
            String sid = bundle.getString("sid");
            String detail = bundle.getString("detail", "");
            String reason = bundle.getString("reason");
            Call call = this.getCallById(sid);
            if (call != null && !call.isCallEnded()) {
                call.setCallState(Call.CallState.CANCEL, reason);
                Message msg = new Message();
                msg.what = MSG_CALL_ERROR;
                msg.setData(bundle);
                this.mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Sends an ordered broadcast kept inside this app's package. Only receivers holding
     * "<package>.permission.CALL_BROADCAST" get it.
     */
    public void handleCallIn(String sid) {
        Intent intent = new Intent(ACTION_CALL_IN);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_CALL_SID, sid);
        mContext.sendOrderedBroadcast(intent, mContext.getPackageName() + ".permission.CALL_BROADCAST");
    }

    /**
     * A live call answers with a CallReady IQ.
     */
    public void handleCallResponse(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            sendCallReady(sid);
        }
    }

    public void handleFaceRecognition(String sid, boolean recognize) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            call.onFaceRecognition(recognize);
        }
    }

    /**
     * Runs under mEndLock, so a call being set to CANCEL is not refreshed halfway through. Only a
     * live call updates its ICE servers.
     */
    public void handleIceServer(String sid) {
        synchronized(this.mEndLock) {
            Call call = getCallById(sid);
            if (call != null && !call.isCallEnded()) {
                call.onUpdateIce();
                call.getMid();
                call.getMid();
            } else if (call != null) {
                String mid = call.getMid();
            }
        }
    }

    /**
     * A live call is ended locally with reason "rtc_failed". That reason is not in
     * isSessionFailed, so the peer is not sent SessionFail.
     */
    public void handleRtcFailed(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            handleCallEnd(sid, "rtc_failed", null);
        }
    }

    /**
     * Messages whose peer id is "CalleeSync" are not queued; any other message is posted for
     * queuing. Once the RTC state is no longer IDLE, a pending delivery pass is removed and one
     * new pass is posted, so a burst of messages collapses into a single findMsg. While the state
     * is IDLE, messages only pile up until a later message arrives after the state has changed.
     */
    public void handleRtcMsgWithNo(RtcTrsMsg msg) {
        Call call = getCallById(msg.getSid());
        if (call != null && !call.isCallEnded()) {
            if (msg.getPeerid() == null || !msg.getPeerid().equals("CalleeSync")) {
                try {
                    String type = new JSONObject(msg.getMessage()).getString("type");
                    type.equals("stream-type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mHandler.obtainMessage(MSG_NEW_TRAN_RTC, msg).sendToTarget();
            }
            if (call.getRtcState() != CallState.IDLE) {
                this.mHandler.removeMessages(MSG_TRAN_RTC);
                Message rtc_msg = new Message();
                rtc_msg.what = MSG_TRAN_RTC;
                rtc_msg.obj = msg.getSid();
                this.mHandler.sendMessage(rtc_msg);
            }
        }
    }

    public void handleRtcTerminate(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            handleCallEnd(sid, "by_terminate", null);
        }
    }

    /**
     * Sends VipChat node actions to the live call: "exchangeInfo" passes the support flag,
     * "request" reports REQUEST, and "response" reports ACCEPT or REJECT.
     */
    public void handleVipCall(BaseRtcInfo rtcInfo) {
        Call call = getCallById(rtcInfo.getSid());
        if (call != null && !call.isCallEnded()) {
            if ("exchangeInfo".equals(rtcInfo.getNodeAction())) {
                call.onVipCallInfo(rtcInfo.isSupport());
            } else if ("request".equals(rtcInfo.getNodeAction())) {
                call.onVipCall(Call.VipCallStatus.REQUEST);
            } else if ("response".equals(rtcInfo.getNodeAction())) {
                call.onVipCall(rtcInfo.isVipCallAccept() ? Call.VipCallStatus.ACCEPT : Call.VipCallStatus.REJECT);
            }
        }
    }

    public void init(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * Idle means no call in the list is still live. Any exception during the scan reports busy
     * (false).
     */
    public boolean isIdle() {
        try {
            if (this.mCallList == null || this.mCallList.isEmpty()) {
                return true;
            }
            Iterator<Call> iterator = this.mCallList.iterator();
            List<Call> notEndList = new ArrayList<>();
            while (iterator.hasNext()) {
                Call call = iterator.next();
                if (call != null && !call.isCallEnded()) {
                    notEndList.add(call);
                }
            }
            if (notEndList.size() == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks at the first live call in list order and asks to reject when it belongs to another
     * sid. Example: with [ended A, live B], sid C gives true and sid B gives false. No live call,
     * or an exception, gives false.
     */
    public boolean isNeedReject(String sid) {
        try {
            int i = 0;
            while (this.mCallList != null && i < this.mCallList.size()) {
                if (!this.mCallList.get(i).isCallEnded()) {
                    return !this.mCallList.get(i).getSid().equals(sid);
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void requestVipChat(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, "VipChat");
            info.setNodeAction("request");
            info.setType(Type.set);
            Objects.toString(info.toXML());
            sendCallIq(info);
        }
    }

    public void responseVipChat(String sid, boolean accept) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, "VipChat");
            info.setNodeAction("response");
            info.setType(Type.set);
            info.setNodeResult(accept ? "accept" : "reject");
            Objects.toString(info.toXML());
            sendCallIq(info);
        }
    }

    public void sendBlur(String sid, boolean bBlur) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, bBlur ? "Blur" : "BlurCancel");
            info.setType(Type.set);
            sendCallIq(info);
        }
    }

    /**
     * Unlike most senders, this one does not check whether the call has ended.
     */
    public void sendCallAccept(String sid) {
        Call call = getCallById(sid);
        if (call != null) {
            BaseRtcInfo info = new BaseRtcInfo(call, "CallAccept");
            info.setType(Type.set);
            sendCallIq(info);
        }
    }

    /**
     * The CallCancel IQ is queued before the local end. The local end uses reason "self_cancel",
     * which maps to SELF_CANCEL for a caller that never connected.
     */
    public void sendCallCancel(String sid) {
        getCallById(sid);
        sendSimpleCallIq(sid, "CallCancel");
        handleCallEnd(sid, "self_cancel", null);
    }

    public void sendCallCheck(String sid) {
        Call call = getCallById(sid);
        if (call != null) {
            BaseRtcInfo info = new BaseRtcInfo(call, "CallCheck");
            info.setType(Type.get);
            sendCallIq(info);
        }
    }

    public void sendCallReady(String sid) {
        sendSimpleCallIq(sid, "CallReady");
    }

    /**
     * Sends the reject with its type, then ends locally with "self_reject", which gives
     * SELF_REJECTED for a callee that never connected.
     */
    public void sendCallReject(String sid, String type) {
        Call call = getCallById(sid);
        if (call != null) {
            BaseRtcInfo info = new BaseRtcInfo(call, "CallReject");
            info.setType(Type.set);
            info.setRejectType(type);
            sendCallIq(info);
            handleCallEnd(sid, "self_reject", null);
        }
    }

    /**
     * Gives the call a temporary sid built from the mid, for example mid "42" becomes
     * "tmp-sid-42". The call is not added to mCallList here, so getCallById finds it only after it
     * has been added elsewhere.
     */
    public void sendChat(String mid, Call call) {
    	call.setMid(mid);
    	String sid = "tmp-sid-" + mid;	 
		call.setSid(sid);
        BaseRtcInfo info = new BaseRtcInfo(call, "Chat");
        info.setMid(mid);
        info.setType(Type.set);
        sendCallIq(info);
    }

    /**
     * Looks the call up by mid, because temporary-sid chat calls are identified that way.
     */
    public void sendChatCancel(String mid) {
        Call call = getChatCallByMid(mid);
        BaseRtcInfo info = new BaseRtcInfo(call, "ChatCancel");
        info.setMid(mid);
        info.setType(Type.set);
        sendCallIq(info);
    }

    public void sendFaceRecognition(String sid, boolean bHas) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, "Recognition");
            info.setFaceHas(bHas);
            info.setType(Type.set);
            sendCallIq(info);
        }
    }

    public void sendHeartBeat(String sid) {
        sendSimpleCallIq(sid, "SessionHeartbeat");
    }

    public void sendMatchToFlash(String sid) {
        sendSimpleCallIq(sid, "MatchToFlash");
    }

    /**
     * The stanza id becomes the session sid, and the call is added under that sid before the
     * request is queued. Adding it wakes the heartbeat thread, which applies the 60 s P2P setup
     * timeout.
     */
    public void sendP2pCall(Call call) {
        BaseRtcInfo info = new BaseRtcInfo(call, "SessionRequest");
        info.setType(Type.set);
        String sid = info.getStanzaId();
        call.setSid(info.getStanzaId());
        info.setSid(sid);
        info.setSpecialCall(call.isSpecialCall());
        addToCallList(call);
        sendCallIq(info);
    }

    public void sendRtcConnect(String sid) {
        Call call = getCallById(sid);
        if (call != null) {
            sendSimpleCallIq(sid, "SessionSuccess");
        }
    }

    public void sendRtcFail(String sid) {
        sendSimpleCallIq(sid, "SessionFail");
    }

    /**
     * Numbers outgoing messages per call from mSendNo. Example: with mSendNo 4 and number -1, the
     * message becomes 5. With checking enabled, a message that already has a number keeps it and
     * mSendNo is left unchanged.
     */
    public void sendRtcMsgWithNo(RtcTrsMsg msg) {
        Call call = getCallById(msg.getSid());
        if (call != null && !call.isCallEnded()) {
            if (this.isErrCheckEnable) {
                if (msg.getmMsgNo() == -1) {
                    Call ecall = call;
                    ecall.mSendNo++;
                    msg.setmMsgNo(call.mSendNo);
                }
                try {
                    JSONObject jsonobj = new JSONObject(msg.getMessage());
                    String type2 = jsonobj.getString("type");
                    type2.equals("stream-type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseRtcInfo info = new BaseRtcInfo(call, "WebRTCContent");
                info.setmRtcJid(msg.getPeerid());
                info.setmRtcMsg(msg.getMessage());
                info.setmRtcMsgNo(msg.getmMsgNo());
                info.setType(Type.set);
                Message sendmsg = new Message();
                sendmsg.what = MSG_TRAN_RTC_IQ;
                sendmsg.obj = info;
                if (this.mHandler != null) {
                    this.mHandler.sendMessage(sendmsg);
                    return;
                }
                return;
            }
            Call ecall2 = call;
            ecall2.mSendNo++;
            msg.setmMsgNo(call.mSendNo);
            BaseRtcInfo ninfo = new BaseRtcInfo(call, "WebRTCContent");
            ninfo.setmRtcJid(msg.getPeerid());
            ninfo.setmRtcMsg(msg.getMessage());
            ninfo.setmRtcMsgNo(msg.getmMsgNo());
            ninfo.setType(Type.set);
            sendCallIq(ninfo);
        }
    }

    /**
     * Ends locally first, then tells the peer: a ChatCancel by mid for a temporary sid, otherwise
     * SessionTerminate. The call is still in the list because handleCallEnd only posts a message.
     */
    public void sendRtcTerminate(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            handleCallEnd(sid, "send_terminate", null);
            if (sid.startsWith("tmp-sid-")) {
                sendChatCancel(call.getMid());
            } else {
                sendSimpleCallIq(sid, "SessionTerminate");
            }
        }
    }

    public void sendVipChatExchangeInfo(String sid, boolean support) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, "VipChat");
            info.setNodeAction("exchangeInfo");
            info.setType(Type.set);
            info.setIsSupport(support);
            Objects.toString(info.toXML());
            sendCallIq(info);
        }
    }

    public void setCallManagerListener(ICallManagerListener listener) {
        this.mCallManagerListener = listener;
    }

    public void setClientIP(String ip) {
        this.mClientIP = ip;
    }

    /**
     * No type is set on this IQ, so it keeps whatever type BaseRtcInfo defaults to.
     */
    public void startVipCallCharge(String sid) {
        Call call = getCallById(sid);
        if (call != null && !call.isCallEnded()) {
            BaseRtcInfo info = new BaseRtcInfo(call, "VipCallCharging");
            Objects.toString(info.toXML());
            sendCallIq(info);
        }
    }

    @Override
    public void handleCallEnd(Bundle bundle) {
        this.handleCallEndEx(bundle, null);
    }
}
