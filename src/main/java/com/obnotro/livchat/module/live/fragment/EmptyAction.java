package com.obnotro.livchat.module.live.fragment;

import app.functional.ThrowingRunnable;

/**
 * Used as the completion step of the emoji unlock request. It does nothing.
 */
public final class EmptyAction implements ThrowingRunnable {
  @Override
  public final void run() {
  }
}
