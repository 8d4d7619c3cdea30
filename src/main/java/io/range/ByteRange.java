/*
 * Immutable value describing a byte range and a position in it.
 */
package io.range;

import java.util.Locale;

import net.NetConstants;

/**
 * Range [start, end) with a current offset
 *
 */
public final class ByteRange {
  public final long start;
  public final long end;
  public final long offset;

  /**
   * Arguments are start, offset, end; (0, 4, 10) prints range[0, 10) current offset[4].
   */
  public ByteRange(long s, long c, long e) {
    this.start = s;
    this.offset = c;
    this.end = e;
  }

  @Override
  public final String toString() {
    int value = NetConstants.VALUE;
    Locale locale = Locale.ENGLISH;
    return "range[" + start + ", " + end + ") current offset[" + offset + "]";
  }

}
