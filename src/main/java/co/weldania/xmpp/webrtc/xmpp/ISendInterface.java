package co.weldania.xmpp.webrtc.xmpp;

/**
 * Outbound side of the call manager, used by the signalling channel of a call.
 */
public interface ISendInterface {
    void sendRtcMsgWithNo(RtcTrsMsg msg);
}
