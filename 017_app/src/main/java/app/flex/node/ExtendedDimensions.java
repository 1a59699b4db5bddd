/*
 * Adds to Dimensions one mutable float, value, starting at e.p.c.f.a.
 */
package app.flex.node;

public final class ExtendedDimensions extends Dimensions {
    public float value = e.p.c.f.a;
}
