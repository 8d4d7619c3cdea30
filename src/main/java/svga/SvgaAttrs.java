/*
 * Attribute ids for SVGAImageView. Each SVGAImageView_* constant is an index into the
 * SVGAImageView array, so the array order must match those indices for TypedArray lookups to read
 * the right attribute.
 */
package svga;

public abstract class SvgaAttrs {
  public static final int SVGAImageView_antiAlias = 0;
  public static final int SVGAImageView_autoPlay = 1;
  public static final int SVGAImageView_clearsAfterStop = 2;
  public static final int SVGAImageView_fillMode = 3;
  public static final int SVGAImageView_loopCount = 4;
  public static final int SVGAImageView_source = 5;
  public static final int[] SVGAImageView = new int[] {
      2130968700,
      2130968711,
      2130968892,
      2130969149,
      2130969458,
      2130969888,
  };
}
