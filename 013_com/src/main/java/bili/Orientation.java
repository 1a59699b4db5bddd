package bili;

/**
 * How a video is shown: across the screen or upright.
 */
public enum Orientation {
    LANDSCAPE, VERTICAL
}
