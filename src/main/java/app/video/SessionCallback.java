package app.video;

import app.web.TaggedLogger;

/**
 * The session of one recording beside its video encoder: it keeps when the recording started and stopped
 * (microseconds, -1 until then) and the request it was made with; enabled is false for the camera screen.
 */
public final class SessionCallback {
    public TaggedLogger logger;
    public boolean enabled;
    public long startTimeUs;
    public long stopTimeUs;
    public EncoderHost host;
    public EditorRequest.Scheduled request;

    public void start() {
        startTimeUs = System.nanoTime() / 1000;
    }

    public void release() {
        stopTimeUs = System.nanoTime() / 1000;
    }
}
