/*
 * Mutable pair of x and y floats, both starting at zero.
 */
package app.layout2;

public final class LayoutPoint {
    public float x;
    public float y;
}
