/*
 * A completion action that does nothing, for subscriptions that require an Action but need no
 * completion work.
 */
package com.obnotro.livchat.module.live.fragment;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
  @Override
  public final void run() {
  }
}
