package app.video;

import app.web.TaggedLogger;

/** A request of a recording's session to its EncoderHost, with the priority it runs at. */
public final class EditorRequest {
    public final EncoderHost host;
    public TaggedLogger logger;
    public int priority;

    public EditorRequest(EncoderHost host) {
        this.host = host;
    }

    /** A request scheduled at a time of the recording (microseconds from its start). */
    public static final class Scheduled {
        public long timeUs;
        public EditorRequest request;
    }
}
