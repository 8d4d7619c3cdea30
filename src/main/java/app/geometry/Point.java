/*
 * Immutable integer point with value equality: two points are equal exactly when both x and y
 * match, and hashCode uses the same two fields, so equal points always hash alike.
 */
package app.geometry;

public final class Point {
    public final int x;
    public final int y;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object o)
    {
        boolean ret;
        if (this == o) {
            ret = true;
        } else {
            // instanceof is false for null, so a null or non-Point argument falls through to
            // false.
            if(o instanceof Point) {
                Point point = (Point)o;

                if ((x == point.x) && (y == point.y))
                    return true;
                return false;
            }
            ret = false;
        }
        return ret;
    }

    @Override
    public final int hashCode()
    {
        // Example: (1, 2) gives (16337 + 1) * 31 + 2 = 506480. It uses only x and y, matching
        // equals.
        return (16337 + this.x) * 31 + this.y;
    }
}
