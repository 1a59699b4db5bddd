package app.jalderel.bridge3;

/**
 * Supplies ConfigInfo for the lazy holder; a() returns a new instance.
 */
public final class ConfigInfoFactory extends t.p.c.k implements t.p.b.a {
    public static final ConfigInfoFactory INSTANCE = new ConfigInfoFactory();

    public ConfigInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new ConfigInfo(null);
    }
}
