/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

/** Hook of the app's WebRTC build: every captured texture frame passes through the filter. */
public interface VideoFrameFilterInterface {
    void filterTextureFrame(VideoFrame frame, FilterCallback callback);

    /** Told when the capturer starts delivering frames. */
    void startCapture();

    /** Told when the capturer stops. */
    void stopCapture();
}
