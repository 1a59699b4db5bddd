package app.ui.plugin;

import b.r.c.i;
import java.util.HashMap;

public final class HashMapFactory extends i implements b.r.b.a_2 {
    public static final HashMapFactory INSTANCE = new HashMapFactory();

    @Override
    public Object a() {
        // Each call returns a new, empty map.
        return new HashMap();
    }

    public HashMapFactory() {
        super(0);
    }
}
