/*
 * Holds the state of one video call: the listener, the XMPP signalling channel, the
 * PeerConnectionClient, the EGL context, the work queue and the call state. sendInvitation marks
 * the client OFFERED and sends a chat-invitation JSON with runtime info through the client's
 * signalling channel. startCall starts the call thread once. reset closes and drops the client
 * under lock and returns the session to IDLE. Renderer first-frame events are forwarded to
 * liveListener. appendJsonValue is a standalone static helper.
 */
package app.rtc.call;

import android.os.Handler;
import android.os.Looper;

import co.weldania.xmpp.webrtc.XmppSignalingChannel;

import com.torletor.apprtc.CallStats;
import com.torletor.apprtc.ConnectionState;
import com.torletor.apprtc.PeerConnectionClient;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.live.LiveFirstFrameForwarder;

import app.video.CallThread;
import app.content.TaskDispatcher;
import app.download.callback.WorkQueue;
import rtc.RtcRuntimeInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

/**
 * 视频聊天 WebRTC 客户端，持有 XMPP 信令通道与 PeerConnectionClient。
 */
public final class CallSession implements RendererCommon.RendererEvents {

    // 业务事件监听
    public CallEventListener listener;

    // XMPP 信令通道
    public XmppSignalingChannel xmppChannel;

    // WebRTC 客户端实例
    public PeerConnectionClient invitation;

    // 视频渲染用的 EglBase
    public final EglBase eglBase;

    // 首帧渲染回调的转发目标
    public LiveFirstFrameForwarder liveListener;

    public final CallStats pendingStats = new CallStats();

    public TaskDispatcher statsReporter;

    /**
     * Guards the joint update of invitation, connected and state in reset.
     */
    public final Object lock;

    public int retryCount;

    public final App app;
    public boolean connected;

    // 通话线程，首次 startCall 时创建
    public CallThread callThread;

    public final WorkQueue workQueue;

    /**
     * Signalled once the teardown's closing message has been handed on (or failed).
     */
    public final CallCompletion completion = new CallCompletion();

    public final ArrayList candidates = new ArrayList();

    /**
     * 通话状态：IDLE / CONNECTED / CHATING / DISCONNECTED
     */
    public CallState state;

    /**
     * A holder pointing back at this session, created with it.
     */
    public CallSessionRef sessionRef = new CallSessionRef(this);


    public CallSession(App app, EglBase eglBase) {
        new Handler(Looper.getMainLooper());
        // sendInvitation passes this queue to the signalling channel's sendMessage.
        this.workQueue = new WorkQueue(3);
        this.app = app;
        this.connected = false;
        this.eglBase = eglBase;
        this.lock = new Object();
        this.retryCount = 0;
    }

    /**
     * 把值按 JSON 格式写入 StringBuilder：数组递归展开，其余值加双引号。
     */
    public static void appendJsonValue(StringBuilder builder, Object value) {
        // Example: {"a", 5, new Object[]{}} becomes ["a","5",[]]. Strings are escaped by
        // JSONObject.quote; other values use their toString inside quotes without escaping. A null
        // becomes "null" and a primitive array such as int[] becomes its toString, both quoted.
        int i;
        if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            builder.append('[');

            for (i = 0; i < values.length; ++i) {
                // A comma goes before every element except the first, so an empty array yields []
                // and one element has no comma.
                if (i != 0) {
                    builder.append(",");
                }

                appendJsonValue(builder, values[i]);
            }

            builder.append(']');
        } else if (value instanceof String) {
            builder.append(JSONObject.quote((String) value));
        } else {
            builder.append('"');
            builder.append(value);
            builder.append('"');
        }
    }

    /**
     * 向对端发送聊天邀请信令（chat-invitation）。
     */
    public final void sendInvitation(String peerId) {
        // With no client set, the call does nothing.
        PeerConnectionClient client = invitation;
        if (client != null) {
            WorkQueue queue = workQueue;
            // The peer id is stored first because the send below reads it back from the client.
            client.remotePeerId = peerId;
            // The state becomes OFFERED before the message is built, so it stays OFFERED even if
            // building fails.
            client.setState(ConnectionState.OFFERED);

            try {
                JSONObject message = new JSONObject();
                message.put("type", "chat-invitation");
                // A JSONException from parsing the runtime info or from put is caught below, and
                // then nothing is sent and no error is reported.
                message.put("ua", new JSONObject(RtcRuntimeInfo.runtimeInfo));
                client.signalingChannel.sendMessage(message.toString(), client.remotePeerId, queue);
            } catch (JSONException e) {
            }

        }
    }

    /**
     * 启动通话线程，已启动时不重复创建。
     */
    public final synchronized void startCall() {
        // The method is synchronized, so concurrent callers never create two threads; later calls
        // do nothing.
        if (callThread == null) {
            callThread = new CallThread(this, 3);
            callThread.start();
        }
    }

    /**
     * Back to a fresh session after the signalling connect failed (DispatchingCallback kind 12, after
     * the listener heard "connect failed"): the invitation client is closed and dropped, as CallThread
     * ends a call, and the session is IDLE and not connected, as LiveCameraController sets a new one up.
     */
    public final void reset() {
        // The client is closed before the field is cleared, and all three fields change inside one
        // lock block.
        synchronized (lock) {
            PeerConnectionClient client = invitation;
            if (client != null) {
                client.closeConnection();
            }
            invitation = null;
            connected = false;
            state = CallState.IDLE;
        }
    }

    // RendererEvents：视频首帧渲染回调
    @Override
    public final void onFirstFrameRendered() {
        // A local copy is taken so that clearing the field between the null check and the call
        // cannot throw.
        LiveFirstFrameForwarder forwarder = this.liveListener;
        if (forwarder != null) {
            forwarder.onFirstFrameRendered();
        }
    }

    /**
     * Resolution and rotation changes are ignored; only the first frame is forwarded.
     */
    @Override
    public final void onFrameResolutionChanged(int width, int height, int rotation) {
    }
}
