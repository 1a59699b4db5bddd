/*
 * Mutable four-edge rectangle. toFrame copies the edges into a new EnumMappings in left, top,
 * right, bottom order.
 */
package app.layout;

public final class RectSpec {
    public float bottom;
    public float top;
    public float left;
    public float right;

    public RectSpec(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final EnumMappings toFrame() {
        return new EnumMappings(this.left, this.top, this.right, this.bottom);
    }
}
