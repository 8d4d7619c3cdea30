/*
 * Paces decoded audio buffers to the wall clock and writes them to an AudioTrack. writeBuffer
 * first blocks while paused, then maps each buffer's presentation time onto a system-time baseline
 * fixed by the first buffer, sleeps until that moment, and writes the bytes only while playing is
 * true. resume, synchronized on the same monitor, pushes the baseline forward by the paused span
 * and wakes the waiting writer.
 */
package audio;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.SystemClock;

import app.video.AudioSink;
import app.web.TaggedLogger;

import chat.conversation.ConfirmCallback;

import java.nio.ByteBuffer;

public final class AudioTrackSink implements AudioSink {

    public TaggedLogger lock;

    public TaggedLogger logger;

    public AudioTrack audioTrack;

    /**
     * Presentation time of the reference buffer; while it is -1 the next writeBuffer call takes
     * its buffer as the reference.
     */
    public long firstPresentationUs;

    public long startSystemTimeUs;

    /**
     * Moment playback paused, in microseconds, or -1 when not paused; writeBuffer waits while it
     * is positive.
     */
    public long pauseTimeUs;

    public boolean playing;

    public final synchronized void resume() {
        if (pauseTimeUs == -1) {
            return;
        }

        // Shift the playback start forward by the time spent paused
        if (startSystemTimeUs != -1) {
            // Example: baseline 1,000,000, paused at 3,000,000, resumed at 5,000,000 gives
            // 5,000,000 - 3,000,000 + 1,000,000 = 3,000,000, so every later buffer plays two
            // seconds later.
            long currentTimeUs = System.nanoTime() / 1000;
            startSystemTimeUs = currentTimeUs - pauseTimeUs + startSystemTimeUs;
        }
        pauseTimeUs = -1;

        notifyAll();
    }

    @Override
    public final void writeBuffer(ConfirmCallback callback) {

        // Block while paused until resume() wakes us up
        synchronized (this) {
            while (pauseTimeUs > 0) {
                try {
                    lock.getClass();
                    wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and drops this buffer unwritten.
                    Thread.currentThread().interrupt();
                    return;
                }
                lock.getClass();
            }
        }

        long currentTimeUs = System.nanoTime() / 1000;
        MediaCodec.BufferInfo audioBufferInfo = (MediaCodec.BufferInfo) callback.info;
        long presentationTimeUs;
        if (firstPresentationUs == -1) {
            firstPresentationUs = audioBufferInfo.presentationTimeUs;
            startSystemTimeUs = currentTimeUs;
            presentationTimeUs = currentTimeUs;
        } else {
            presentationTimeUs = startSystemTimeUs + audioBufferInfo.presentationTimeUs - firstPresentationUs;
        }

        // Truncating division: a 999 µs lead gives 0 ms and no sleep, and late buffers are written
        // at once.
        long sleepDurationMs = (presentationTimeUs - currentTimeUs) / 1000;
        if (sleepDurationMs > 0) {
            SystemClock.sleep(sleepDurationMs);
        }

        if (audioTrack == null) {
            logger.warn("mAudioTrack is null");
            return;
        }

        // When not playing, the buffer is still paced but then dropped.
        if (playing) {
            ByteBuffer byteBuffer = (ByteBuffer) callback.data;
            MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) callback.info;
            if (byteBuffer == null || bufferInfo.size <= 0) {
                return;
            }

            final byte[] output = new byte[bufferInfo.size];
            byteBuffer.position(bufferInfo.offset);
            byteBuffer.get(output);

            try {
                audioTrack.write(output, 0, bufferInfo.size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
