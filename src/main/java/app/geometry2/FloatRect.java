/*
 * Mutable float rectangle edges with an enabled flag, both set directly.
 */
package app.geometry2;

public final class FloatRect {
    public float left, top, right, bottom;

    public boolean enabled;

    public FloatRect() {
    }
}
