/*
 * FlexBase subclass adding defaultValue, initialized from d.p.c.f.a; Node keeps one as extra.
 */
package app.layout;

public final class Defaults extends FlexBase {
	public float defaultValue = d.p.c.f.a;
}
