/*
 * Sets up an H.264 encoder fed from a Surface and supplies presentation times for its output.
 * start picks the first encoder that lists video/avc with the surface color format, configures it,
 * creates the input surface, starts the codec and hands encoding to a thread running
 * EncodeRunnable. recordTimestamp queues timestamps and fillPresentationTime drains them in FIFO
 * order onto BufferInfo objects; stop queues one last time before signalling end of input.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import app.web.TaggedLogger;

import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;

public final class VideoEncoder extends EncoderBase {
    public Surface inputSurface;
    public final TaggedLogger logger;
    public int width;
    public int height;
    /**
     * FIFO of presentation times in microseconds, filled by recordTimestamp and drained by
     * fillPresentationTime.
     */
    public final LinkedBlockingQueue<Long> pendingTimestamps = new LinkedBlockingQueue<>();
    /**
     * -1 until the first recordTimestamp; afterwards the last queued timestamp.
     */
    public long baseTimeUs = -1;
    /**
     * Holds System.nanoTime()/1000 from the last recordTimestamp call, so it is in microseconds.
     */
    public long lastNanoTime = -1;
    public long lastPresentationUs = 0;
    /**
     * Message of the failure from createEncoderByType; failures during the by-name fallback do not
     * overwrite it.
     */
    public String errorMessage = "";

    // only reported in the codec creation error message
    public static boolean defaultCodecFound = false;
    /**
     * Static, so both flags are shared by every instance and stay set once true.
     */
    public static boolean nameCodecFound = false;

    public VideoEncoder(EncoderHost host, int width, int height) {
        super(host);

        this.logger = new TaggedLogger(VideoEncoder.class.getSimpleName());
        this.width = width;
        this.height = height;
    }

    @Override
    public final void start() {
        int numCodecs = MediaCodecList.getCodecCount();
        // Codecs are scanned in MediaCodecList order; the first encoder offering video/avc with
        // COLOR_FormatSurface ends the scan with return. If none qualifies, start returns with no
        // encoder, surface or thread.
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            for (String t : types) {
                if (t.equalsIgnoreCase("video/avc")) {
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType("video/avc");

                    for (int color : capabilities.colorFormats) {
                        if (color == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                            // Odd sizes lose one pixel, e.g. 1081 x 1921 becomes 1080 x 1920, and
                            // the fields keep the reduced values.
                            if ((width & 1) == 1) {
                                width--;
                            }
                            if ((height & 1) == 1) {
                                height--;
                            }

                            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
                            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                            // Bit rate is width times height times 3.75, truncated to int; 1280 x
                            // 720 gives 3,456,000.
                            format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * 3.75F * height));
                            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
                            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

                            try {
                                // Cleared first, so if creation throws, the catch releases only a
                                // codec made in this attempt and not one left from an earlier
                                // start.
                                encoder = null;
                                encoder = MediaCodec.createEncoderByType("video/avc");
                                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (encoder != null) {
                                    encoder.release();
                                }
                                encoder = null;
                                this.errorMessage = e.getMessage();
                            }

                            if (encoder == null) {
                                // Fallback: collect the names of every surface-capable AVC
                                // encoder; the set drops a codec listed under several matching
                                // types, and its iteration order is unspecified.
                                HashSet<String> codecNameList = new HashSet<>();

                                for (int j = 0; j < numCodecs; ++j) {
                                    MediaCodecInfo cInfo = MediaCodecList.getCodecInfoAt(j);
                                    if (!cInfo.isEncoder()) {
                                        continue;
                                    }

                                    String[] types2 = cInfo.getSupportedTypes();
                                    for (String t2 : types2) {
                                        if (t2.equalsIgnoreCase("video/avc")) {
                                            MediaCodecInfo.CodecCapabilities cap = cInfo.getCapabilitiesForType("video/avc");
                                            for (int c : cap.colorFormats) {
                                                if (c == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                                                    codecNameList.add(cInfo.getName());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Each name is created and configured in turn; a failing one is
                                // released and nulled, and the first success sets nameCodecFound
                                // and stops the loop.
                                for (String name : codecNameList) {
                                    try {
                                        encoder = MediaCodec.createByCodecName(name);
                                        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (encoder != null) {
                                            encoder.release();
                                        }
                                        encoder = null;
                                    }

                                    if (encoder != null) {
                                        nameCodecFound = true;
                                        break;
                                    }
                                }

                                if (encoder == null) {
                                    // Reports both static flags, the names tried and the
                                    // default-path error; the exception leaves start without a
                                    // surface or thread.
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("Create video codec error.");
                                    builder.append("\ntagSuccess:").append(defaultCodecFound);
                                    builder.append("\nnameSuccess:").append(nameCodecFound);
                                    builder.append("\ncodec list: ");
                                    for (String name : codecNameList) {
                                        builder.append(name).append(", ");
                                    }
                                    builder.append("\nerror:").append(this.errorMessage);
                                    throw new RuntimeException(builder.toString());
                                }
                            } else {
                                defaultCodecFound = true;
                            }

                            // The input surface is created after configure and before start, the
                            // order MediaCodec requires.
                            inputSurface = encoder.createInputSurface();
                            encoder.start();

                            // Output is handled on a separate thread named VideoEncode running
                            // EncodeRunnable with this encoder; the return then ends the codec
                            // scan.
                            Thread thread = new Thread(new EncodeRunnable(this));
                            thread.setName("VideoEncode");
                            thread.start();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records a last timestamp and signals the end of input to the encoder.
     */
    @Override
    public final void stop() {
        // A null or already released codec makes the call below throw; the exception is printed,
        // not rethrown, and the timestamp stays queued.
        recordTimestamp();
        try {
            encoder.signalEndOfInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the buffer the next queued timestamp, or the last one used when none is queued.
     */
    @Override
    public final synchronized void fillPresentationTime(MediaCodec.BufferInfo info) {
        long presentationTimeUs;

        // With nothing queued the previous time is repeated, so two buffers can share a timestamp.
        if (pendingTimestamps.isEmpty()) {
            logger.warn("use last presentationTimeUs");
            presentationTimeUs = lastPresentationUs;
        } else {
            presentationTimeUs = pendingTimestamps.poll();
        }

        info.presentationTimeUs = presentationTimeUs;
        lastPresentationUs = presentationTimeUs;

        // notifyAll wakes any thread waiting on this encoder's monitor once the queue is drained.
        if (pendingTimestamps.isEmpty()) {
            notifyAll();
        }
    }

    /**
     * Queues a timestamp in microseconds, counted from the first recorded one.
     */
    public final synchronized void recordTimestamp() {
        long currentNanoTime = System.nanoTime();
        long currentTimestampUs = currentNanoTime / 1000;
        long timestampUs;
        // The first call yields 0; each later call adds the microseconds elapsed since the
        // previous call, e.g. calls at 1,000,000 and 1,033,333 microseconds of nanoTime/1000 queue
        // 0 then 33,333.
        if (baseTimeUs == -1) {
            timestampUs = 0;
        } else {
            timestampUs = baseTimeUs + (currentTimestampUs - lastNanoTime);
        }

        pendingTimestamps.offer(timestampUs);
        baseTimeUs = timestampUs;
        lastNanoTime = currentTimestampUs;
    }
}
