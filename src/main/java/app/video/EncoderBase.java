package app.video;

import android.media.MediaCodec;

/**
 * One encoder of a recording: it joins its EncoderHost when built, starts when the host's listeners hear onStart,
 * and its output is drained by an EncodeRunnable into the host's muxer.
 */
public abstract class EncoderBase {
    public final EncoderHost host;
    public MediaCodec encoder;
    /** The muxer track of this encoder's output, -1 until its format is known. */
    public int trackIndex = -1;

    public EncoderBase(EncoderHost host) {
        this.host = host;
        host.listeners.add(this);
    }

    public abstract void start();

    /** Ends the input; the drain thread finishes once the encoder reports the end of the stream. */
    public abstract void stop();

    /** Sets the presentation time of an output buffer before it is written. */
    public abstract void fillPresentationTime(MediaCodec.BufferInfo info);

    public void onStart() {
        start();
    }
}
