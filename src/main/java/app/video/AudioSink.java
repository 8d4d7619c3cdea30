package app.video;

import chat.conversation.ConfirmCallback;

/** Where a session's decoded audio goes: each buffer (callback.data) with its MediaCodec.BufferInfo (callback.info). */
public interface AudioSink {
    void writeBuffer(ConfirmCallback callback);
}
