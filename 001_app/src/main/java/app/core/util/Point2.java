/*
 * Holds an immutable pair of float coordinates, fixed once by the constructor.
 */
package app.core.util;

public final class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
