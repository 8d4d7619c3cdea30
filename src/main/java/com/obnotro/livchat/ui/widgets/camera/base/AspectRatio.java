/*
 * Built only through of, which divides both terms by their greatest common divisor, so equals,
 * hashCode and toString work on the reduced form.
 */
package com.obnotro.livchat.ui.widgets.camera.base;

/**
 * Width to height ratio of a camera preview, kept in lowest terms so equal ratios are equal keys.
 */
public final class AspectRatio {
    public final int x;
    public final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int a = Math.abs(x);
        int b = Math.abs(y);
        // Euclid's algorithm on absolute values: of(16, 12) goes 16,12 → 12,4 → 4,0, giving
        // divisor 4 and so 4:3; signs survive the division.
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // A divisor of 0 only comes from 0:0, which is kept as given.
        return a == 0 ? new AspectRatio(x, y) : new AspectRatio(x / a, y / a);
    }

    public float toFloat() {
        // Float division, so a y of 0 yields infinity or NaN rather than an exception.
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
