/*
 * Enumerates six live-call states; declaration order fixes each constant's ordinal.
 */
package com.obnotro.livchat.module.live;

public enum CallState {
    MATCHING,
    CONNECTING,
    CONVERSATION,
    CALL,
    RING,
    NORMAL
}
