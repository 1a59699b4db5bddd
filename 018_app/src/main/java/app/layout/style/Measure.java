/*
 * FlexBase subtype adding one float field initialised from b.p.c.f.a; FlexNode keeps one as
 * padding.
 */
package app.layout.style;

public final class Measure extends FlexBase {
    public float undefined = b.p.c.f.a;

    public Measure() {
    }
}
