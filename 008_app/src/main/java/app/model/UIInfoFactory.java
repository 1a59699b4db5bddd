package app.model;

/**
 * Supplies UIInfo for the lazy holder; a() returns a new instance.
 */
public final class UIInfoFactory extends t.p.c.k implements t.p.b.a {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    public UIInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new UIInfo(null);
    }
}
