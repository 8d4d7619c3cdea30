/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer;
    private boolean disposed;

    VideoSource(CapturerObserver observer) {
        this.observer = observer;
    }

    public CapturerObserver getCapturerObserver() { return observer; }

    public void dispose() { disposed = true; }

    public boolean isDisposed() { return disposed; }
}
