/*
 * Start and end integer mask offsets that AnimationUpdateDispatcher interpolates on each frame.
 */
package com.obnotro.livchat.ui.widgets;

/**
 * MaskTranslation
 */
public final class MaskTranslation {
    public int endX;
    public int endY;
    public int startX;
    public int startY;
}
