/*
 * Lazy initializer for UIInfo; each call to a builds a new UIInfo.
 */
package app.jalderel.list;

public final class UIInfoFactory extends d.r.c.i implements d.r.b.a {

    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    @Override
    public final Object a() {
        return new UIInfo(null);
    }

    public UIInfoFactory() {
        super(0);
    }
}
