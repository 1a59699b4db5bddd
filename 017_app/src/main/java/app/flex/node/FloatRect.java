package app.flex.node;

/**
 * Four float edges that can be turned into a {@link Frame}.
 */
public final class FloatRect {
    /**
     * Fields are mutable, so later edits do not reach a Frame already built.
     */
    public float bottom;
    public float left;
    public float right;
    public float top;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final Frame toFrame() {
        // Arguments go in left, top, right, bottom order.
        return new Frame(this.left, this.top, this.right, this.bottom);
    }
}
