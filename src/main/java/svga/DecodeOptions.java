/*
 * A single shared BitmapFactory.Options, so a field changed by any caller is seen by every user.
 */
package svga;

import android.graphics.BitmapFactory;

public abstract class DecodeOptions {
  public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
}
