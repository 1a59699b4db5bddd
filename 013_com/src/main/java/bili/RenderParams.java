package bili;

/**
 * What a comment is measured and drawn for: the scale of its text.
 */
public final class RenderParams {
    /**
     * Starts at 1.0, so text is unscaled until a caller sets another value.
     */
    public float scale = 1.0f;
}
