package com.torletor.apprtc;

/**
 * This client's identity on the signalling channel, as the channel's connect reply gives it.
 */
public final class RtcSession {
    public String uid;
}
