/*
 * Shared zero-argument factory whose a() returns a new empty HashMap on each call; PluginEventHost
 * uses it for its nested map.
 */
package app.bridge.event;

import b.p.c.i;

import java.util.HashMap;

public final class HashMapFactory extends i implements b.p.b.a_2 {
    public static final HashMapFactory instance = new HashMapFactory();

    public HashMapFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new HashMap<>();
    }
}
