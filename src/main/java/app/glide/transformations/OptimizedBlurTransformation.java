/*
 * Blurs bitmaps for Glide after shrinking them by a sampling factor. transform first downsamples
 * through the bitmap pool. From API 31 (Build.VERSION_CODES.S) it blurs on the GPU with
 * blurBitmap; below that it uses RenderScript, with boxBlur as the fallback. Pooled intermediates
 * that do not become the result go back to the pool. The output keeps the downsampled size,
 * because outWidth and outHeight are not used.
 */
package app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.HardwareRenderer;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;


public final class OptimizedBlurTransformation implements Transformation<Bitmap> {

    public final float radius;
    public final int sampling;

    public static final byte[] ID_BYTES =
            "com.obnotro.livchat.support.glide.transformations.OptimizedBlurTransformation".getBytes(StandardCharsets.UTF_8);

    public OptimizedBlurTransformation(float radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap original = resource.get();

        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();

        Bitmap result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                Bitmap input = downsampleBitmap(original, sampling, pool);
                // downsampleBitmap returns the source itself when sampling is 1, so this
                // comparison tells whether input is a separate bitmap.
                boolean downsampled = input != original;
                boolean releaseInput;
                try {
                    result = blurBitmap(input, radius);
                    // input goes back to the pool only when it is a separate bitmap and the blur
                    // made a new one; with sampling 1 the caller's bitmap is never pooled.
                    releaseInput = result != input && downsampled;
                } catch (Throwable blurEx) {
                    // On a blur failure the separate input is pooled before rethrowing, because
                    // the outer catch cannot reach it.
                    if (downsampled) {
                        pool.put(input);
                    }
                    throw blurEx;
                }
                if (releaseInput) {
                    pool.put(input);
                }
            } catch (Throwable ex) {
                // Any failure leaves result as original, so the incoming resource is returned
                // unblurred.
                result = original;
            }
        } else {
            Bitmap input = downsampleBitmap(original, sampling, pool);
            RenderScript rs = null;
            Allocation allocation = null;
            Allocation allocationOut = null;
            ScriptIntrinsicBlur blur = null;
            try {
                rs = RenderScript.create(context);
                allocation = Allocation.createFromBitmap(rs, input);
                allocationOut = Allocation.createTyped(rs, allocation.getType());

                blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                blur.setInput(allocation);
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25. A radius outside that
                // range throws and lands in the box-blur fallback, so a radius of 30 becomes a box
                // blur of radius 30.
                blur.setRadius(radius);
                blur.forEach(allocationOut);

                Bitmap.Config config = input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888;
                result = Bitmap.createBitmap(input.getWidth(), input.getHeight(), config);
                allocationOut.copyTo(result);
            } catch (Throwable blurEx) {
                try {
                    // The float radius is truncated, with a floor of 1: 0.5 becomes 1 and 7.9
                    // becomes 7.
                    result = boxBlur(input, Math.max((int) radius, 1));
                    if (result == null) {
                        result = input;
                    }
                } catch (Exception | OutOfMemoryError fallbackEx) {
                    // Reached on an Exception or OutOfMemoryError from boxBlur, which allocates
                    // two int arrays of width times height plus a new bitmap; the downsampled
                    // input then becomes the result.
                    result = input;
                }
            } finally {
                // Each RenderScript object is null-checked because creation can fail partway
                // through.
                if (blur != null) {
                    blur.destroy();
                }
                if (allocationOut != null) {
                    allocationOut.destroy();
                }
                if (allocation != null) {
                    allocation.destroy();
                }
                if (rs != null) {
                    rs.destroy();
                }
            }

            // input is pooled only when it is a separate bitmap and is not itself the result, as
            // it is when both blurs fail.
            if (input != original && input != result) {
                pool.put(input);
            }
        }

        pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        if (result != original) {
            Resource<Bitmap> output = BitmapResource.obtain(result, pool);
            // BitmapResource.obtain returns null for a null bitmap, and in that case the original
            // resource is returned.
            if (output != null) {
                return output;
            }
        }

        return resource;
    }

    /**
     * GPU blur. The bitmap is drawn into a RenderNode carrying a blur RenderEffect and rendered by
     * a HardwareRenderer into an ImageReader surface. The frame is then copied into a software
     * bitmap. Below API 31, or when no frame arrives, the input is returned unchanged.
     */
    public static Bitmap blurBitmap(Bitmap tempBitmap, float radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return tempBitmap;
        }
        // numRuns is 1, so the loop body runs once.
        int numRuns = Math.max(1, 1);
        Bitmap currentResult = tempBitmap;

        for (int run = 0; run < numRuns; run++) {
            Bitmap finalBitmap = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ImageReader imageReader = null;
                Image image = null;
                HardwareBuffer hardwareBuffer = null;
                HardwareRenderer renderer = null;
                RenderNode node = null;
                try {
                    imageReader = ImageReader.newInstance(currentResult.getWidth(), currentResult.getHeight(), PixelFormat.RGBA_8888, 1,
                            HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
                    node = new RenderNode("BlurEffect");
                    node.setPosition(0, 0, currentResult.getWidth(), currentResult.getHeight());
                    // MIRROR tiling samples mirrored pixels past the edges, so the borders do not
                    // fade toward transparent.
                    node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
                    renderer = new HardwareRenderer();
                    renderer.setSurface(imageReader.getSurface());
                    renderer.setContentRoot(node);
                    Canvas canvas = node.beginRecording();
                    canvas.drawBitmap(currentResult, 0, 0, null);
                    node.endRecording();
                    // Waiting for present makes syncAndDraw block until the frame reaches the
                    // ImageReader, so acquireNextImage below can find it.
                    renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw();

                    image = imageReader.acquireNextImage();
                    if (image != null) {
                        hardwareBuffer = image.getHardwareBuffer();
                        if (hardwareBuffer != null) {
                            Bitmap hardwareBitmap = Bitmap.wrapHardwareBuffer(hardwareBuffer, ColorSpace.get(ColorSpace.Named.SRGB));
                            if (hardwareBitmap != null) {
                                // The hardware bitmap is copied into an immutable ARGB_8888
                                // software bitmap because its buffer is closed in the finally
                                // block.
                                finalBitmap = hardwareBitmap.copy(Bitmap.Config.ARGB_8888, false);
                                hardwareBitmap.recycle();
                            }
                        }
                    }
                } finally {
                    if (hardwareBuffer != null) {
                        hardwareBuffer.close();
                    }
                    if (image != null) {
                        image.close();
                    }
                    if (imageReader != null) {
                        imageReader.close();
                    }
                    if (node != null) {
                        node.discardDisplayList();
                    }
                    if (renderer != null) {
                        renderer.destroy();
                    }
                }
            } else {
                finalBitmap = currentResult;
            }

            // No frame means no blur: the loop stops and the current bitmap is returned.
            if (finalBitmap == null) {
                break;
            }

            // Only intermediate results are recycled, never the caller's tempBitmap; in the single
            // run currentResult is tempBitmap, so nothing is recycled.
            if ((run > 0 || currentResult != tempBitmap) && currentResult != finalBitmap) {
                currentResult.recycle();
            }

            currentResult = finalBitmap;
        }

        return currentResult;
    }

    /**
     * Software fallback: a box blur of the given radius, run horizontally then vertically.
     */
    public static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass runs along rows (length w, h lines, step 1, line step w) from pixels into
        // out. The second runs along columns (length h, w lines, step w, line step 1) back into
        // pixels, which then holds the final image.
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each line of length len over 2 * radius + 1 neighbours; step moves along a line, lineStep to the next. */
    public static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends of a line, so n shrinks there: with radius 2,
                // i = 0 averages indices 0 to 2 (n = 3), while a middle pixel uses 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // Alpha uses an unsigned shift, so an opaque pixel gives 255 instead of a
                    // negative number; the other channels are masked to 0..255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average: reds of 10, 11 and 11 give 32
                // / 3 = 10.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * Helper method: Downscale a bitmap by the sampling factor
     */
    public static Bitmap downsampleBitmap(Bitmap source, int sampling, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        if (sampling == 1) {
            return source;
        }

        // Each side is divided with truncation and kept at least 1: a 101x50 source with sampling
        // 4 becomes 25x12.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);

        try {
            Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);

            Matrix matrix = new Matrix();
            float scaleFactor = 1.0f / sampling;
            matrix.setScale(scaleFactor, scaleFactor);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, matrix, paint);

            return small;
        } catch (Exception e) {
            // If the pooled path throws, a filtered scaled copy is made outside the pool instead.
            return Bitmap.createScaledBitmap(source, width, height, true);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof OptimizedBlurTransformation) {
            OptimizedBlurTransformation other = (OptimizedBlurTransformation) o;
            // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike
            // ==.
            return Float.compare(other.radius, radius) == 0
                    && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1953627686
                + Float.valueOf(radius).hashCode() * 1000
                + sampling * 10;
    }

    @Override
    public final String toString() {
        return "OptimizedBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes follow the ID: the radius as 4 float bytes, then sampling as a 4-byte int,
        // big-endian by ByteBuffer default.
        messageDigest.update(ByteBuffer.allocate(8)
                .putFloat(radius)
                .putInt(sampling)
                .array());
    }
}
