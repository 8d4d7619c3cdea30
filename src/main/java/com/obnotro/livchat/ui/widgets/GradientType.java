/*
 * Two gradient kinds, LINEAR and RADIAL; the empty private constructor adds no state.
 */
package com.obnotro.livchat.ui.widgets;

public enum GradientType {
    LINEAR,
    RADIAL;

    private GradientType() {
    }
}
