/*
 * Two gradient kinds, mapped by EnumSwitchMaps to case numbers 1 and 2.
 */
package com.obnotro.livchat.ui.widgets;

/**
 * Gradient type2
 *
 */
public enum GradientType2 {
    LINEAR, RADIAL
}
