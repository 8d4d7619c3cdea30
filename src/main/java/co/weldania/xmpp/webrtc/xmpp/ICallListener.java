package co.weldania.xmpp.webrtc.xmpp;

import call.VideoCallStatus;

/**
 * What a call screen hears from its Call. Every method names the call by its sid.
 */
public interface ICallListener {
    void onCallError(String callID, String errorReason, String errorDetail, long connectTime, VideoCallStatus videoCallStatus);

    void onCallEstablished(String callID, long connectTime);

    void onCallStateChange(String callID, Call.CallState oldState, Call.CallState newState);

    void onCallTerminate(String callID, long chatTime, String errorReason, String errorDetail, long connectTime, VideoCallStatus videoCallStatus);

    void onCallToPublish(String callID);

    void onFaceRecognition(String callID, boolean recognized);

    void onPublishResult(String callID, boolean success, String detail);

    void onStreamAdded(String callID);

    void onUpdateIce(String callID);

    void onCallBlur(String callID, boolean enabled);

    void onVipCall(String callID, Call.VipCallStatus vipCallStatus);

    void onVipCallInfo(String callID, boolean peerSupportsVip);

    /** The call's connection is reported to the hub (SessionSuccess); screens that need nothing keep the empty default. */
    default void onRtcConnected(String callID) {
    }
}
