/*
 * Handles WebRTC's results for creating and applying session descriptions for one
 * PeerConnectionClient. A created description gets H264 moved first, is applied locally, and is
 * sent to the remote peer in a chat-signal message. A failed create or set sends chat-closed and
 * returns the client to READY. A successful set flushes early ICE candidates and may queue the
 * next negotiation step on the client's executor.
 */
package com.torletor.apprtc;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class LocalSdpObserver implements SdpObserver
{
    public final PeerConnectionClient client;

    public LocalSdpObserver(PeerConnectionClient peerConnectionClient)
    {
        client = peerConnectionClient;
    }

    @Override
    public final void onCreateFailure(String s)
    {
        // The error text in s is not forwarded; s is reused for the outgoing JSON, so the remote
        // peer only learns that the chat closed.
        PeerConnectionClient peerconnectionclient = client;
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("type", "chat-closed");
            s = jsonobject.toString();
            peerconnectionclient.signalingChannel.sendMessage(s, peerconnectionclient.remotePeerId, null);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // Runs even when building the JSON failed, so a create failure still resets the local
        // state.
        peerconnectionclient.setState(ConnectionState.READY);
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessiondescription)
    {
        Objects.toString(sessiondescription);
        // The SDP passes through preferH264 and is rewrapped with the same type, so the applied
        // description and the signalled copy carry the same payload order.
        String s = sessiondescription.description;
        s = PeerConnectionClient.preferH264(s);
        sessiondescription = new SessionDescription(sessiondescription.type, s);
        PeerConnectionClient peerconnectionclient = client;
        try
        {
            Object obj = new JSONObject();
            ((JSONObject) (obj)).put("type", sessiondescription.type.canonicalForm());
            ((JSONObject) (obj)).put("sdp", sessiondescription.description);
            PeerConnection peerconnection = peerconnectionclient.peerConnection;
            // Without a peer connection the description is not applied but is still sent.
            if (peerconnection != null)
            {
                Objects.toString(sessiondescription.type);
                peerconnectionclient.peerConnection.setLocalDescription(peerconnectionclient.sdpObserver, sessiondescription);
            }
            JSONObject signal = new JSONObject();
            signal.put("type", "chat-signal");
            signal.put("data", obj);
            obj = signal.toString();
            peerconnectionclient.signalingChannel.sendMessage(((String) (obj)), peerconnectionclient.remotePeerId, null);
        }
        catch(JSONException sessiondescription1)
        {
            sessiondescription1.printStackTrace();
        }
    }

    @Override
    public final void onSetFailure(String s)
    {
        PeerConnectionClient peerconnectionclient = client;
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("type", "chat-closed");
            s = jsonobject.toString();
            peerconnectionclient.signalingChannel.sendMessage(s, peerconnectionclient.remotePeerId, null);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        peerconnectionclient.setState(ConnectionState.READY);
    }

    @Override
    public final void onSetSuccess()
    {
        PeerConnectionClient peerconnectionclient = client;
        if (peerconnectionclient.peerConnection == null)
        {
            return;
        }
        // Both remote-offer and stable states count as the remote description being in place, so
        // the flush and the flag change happen here under the client's own monitor.
        if (peerconnectionclient.signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER || peerconnectionclient.signalingState == PeerConnection.SignalingState.STABLE)
        {
            synchronized (peerconnectionclient) { // a candidate handled meanwhile (msg_receiver thread) is either flushed here or sent on
            if (peerconnectionclient.queuedCandidates != null && peerconnectionclient.queuedCandidates.size() > 0)
            {
                PeerConnectionClient.addQueuedCandidates(peerconnectionclient);
            }
            peerconnectionclient.remoteDescriptionSet = true;
            }
            // A renegotiation request left in renegotiationPending is acted on once signalling is
            // stable and the chat is connected.
            if (peerconnectionclient.signalingState == PeerConnection.SignalingState.STABLE && peerconnectionclient.connectionState == ConnectionState.CONNECTED && peerconnectionclient.renegotiationPending)
            {
                peerconnectionclient.tryCreateOffer();
            }
        }
        // Task 5 is queued when a connecting client has no local description yet, or a connected
        // client has just applied a remote offer.
        if (peerconnectionclient.connectionState == ConnectionState.CONNECTING && peerconnectionclient.peerConnection.getLocalDescription() == null)
        {
            peerconnectionclient.negotiationPending = true;
            peerconnectionclient.executor.execute(new ChatTask(peerconnectionclient, 5));
            return;
        }
        if (peerconnectionclient.connectionState == ConnectionState.CONNECTED && peerconnectionclient.signalingState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER)
        {
            peerconnectionclient.negotiationPending = true;
            peerconnectionclient.executor.execute(new ChatTask(peerconnectionclient, 5));
            return;
        } else
        {
            return;
        }
    }
}
