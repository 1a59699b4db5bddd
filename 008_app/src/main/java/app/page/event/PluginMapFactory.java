package app.page.event;

import java.util.HashMap;

import t.p.c.k;

public final class PluginMapFactory extends k implements t.p.b.a {
    public static final PluginMapFactory INSTANCE = new PluginMapFactory();

    @Override
    public Object a() {
        // Returns a new, empty map on every call, so no two nodes share one.
        return new HashMap<>();
    }

    public PluginMapFactory() {
        super(0);
    }
}
