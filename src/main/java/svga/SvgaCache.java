/*
 * Seven separate untyped, unsynchronized HashMaps. They start empty with each instance, and the
 * final fields are never replaced.
 */
package svga;

import java.util.HashMap;

public final class SvgaCache {
  public final HashMap images = new HashMap();
  public final HashMap frames = new HashMap();
  public final HashMap pages = new HashMap();
  public final HashMap layers = new HashMap();
  public final HashMap sources = new HashMap();
  public final HashMap bitmaps = new HashMap();
  public final HashMap audios = new HashMap();
}
