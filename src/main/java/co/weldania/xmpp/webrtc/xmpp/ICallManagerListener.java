package co.weldania.xmpp.webrtc.xmpp;

import call.VideoCallStatus;

/**
 * Hears about every call that XMPPCallManager ends with a status worth recording.
 */
public interface ICallManagerListener {
    void onCallEnded(Call call, VideoCallStatus status);
}
