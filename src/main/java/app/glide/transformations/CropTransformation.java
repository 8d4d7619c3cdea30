/*
 * Glide bitmap transformation that scales a bitmap to cover a target size, crops it to that size
 * by alignment and rounds its corners. transform draws the scaled source into a pooled bitmap,
 * offset so the overflow is cut equally left and right and at the top, center or bottom
 * vertically. It then passes the result to TransformationUtils.roundedCorners.
 */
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


import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;

public final class CropTransformation extends BitmapTransformation {
    public int targetWidth;
    public int targetHeight;
    public CropPosition cropType;
    public int cornerRadius;

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero size means "use the source size" of this bitmap alone: the fields, and with them
        // equals, hashCode and the cache key, stay as they were set.
        int targetWidth = this.targetWidth == 0 ? toTransform.getWidth() : this.targetWidth;
        int targetHeight = this.targetHeight == 0 ? toTransform.getHeight() : this.targetHeight;

        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // With fields 0 and 120 and a 300x400 source, this pooled bitmap is 300x120.
        Bitmap toReuse = pool.get(targetWidth, targetHeight, config);
        toReuse.setHasAlpha(true);

        // The larger ratio makes the scaled image cover both target sides: a 100x200 source into
        // 100x100 gives max(1, 0.5) = 1 and stays 100x200.
        float scale = Math.max(targetWidth / (float) toTransform.getWidth(),
                targetHeight / (float) toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();

        // Horizontal overflow is split evenly: a 200x100 source into 100x100 has scale 1 and dx =
        // -50, dropping 50 px on each side.
        float dx = (targetWidth - scaledWidth) / 2;

        float dy = 0;
        // For the 100x200 example, CENTER gives dy = -50 and BOTTOM gives dy = -100. Any other
        // crop type keeps dy = 0, which keeps the top.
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
        // A null source rect draws the whole bitmap into targetRect; whatever falls outside the
        // canvas is clipped, and that performs the crop.
        canvas.drawBitmap(toTransform, null, targetRect, null);

        // The cropped bitmap gets rounded corners of cornerRadius, which must be greater than 0.
        return TransformationUtils.roundedCorners(pool, toReuse, cornerRadius);
    }

    /**
     * cornerRadius is part of equality, the hash and the disk cache key, as are the size and crop type.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof CropTransformation) {
            CropTransformation that = (CropTransformation) other;
            return that.targetWidth == this.targetWidth
                    && that.targetHeight == this.targetHeight
                    && that.cropType == this.cropType
                    && that.cornerRadius == this.cornerRadius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Weights each field differently on a fixed base; int overflow wraps, and equal objects
        // still get equal hashes.
        return -1462327117
                + this.targetWidth * 100000
                + this.targetHeight * 1000
                + this.cropType.ordinal() * 10
                + this.cornerRadius;
    }

    @Override
    public final String toString() {
        return "CropTransformation(width=" + this.targetWidth
                + ", height=" + this.targetHeight
                + ", cropType=" + this.cropType + ")";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The fields are appended as decimal or string text after a fixed prefix, with no
        // separators, and digested as UTF-8 bytes.
        String s = "jp.wasabeef.glide.transformations.CropTransformation.1"
                + this.targetWidth
                + this.targetHeight
                + this.cropType
                + this.cornerRadius;

        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        messageDigest.update(bytes);
    }
}
