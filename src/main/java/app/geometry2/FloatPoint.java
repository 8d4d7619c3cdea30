/*
 * Mutable pair of float coordinates, zero unless set in the constructor.
 */
package app.geometry2;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public FloatPoint() {
    }
}
