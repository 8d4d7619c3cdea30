/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

/** The thread that owns a shared EGL context; it is released when its monitor allows it. */
public class EglThread {
    public interface ReleaseMonitor {
        boolean onRelease(EglThread eglThread);
    }
}
