/*
 * Callback receiving a new integer state plus camera and microphone flags.
 */
package com.obnotro.livchat.module.live;

public interface StateChangeListener {
    /**
     * 状态变化
     */
    void onStateChanged(int newState, boolean cameraOn, boolean micOn);
}
