/*
 * Extends FlexBase with a size field that starts as NaN.
 */
package app.layout2;

public final class LayoutSize extends FlexBase {
    public float size = Float.NaN;
}
