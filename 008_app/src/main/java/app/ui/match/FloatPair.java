/*
 * Two mutable floats, each 0 until assigned, with getters.
 */
package app.ui.match;

public final class FloatPair {
    public float first;
    public float second;

    public final float getFirst() { return first; }
    public final float getSecond() { return second; }
}
