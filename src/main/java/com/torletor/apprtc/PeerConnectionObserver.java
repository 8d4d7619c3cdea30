/*
 * WebRTC calls these methods outside the client's executor. Signalling and chat-state changes are
 * written to the client directly. Candidate and stream events are queued on the executor as
 * PooledTask kinds 11, 12 and 13, so they run in order with the client's other tasks.
 */
package com.torletor.apprtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

import app.task.PooledTask;

/**
 * Hears the client's peer connection: local candidates go to the peer, the signalling state is
 * tracked, ICE connecting completes the chat, and the remote stream goes to the renderers.
 */
public final class PeerConnectionObserver implements PeerConnection.Observer {
    public final PeerConnectionClient client;

    public PeerConnectionObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        client.signalingState = newState;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            client.setState(ConnectionState.CONNECTED);
        } else if (newState == PeerConnection.IceConnectionState.FAILED) {
            // An ICE failure closes the chat through closeConnection. Other states, such as
            // DISCONNECTED, leave the chat as it is.
            client.closeConnection();
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        client.executor.execute(new PooledTask(this, candidate, 11, false));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        client.executor.execute(new PooledTask(this, candidates, 12, false));
    }

    @Override
    public void onAddStream(MediaStream stream) {
        client.executor.execute(new PooledTask(this, stream, 13, false));
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        // Each data channel opened by the peer gets its own observer, bound to this client.
        dataChannel.registerObserver(new DataChannelObserver(client));
    }

    @Override
    public void onRenegotiationNeeded() {
        // Renegotiation starts an offer only once the chat is CONNECTED. During the first
        // negotiation the offer comes from ChatTask kind 4.
        if (client.connectionState == ConnectionState.CONNECTED) {
            client.tryCreateOffer();
        }
    }
}
