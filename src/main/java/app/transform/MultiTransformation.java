/*
 * Chains several Transformations into one. Each transformation is applied to the previous output,
 * and intermediate resources are recycled once they are no longer used. The cache key, equality
 * and hash come from the ordered list, so the same transformations in a different order count as a
 * different key.
 */
package app.transform;

import android.content.Context;

import engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements Transformation {
  public final List<Transformation> transformations;

  public MultiTransformation(Transformation... transformations) {
    // An empty chain is rejected, so transform always calls at least one transformation.
    if (transformations.length == 0)
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    // Arrays.asList gives a fixed-size view over the array that keeps the given order.
    this.transformations = Arrays.asList(transformations);
  }

  // Applies the transformations in order, recycling intermediate results that are no longer used.
  @Override
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;
    for (Transformation nextTransformation : transformations) {
      Resource transformed = nextTransformation.transform(context, previous, outWidth, outHeight);
      // Frees a resource only when it is neither the caller's input nor the new output. For input
      // r, step A returns r1 and step B returns r2: r1 is recycled after B, r is kept, and r2 is
      // returned. If B returns r1 unchanged, nothing is recycled.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed))
        previous.recycle();
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each transformation writes to the digest in list order.
    for (Transformation transformation : transformations)
      transformation.updateDiskCacheKey(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
