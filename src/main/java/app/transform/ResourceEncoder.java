/*
 * Writes data to a file under given Options, returning whether it succeeded.
 */
package app.transform;

import java.io.File;

public interface ResourceEncoder {
  boolean encode(Object data, File file, Options options);
}
