package com.torletor.apprtc;

/**
 * Chat state of a PeerConnectionClient: READY with no chat, OFFERED after sending an invitation,
 * PENDING after receiving one, MATCHED when paired, CONNECTING while negotiating, CONNECTED once
 * ICE connects.
 */
public enum ConnectionState {
    READY,
    OFFERED,
    PENDING,
    MATCHED,
    CONNECTING,
    CONNECTED
}
