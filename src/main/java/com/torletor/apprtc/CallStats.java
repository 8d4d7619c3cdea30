package com.torletor.apprtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * A video sink that forwards frames to the renderer set as its target; frames before a target is
 * set are dropped.
 */
public final class CallStats implements VideoSink {
    private volatile VideoSink target;

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        VideoSink sink = target;
        if (sink != null) {
            sink.onFrame(frame);
        }
    }
}
