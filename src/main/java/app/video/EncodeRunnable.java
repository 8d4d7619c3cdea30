/*
 * Runs on its own thread per encoder, pulling output buffers from that encoder's MediaCodec. A
 * format change registers the track with EncoderHost and stores its index, and each data buffer is
 * written to that track through the host. Whether the loop ends normally or by exception, the
 * codec is stopped and released and the host is told.
 */
package app.video;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Drains an encoder's output into its host's muxer until the end of the stream, then frees the encoder and tells
 * the host.
 */
public final class EncodeRunnable implements Runnable {
    public final EncoderBase encoder;

    public EncodeRunnable(EncoderBase encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        MediaCodec codec = encoder.encoder;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            while (true) {
                // Waits up to 10 ms (the timeout is in microseconds). Other negative codes, such
                // as try-again-later, simply loop again.
                int index = codec.dequeueOutputBuffer(info, 10000);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The host starts the muxer only once every encoder has added a track, so
                    // earlier samples are dropped by writeSample.
                    encoder.trackIndex = encoder.host.addTrack(codec.getOutputFormat());
                } else if (index >= 0) {
                    ByteBuffer data = codec.getOutputBuffer(index);
                    // Codec config data went to the muxer with the format.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && data != null) {
                        encoder.fillPresentationTime(info);
                        encoder.host.writeSample(encoder.trackIndex, data, info);
                    }
                    // Each dequeued buffer is returned to the codec, whether or not it was
                    // written.
                    codec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after a failure, so the host's finished count can still reach its encoder
            // count and close the muxer.
            encoder.host.onEncoderFinished(encoder);
        }
    }
}
