package app.ui.match;

/**
 * Plain mutable text-style holder; text defaults to empty, numbers to zero.
 */
public final class StyleConfig {
    public String text = "";
    public int sizeId;
    public int colorId;
    public int weight;
    public float spacing;
    public int maxLines;
    public float lineHeight;
}
