package com.obnotro.livchat.module.chat.content.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Shrinks a picture before the chat sends it: the picture is decoded at the largest power-of-two
 * reduction whose longer side is still at least MAX_SIDE pixels and written to a new file in
 * targetDir (the image cache's compress folder), PNG as PNG, the other formats as JPEG. Only the
 * EXTENSIONS formats are compressed; the chat sends the others as they are.
 */
public final class ImageCompressor implements Handler.Callback {
    public static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp");
    public static final int MAX_SIDE = 1280;
    public static final int JPEG_QUALITY = 75;

    public String targetDir;

    /** A new file in targetDir (or the app's cache folder) ending in suffix, which keeps its dot. */
    public File newTargetFile(Context context, String suffix) {
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    /** Writes the reduced picture of sourcePath to target and returns target. */
    public static File compress(File target, String sourcePath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + sourcePath);
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + sourcePath);
        }
        boolean png = sourcePath.toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** The compressor posts no messages, so there is none to handle. */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
