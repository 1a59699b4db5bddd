/*
 * Mutable holder for one Size2 value, null until a caller assigns it.
 */
package app.flex.node;

public final class DimensionsHolder {
    public Size2 dimensions;
}
