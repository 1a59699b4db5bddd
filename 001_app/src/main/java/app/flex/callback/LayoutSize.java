/*
 * Plain mutable width and height pair, both zero by default.
 */
package app.flex.callback;

public final class LayoutSize {
    public float width;
    public float height;
}
