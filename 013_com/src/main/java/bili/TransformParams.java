package bili;

/**
 * How the video layer is placed: rotated, scaled about a pivot, then translated.
 */
public final class TransformParams {
    public float rotation;
    /**
     * Scale starts at 1, so a fresh instance leaves the layer unchanged.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotX;
    public float pivotY;
    public float translateX;
    public float translateY;
}
