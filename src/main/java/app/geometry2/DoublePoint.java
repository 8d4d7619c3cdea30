/*
 * Mutable pair of double coordinates, zero unless set in the constructor.
 */
package app.geometry2;

public final class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public DoublePoint() {
    }
}
