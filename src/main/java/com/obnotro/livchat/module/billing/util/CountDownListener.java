/*
 * Countdown callbacks; the shown code calls onStartTime once and onTime on each tick.
 */
package com.obnotro.livchat.module.billing.util;

public interface CountDownListener {
    void onMove(int i, int i2);

    void onStartTime(int i);

    void onStopTime(boolean z);

    void onTime(int i);
}
