package app.video;

import org.json.JSONException;
import org.json.JSONObject;

import com.torletor.apprtc.ConnectionState;
import com.torletor.apprtc.PeerConnectionClient;

import app.rtc.call.CallSession;
import app.rtc.call.CallState;
import app.wrap.TaggedDelegate;

/**
 * A background thread for a session; kind 3 ends a CallSession: the peer is told "chat-closed"
 * (waiting up to three seconds for the message to go out), then the peer connection is closed and
 * the session marked disconnected.
 */
public final class CallThread extends Thread {
    public final Object session;
    public final int kind;

    public CallThread(Object session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            endCallSession((CallSession) session);
        }
    }

    private void endCallSession(CallSession callSession) {
        PeerConnectionClient client = callSession.invitation;
        if (client != null) {
            if (client.connectionState != ConnectionState.READY && client.remotePeerId != null) {
                try {
                    String closed = new JSONObject().put("type", "chat-closed").toString();
                    client.signalingChannel.sendMessage(closed, client.remotePeerId, new TaggedDelegate(this, 28));
                    callSession.completion.await(3000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            client.closeConnection();
        }
        synchronized (callSession.lock) {
            callSession.invitation = null;
            callSession.connected = false;
            callSession.state = CallState.DISCONNECTED;
        }
    }
}
