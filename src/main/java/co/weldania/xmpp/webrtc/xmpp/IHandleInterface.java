package co.weldania.xmpp.webrtc.xmpp;

import android.os.Bundle;

/**
 * Inbound side of the call manager: the hub's call IQs are handed on through these.
 */
public interface IHandleInterface {
    /**
     * bundle holds "sid", "reason", "detail" and, for rejections, "rejectType".
     */
    void handleCallEnd(Bundle bundle);

    void handleCallIn(String sid);

    void handleRtcMsgWithNo(RtcTrsMsg msg);

    void handleRtcTerminate(String sid);

    void handleIceServer(String sid);
}
