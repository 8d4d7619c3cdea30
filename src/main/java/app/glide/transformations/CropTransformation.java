package app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;


import app.download.callback.d0_2;

public final class CropTransformation extends kk.a_2 {
    public int targetWidth;
    public int targetHeight;
    public kk.d_2 cropType;
    public int cornerRadius;

    @Override
    public final Bitmap b(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero size means "use the source size". These assignments overwrite the fields, so
        // after the first call the instance keeps that bitmap's size, and equals, hashCode and the
        // cache key change with it.
        targetWidth = targetWidth == 0 ? toTransform.getWidth() : targetWidth;
        targetHeight = targetHeight == 0 ? toTransform.getHeight() : targetHeight;

        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(targetWidth, targetHeight, config);
        toReuse.setHasAlpha(true);

        // The larger ratio makes the scaled image cover the whole target. Example: a 200x100
        // source and a 100x100 target give scale max(0.5, 1) = 1, a 200x100 image and dx = (100 -
        // 200) / 2 = -50, so 50 px are cut from each side.
        float scale = Math.max(targetWidth / (float) toTransform.getWidth(),
                targetHeight / (float) toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();

        float dx = (targetWidth - scaledWidth) / 2;

        float dy = 0;
        // Any other crop type keeps dy at 0, which aligns the image's top edge with the target.
        switch (cropType) {
            case CENTER:
                dy = (targetHeight - scaledHeight) / 2;
                break;
            case BOTTOM:
                dy = targetHeight - scaledHeight;
                break;
            default:
                break;
        }

        RectF targetRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
        toReuse.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(toReuse);
        canvas.drawBitmap(toTransform, null, targetRect, null);

        Bitmap inputBitmap = toReuse;

        Paint defaultPaint = d0_2.a;
        int roundingRadius = this.cornerRadius;

        boolean isRequiredNotNull = roundingRadius > 0;
        com.bumptech.glide.util.Preconditions.checkArgument(isRequiredNotNull, "roundingRadius must be greater than 0.");

        Bitmap.Config safeConfig = d0_2.d(inputBitmap);
        Bitmap outputBitmap = d0_2.c(inputBitmap, pool);

        Bitmap result = pool.get(outputBitmap.getWidth(), outputBitmap.getHeight(), safeConfig);
        result.setHasAlpha(true);

        BitmapShader shader = new BitmapShader(outputBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        RectF outRect = new RectF(0, 0, result.getWidth(), result.getHeight());

        // Drawing onto result holds the shared lock, and finally releases it even if drawing
        // throws.
        Lock lock = d0_2.d;
        lock.lock();
        try {
            Canvas outputCanvas = new Canvas(result);
            outputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            outputCanvas.drawRoundRect(outRect, roundingRadius, roundingRadius, paint);
            // The bitmap is detached from the canvas before the lock is released.
            outputCanvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // outputBitmap goes back to the pool only when it is a different object from inputBitmap.
        if (!outputBitmap.equals(inputBitmap)) {
            pool.put(outputBitmap);
        }

        return result;
    }

    /**
     * cornerRadius is not part of equality, the hash or the disk cache key.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof CropTransformation) {
            CropTransformation that = (CropTransformation) other;
            return that.targetWidth == this.targetWidth
                    && that.targetHeight == this.targetHeight
                    && that.cropType == this.cropType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1462327117
                + this.targetWidth * 100000
                + this.targetHeight * 1000
                + this.cropType.ordinal() * 10;
    }

    @Override
    public final String toString() {
        return "CropTransformation(width=" + this.targetWidth
                + ", height=" + this.targetHeight
                + ", cropType=" + this.cropType + ")";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Changing this prefix makes existing disk cache entries stop matching.
        String s = "jp.wasabeef.glide.transformations.CropTransformation.1"
                + this.targetWidth
                + this.targetHeight
                + this.cropType;

        byte[] bytes = s.getBytes(f3.h_2.a);
        messageDigest.update(bytes);
    }
}
