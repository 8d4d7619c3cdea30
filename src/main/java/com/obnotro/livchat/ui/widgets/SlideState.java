/*
 * Three slide states: left open, right open or closed.
 */
package com.obnotro.livchat.ui.widgets;

/**
 * Slide state
 *
 */
public enum SlideState {
    LEFT_OPEN, RIGHT_OPEN, CLOSE
}
