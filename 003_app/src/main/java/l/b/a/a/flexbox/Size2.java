/*
 * Mutable pair of float width and height, held by SizeHolder.
 */
package l.b.a.a.flexbox;

public final class Size2 {
    public float width;
    public float height;
}
