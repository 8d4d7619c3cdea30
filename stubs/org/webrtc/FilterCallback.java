/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

/** Hook of the app's WebRTC build: hears the frame a filter has finished with. */
public interface FilterCallback {
    void onComplete(VideoFrame frame);
}
