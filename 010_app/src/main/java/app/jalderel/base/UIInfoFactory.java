/*
 * Builds a new UIInfo through the marker constructor each time a() runs; UIInfo's lazy holder uses
 * it to create its shared instance.
 */
package app.jalderel.base;

public final class UIInfoFactory extends b.p.c.i implements b.p.b.a_2 {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    public UIInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new UIInfo(null);
    }

}
