package co.weldania.xmpp.webrtc.xmpp;

/**
 * One numbered WebRTC signalling message of a call, as relayed by the hub in WebRTCContent IQs.
 * A number of -1 means that the sender has not numbered it yet.
 */
public class RtcTrsMsg {
    private final String sid;
    private final String peerid;
    private final String message;
    private int mMsgNo;

    public RtcTrsMsg(String sid, String peerid, String message, int msgNo) {
        this.sid = sid;
        this.peerid = peerid;
        this.message = message;
        this.mMsgNo = msgNo;
    }

    public RtcTrsMsg(RtcTrsMsg other) {
        this(other.sid, other.peerid, other.message, other.mMsgNo);
    }

    public String getSid() {
        return sid;
    }

    public String getPeerid() {
        return peerid;
    }

    public String getMessage() {
        return message;
    }

    public int getmMsgNo() {
        return mMsgNo;
    }

    public void setmMsgNo(int msgNo) {
        this.mMsgNo = msgNo;
    }
}
