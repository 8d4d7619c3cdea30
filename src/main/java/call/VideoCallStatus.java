package call;

/**
 * How a video call ended, as stored in the call history and shown in chat. XMPPCallManager maps the
 * end reason of a call to one of these.
 */
public enum VideoCallStatus {
    INITIAL,
    CONNECT_INCOMING,
    CONNECT_OUTGOING,
    MISSED,
    NO_ANSWER,
    SELF_CANCEL,
    SELF_REJECTED,
    PEER_REJECTED,
    PEER_BUSY,
    PEER_OFFLINE,
    PEER_CANCELLED,
    CONNECTION_FAILED
}
