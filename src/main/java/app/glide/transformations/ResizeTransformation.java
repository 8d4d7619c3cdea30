/*
 * Glide transformation that stretches a bitmap to exactly width by height, ignoring the aspect
 * ratio and the requested output size.
 */
package app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.transform.h_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResizeTransformation extends kk.a_2 {
    public int width;
    public int height;

    public static final byte[] ID_BYTES =
            "com.obnotro.livchat.support.glide.transformations.ResizeTransformation".getBytes(h_2.a);

    @Override
    public final Bitmap b(
            Context context,
            com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
            Bitmap toTransform,
            int outWidth,
            int outHeight) {
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The output is a pooled bitmap of the field size, keeping the source config, or ARGB_8888
        // when the source has none.
        Bitmap toReuse = pool.get(width, height, config);

        Canvas canvas = new Canvas(toReuse);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null source rect stretches the whole source into the target rect: a 200x100 source at
        // 50x50 shrinks 4 times across and 2 times down.
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, width, height), paint);

        return toReuse;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResizeTransformation) {
            ResizeTransformation that = (ResizeTransformation) other;
            return that.width == width && that.height == height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Constant for every instance, which still agrees with equals.
        return 1250899566;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The cache key adds width and height as two 4-byte ints after the ID bytes.
        byte[] bytes =
                ByteBuffer.allocate(8).putInt(width).putInt(height).array();
        messageDigest.update(bytes);
    }
}
