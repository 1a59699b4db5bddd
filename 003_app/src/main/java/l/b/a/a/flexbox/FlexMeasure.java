/*
 * FlexBase subclass adding one float value, starting at m.p.c.f.a.
 */
package l.b.a.a.flexbox;

public final class FlexMeasure extends FlexBase {
    public float value = m.p.c.f.a;
}
