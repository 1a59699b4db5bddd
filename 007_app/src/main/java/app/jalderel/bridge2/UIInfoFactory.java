package app.jalderel.bridge2;

import e.p.c.i;

public final class UIInfoFactory extends i implements e.p.b.a {
    public static final UIInfoFactory INSTANCE = new UIInfoFactory();

    @Override
    public Object a() {
        // Builds the one UIInfoHolder kept in UIInfoHolder.instance; runs only on first access.
        return new UIInfoHolder(null);
    }

    public UIInfoFactory() {
        super(0);
    }
}
