package app.jalderel.base;

/**
 * Supplies the one BaseInfo instance to the lazy holder.
 */
public final class Factory extends b.r.c.i implements b.r.b.a_2 {
    public static final Factory INSTANCE = new Factory();

    @Override
    public Object a() {
        return new BaseInfo((b.r.c.e) null);
    }

    public Factory() {
        super(0);
    }
}
