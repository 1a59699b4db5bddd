package app.ui.match;

/**
 * Plain mutable holder; both fields start at 0f until assigned.
 */
public final class FloatPair {
    public float width;
    public float height;

    public final float getWidth() { return width; }
    public final float getHeight() { return height; }
}
