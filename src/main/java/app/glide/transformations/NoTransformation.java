/*
 * Identity transformation: it returns the resource it is given. All instances are equal, share one
 * hash and write the same fixed bytes to the disk cache key.
 */
package app.glide.transformations;

import android.content.Context;

import app.transform.h_2;
import app.transform.p_2;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class NoTransformation implements p_2 {
    /**
     * Identity bytes for the cache key, encoded once with h_2.a.
     */
    public static final byte[] ID_BYTES = "com.match.u.chat.support.glide.transformations.NoTransformation".getBytes(h_2.a);
    public static NoTransformation INSTANCE;

    @Override
    public final Resource a(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof NoTransformation;
    }

    @Override
    public final int hashCode() {
        return -1878174115;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
