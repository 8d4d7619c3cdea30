package bitmap;

import android.graphics.Bitmap;

/**
 * Receives the bitmap ImageLoadCallback loads for it (its other kinds), or the failure (kind 4).
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Throwable error);
}
