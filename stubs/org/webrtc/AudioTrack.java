/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id);
    }

    public void setVolume(double volume) {
    }
}
