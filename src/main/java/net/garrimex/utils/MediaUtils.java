/*
 * Makes a still image of a video by taking a frame near its start with MediaMetadataRetriever and
 * writing it as a JPEG beside the video.
 */
package net.garrimex.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** The path of a JPEG of the video's first frame, saved beside it; null when none can be had. */
    public static String getImageForVideoSync(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The suffix is added to the whole path, so "/x/clip.mp4" gives "/x/clip.mp4.jpg"; an
            // existing file of that name is overwritten.
            File image = new File(videoPath + ".jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return image.getPath();
        } catch (Exception e) {
            // A bad source and a write error both end here as null.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
