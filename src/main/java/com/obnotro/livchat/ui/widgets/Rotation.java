package com.obnotro.livchat.ui.widgets;

/**
 * class Rotation
 */

public enum Rotation {
    /**
     * clockwise 0
     */
    CW_0,

    /**
     * clockwise 90
     */
    CW_90,

    /**
     * clockwise 180
     */
    CW_180,

    /**
     * clockwise 270
     */
    CW_270
}
