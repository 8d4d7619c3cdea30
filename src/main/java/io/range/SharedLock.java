package io.range;

import androidx.appcompat.widget.o4_2;

/**
 * Holder of a single shared instance.
 */
public abstract class SharedLock {
  /**
   * One static instance, created when the class loads and shared by every user.
   */
  public static final o4_2 lock = new o4_2();
}
