/*
 * Because it runs in the same queue as ChatTask, a description is applied only after earlier steps
 * have built the connection. If there is no connection, the description is dropped without notice.
 */
package com.torletor.apprtc;

import org.webrtc.SessionDescription;

/**
 * Applies the peer's offer or answer on the client's executor.
 */
public final class RemoteDescriptionTask implements Runnable {
    public final PeerConnectionClient client;
    public final SessionDescription description;

    public RemoteDescriptionTask(PeerConnectionClient client, SessionDescription description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        if (client.peerConnection != null) {
            client.peerConnection.setRemoteDescription(client.sdpObserver, description);
        }
    }
}
