package com.obnotro.livchat.support.mvvm.utility;

/**
 * The size in pixels that a picture is loaded at.
 */
public final class ImageSize {

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square of the given side: the picture is loaded at least that large. */
    public static ImageSize createAtLeastSize(int side) {
        return new ImageSize(side, side);
    }
}
