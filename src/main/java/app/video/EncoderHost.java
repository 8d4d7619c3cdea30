package app.video;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.obnotro.livchat.module.camera.CameraActivity;
import com.obnotro.livchat.module.camera.CameraPreviewActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * One recording of the camera screen to an MP4 file: its encoders (listeners) write into one muxer, which starts
 * once every encoder has its track. When all of them have finished, the file is handed to the screen's preview
 * (request 2, which CameraActivity answers with the video's path and length in seconds).
 */
public final class EncoderHost {
    public final String path;
    public final CameraActivity activity;
    public final ArrayList<EncoderBase> listeners = new ArrayList<>();
    public MediaMuxer muxer;
    public int tracks;
    public int finished;
    public boolean muxerStarted;
    public long lastPresentationUs;

    public EncoderHost(String path, CameraActivity activity) {
        this.path = path;
        this.activity = activity;
        try {
            new File(path).getParentFile().mkdirs();
            this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create muxer for " + path, e);
        }
    }

    public synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        tracks++;
        if (tracks == listeners.size()) {
            muxer.start();
            muxerStarted = true;
            notifyAll();
        }
        return track;
    }

    /** Samples that come before the muxer has started are dropped. */
    public synchronized void writeSample(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!muxerStarted) {
            return;
        }
        muxer.writeSampleData(track, data, info);
        lastPresentationUs = Math.max(lastPresentationUs, info.presentationTimeUs);
    }

    /** Stops every encoder; the file is closed when the last one has drained. */
    public void release() {
        for (EncoderBase encoder : new ArrayList<>(listeners)) {
            encoder.stop();
        }
    }

    public void onEncoderFinished(EncoderBase encoder) {
        boolean done;
        synchronized (this) {
            finished++;
            done = finished == listeners.size();
            if (done && muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                muxer = null;
            }
        }
        if (done && muxerStarted && activity != null) {
            long lengthMs = lastPresentationUs / 1000;
            new Handler(Looper.getMainLooper()).post(() -> {
                CameraActivity.recordedVideoPath = path;
                activity.videoLengthMs = lengthMs;
                Intent intent = new Intent(activity, CameraPreviewActivity.class);
                intent.putExtra("preview_type", 2);
                intent.putExtra("video_path", path);
                activity.startActivityForResult(intent, 2);
            });
        }
    }
}
