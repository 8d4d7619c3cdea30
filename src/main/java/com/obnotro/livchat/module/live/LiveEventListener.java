/*
 * One-method listener notified through onFinish with no arguments.
 */
package com.obnotro.livchat.module.live;

public interface LiveEventListener {
    void onFinish();
}
