package app.video;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import audio.AudioTrackSink;

/**
 * Background sound of a recording: the audio track of a media file, played through an AudioTrackSink. The camera
 * screen names no sound file, so it never builds one (its start branch needs a non-empty path).
 */
public final class ImageSession {
    public String path;
    public boolean started;
    public boolean autoStart;
    public String threadName = "ImageSession";
    public MediaExtractor extractor;
    public int trackIndex = -1;
    public AudioTrackSink audioSink;

    /** Opens the file and selects its first audio track. */
    public void prepare() {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    trackIndex = i;
                    extractor.selectTrack(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        started = false;
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
