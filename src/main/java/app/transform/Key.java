/*
 * Cache key whose identity is written into a digest, with equals and hashCode redeclared so
 * implementers must define them.
 */
package app.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  /**
   * Shared charset for turning string keys into digest bytes, as Options does.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
