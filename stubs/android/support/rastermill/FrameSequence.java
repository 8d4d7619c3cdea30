/*
 * Stand-in for AOSP's framesequence decoder (android.support.rastermill; not served by any registry). It hands the
 * decoding to the platform: ImageDecoder (API 28+) decodes animated WebP and GIF into an animated drawable; before
 * API 28 the first frame is decoded with BitmapFactory. Only the members the app calls.
 */
package android.support.rastermill;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FrameSequence {
    final Drawable frames;

    private FrameSequence(Drawable frames) {
        this.frames = frames;
    }

    /** Decodes the whole stream; throws IllegalArgumentException when it holds no image. */
    public static FrameSequence decodeStream(InputStream stream) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
            if (Build.VERSION.SDK_INT >= 28) {
                return new FrameSequence(ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data))));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot decode frame sequence", e);
        }
        Bitmap first = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (first == null) {
            throw new IllegalArgumentException("cannot decode frame sequence");
        }
        return new FrameSequence(new BitmapDrawable(Resources.getSystem(), first));
    }
}
