package co.weldania.xmpp.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.torletor.apprtc.PeerConnectionClient;

import app.billing.AdapterHolder;
import app.rtc.call.CallSessionRef;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import io.reactivex.SingleObserver;
import rtc.RtcCallback;

/**
 * The signalling channel of one call. Messages go out as numbered WebRTCContent IQs through
 * XMPPCallManager, and the hub's relayed messages come back, in order, to the peer connection
 * clients that observe the channel.
 */
public class XmppSignalingChannel {
    private final Call call;
    private final CopyOnWriteArrayList<PeerConnectionClient> observers = new CopyOnWriteArrayList<>();
    private String localId;

    public XmppSignalingChannel(Call call) {
        this.call = call;
    }

    public void addObserver(PeerConnectionClient observer) {
        observers.addIfAbsent(observer);
    }

    /**
     * The XMPP connection is already signed in, so the channel is ready at once; the observer hears
     * this peer's id as {"uid": entityId}.
     */
    public void connect(String entityId, SingleObserver<Object> observer) {
        this.localId = entityId;
        try {
            observer.onSuccess(new JSONObject().put("uid", entityId).toString());
        } catch (JSONException e) {
            observer.onError(e);
        }
    }

    /**
     * Sends message to peerId within this call. callback, when it is an RtcCallback, hears that the
     * message was handed on.
     */
    public void sendMessage(String message, String peerId, Object callback) {
        XMPPCallManager.shared().sendRtcMsgWithNo(new RtcTrsMsg(call.getSid(), peerId, message, -1));
        if (callback instanceof RtcCallback) {
            ((RtcCallback) callback).onSuccess(message);
        }
    }

    /**
     * A relayed message in order: "chat-signal" carries SDP or a candidate in its data, every other
     * type is a chat control message.
     */
    public void onMsgReceive(String peerId, String message, int msgNo, String sid) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        for (PeerConnectionClient observer : observers) {
            if ("stream-type".equals(json.optString("type"))) {
                // The peer publishes its stream to this call: with this side's own publish
                // (BaseLiveFragment.onCallToPublish) that is the session's second success, and the
                // chat is on.
                for (Object ref : observer.pendingMessages) {
                    observer.executor.execute(() -> new AdapterHolder(((CallSessionRef) ref).session).onSuccess(null));
                }
            }
            if ("chat-signal".equals(json.optString("type"))) {
                Object data = json.opt("data");
                observer.handleSignalingMessage(data == null ? "" : data.toString());
            } else {
                observer.handleChatControl(peerId, json);
            }
        }
    }
}
