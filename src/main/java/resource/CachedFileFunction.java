/*
 * An RxJava Function that always returns the configured path. If no file exists at that path, it
 * first calls ImageCache.store with fileName and the path.
 */
package resource;

import io.reactivex.functions.Function;

import file.io.FileUtils;

import java.io.File;

public final class CachedFileFunction implements Function<Object, Object> {
  public final ImageCache cache;
  public final String path;
  public final String fileName;

  public CachedFileFunction(ImageCache cache, String path, String fileName) {
    this.cache = cache;
    this.path = path;
    this.fileName = fileName;
  }

  @Override
  public final Object apply(Object object) {
    // A non-String input throws ClassCastException, even though the value is not used afterwards.
    String encodedFile = (String) object;
    String filePath = path;

    // A null result from toFileOrNull and a missing file both lead to the store call.
    File file = FileUtils.toFileOrNull(filePath);
    if (file != null && file.exists()) {
      return filePath;
    } else {
      ImageCache.store(this.fileName, filePath);
      return filePath;
    }
  }
}
