/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {
        int getTextureId();

        Matrix getTransformMatrix();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() { return buffer; }

    public int getRotation() { return rotation; }

    public int getRotatedWidth() { return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight(); }

    public int getRotatedHeight() { return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth(); }

    public long getTimestampNs() { return timestampNs; }

    /**
     * Does nothing here; in WebRTC it releases the frame's buffer, which is reference-counted and
     * freed when the count reaches zero.
     */
    public void release() {
    }
}
