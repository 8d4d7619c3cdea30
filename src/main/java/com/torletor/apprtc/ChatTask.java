/*
 * Each task pairs a client with an optional peer id or context, and run() picks one step by kind
 * that reads and writes the client's public fields directly. The steps rely on the executor's
 * order: kind 6 must make the factory before a connection can be opened, and opening comes before
 * any offer, answer or remote description. Kinds without a case, such as 2 and 8, do nothing.
 */
package com.torletor.apprtc;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnectionFactory;

import app.rtc.call.CallEventListener;
import app.rtc.call.CallSessionRef;

/**
 * One step of a PeerConnectionClient's chat, run in order on its executor; kind chooses it.
 * 0 connected, 1 invitation withdrawn, 3 close, 4 offer, 5 answer, 6 factory, 7 constraints,
 * 9 invited by peer, 10 accepted by peer.
 */
public final class ChatTask implements Runnable {
    public final PeerConnectionClient client;
    public final String peerId;
    public final Context context;
    public final int kind;

    public ChatTask(PeerConnectionClient client, int kind) {
        this(client, null, null, kind);
    }

    public ChatTask(PeerConnectionClient client, String peerId, int kind) {
        this(client, peerId, null, kind);
    }

    public ChatTask(PeerConnectionClient client, Context context, int kind) {
        this(client, null, context, kind);
    }

    /**
     * Every public constructor ends here, with the arguments it does not take set to null.
     */
    private ChatTask(PeerConnectionClient client, String peerId, Context context, int kind) {
        this.client = client;
        this.peerId = peerId;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // ICE is connected: each waiting call session may now publish its media.
                for (Object item : client.pendingMessages) {
                    // Each pending item is cast to CallSessionRef, so an item of any other type
                    // throws ClassCastException. A session with no listener is skipped.
                    CallEventListener listener = ((CallSessionRef) item).session.listener;
                    if (listener != null) {
                        listener.onCallToPublish();
                    }
                }
                break;
            case 1:
            case 3:
                // The connection is closed before it is disposed. Clearing the field lets
                // openConnection build a new connection later, because it returns early while one
                // exists.
                if (client.peerConnection != null) {
                    client.peerConnection.close();
                    client.peerConnection.dispose();
                    client.peerConnection = null;
                }
                // Both fields belong to the negotiation of the closed connection, so they are
                // reset with it before the client goes back to READY.
                client.remoteDescriptionSet = false;
                client.queuedCandidates = null;
                client.setState(ConnectionState.READY);
                break;
            case 4:
                // Offer and answer are skipped when there is no connection. Their results come
                // back through client.sdpObserver, not here.
                if (client.peerConnection != null) {
                    client.peerConnection.createOffer(client.sdpObserver, client.sdpConstraints);
                }
                break;
            case 5:
                if (client.peerConnection != null) {
                    client.peerConnection.createAnswer(client.sdpObserver, client.sdpConstraints);
                }
                break;
            case 6:
                PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
                client.peerConnectionFactory = PeerConnectionFactory.builder().createPeerConnectionFactory();
                break;
            case 7:
                PeerConnectionClient.createMediaConstraints(client);
                break;
            case 9:
                // Invited: build the connection with the local media and accept.
                client.remotePeerId = peerId;
                // The connection is built before chat-accepted goes out. RemoteDescriptionTask
                // drops any description that arrives while peerConnection is null.
                openConnection();
                sendControl("chat-accepted");
                client.setState(ConnectionState.CONNECTING);
                break;
            case 10:
                // Accepted: build the connection; the offer follows as kind 4.
                openConnection();
                break;
            default:
                break;
        }
    }

    private void openConnection() {
        // Nothing happens while a connection exists, or before kind 6 has made the factory.
        if (client.peerConnection != null || client.peerConnectionFactory == null) {
            return;
        }
        PeerConnectionClient.createPeerConnection(client);
        CallMediaManager media = CallMediaManager.instance;
        // Only tracks that CallMediaManager has already made are added. The video track exists
        // only after attachCapturer has run.
        if (media.videoTrack != null) {
            client.peerConnection.addTrack(media.videoTrack);
        }
        if (media.audioTrack != null) {
            client.peerConnection.addTrack(media.audioTrack);
        }
    }

    private void sendControl(String type) {
        try {
            // Sends a JSON object of the form {"type": type} to remotePeerId, with null as the
            // last argument. A JSONException is only printed, so kind 9 still moves to CONNECTING.
            client.signalingChannel.sendMessage(new JSONObject().put("type", type).toString(), client.remotePeerId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
