/*
 * FlexBase with one extra float, defaultValue, initialised from d.q.c.f.a.
 */
package app.layout;

public final class Defaults extends FlexBase {
    public float defaultValue = d.q.c.f.a;
}
