/*
 * Mutable holder for one Size2 reference, which is null until assigned.
 */
package l.b.a.a.flexbox;

public final class SizeHolder {
    public Size2 size;
}
