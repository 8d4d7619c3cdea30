/*
 * Callbacks for call progress: call established, ready to publish, publish result with a reason,
 * incoming message bodies, invitation and acceptance, a remote stream added, and server connect
 * and disconnect with a reason.
 */
package app.rtc.call;

public interface CallEventListener {
    void onCallEstablished();
    void onCallToPublish();
    void onMessageReceived(String msgBody);
    void onInvited();
    void onAccepted();
    void onStreamAdded();
    void onServerConnected();
    void onServerDisconnected(String reason);

    /**
     * 发布流结果回调。
     */
    void onPublishResult(boolean success, String reason);
}
