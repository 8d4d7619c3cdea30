/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream. Both
 * orientation readers also take a ByteArrayPool, and every method may throw IOException.
 */
package app.transform;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.obnotro.livchat.module.home.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
  ImageHeaderParser$ImageType getType(ByteBuffer buffer) throws IOException;

  ImageHeaderParser$ImageType getType(InputStream stream) throws IOException;

  int getOrientation(ByteBuffer buffer, ByteArrayPool pool) throws IOException;

  int getOrientation(InputStream stream, ByteArrayPool pool) throws IOException;
}
