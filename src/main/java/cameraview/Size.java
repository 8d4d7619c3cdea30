package cameraview;

/**
 * A camera picture or preview size in pixels. Sizes sort by area, so a sorted set of one aspect
 * ratio runs from the smallest size to the largest.
 */
public final class Size implements Comparable<Size> {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Size other) {
        return Long.compare((long) width * height, (long) other.width * other.height);
    }
}
