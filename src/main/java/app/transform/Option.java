/*
 * A named option with a default value and a CacheKeyUpdater that writes it into a disk-cache
 * digest. Identity depends on the key string alone.
 */
package app.transform;

import android.text.TextUtils;

import helpers.DateFormatHelper;

public final class Option {
  /**
   * Updater used by of() when none is given.
   */
  public static final DateFormatHelper DEFAULT_UPDATER = new DateFormatHelper(21);
  // UTF-8 bytes of the key, filled in lazily.
  public volatile byte[] keyBytes;
  /**
   * Default value, which Options.getValue returns when no value is stored for this option.
   */
  public final Object value;
  public final String key;
  public final CacheKeyUpdater updater;

  public Option(String key, Object value, CacheKeyUpdater updater) {
    // TextUtils.isEmpty is true for both null and "", so neither is accepted as a key.
    if (TextUtils.isEmpty(key))
      throw new IllegalArgumentException("Must not be null or empty");
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  public static <T> Option of(T value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      // Value and updater are ignored: two options with the same key but different defaults are
      // equal and take the same slot in Options.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
