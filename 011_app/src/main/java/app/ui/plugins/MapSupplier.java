/*
 * Returns a new empty HashMap on every invoke; its shared INSTANCE is the factory behind
 * EventPlugin's lazy child map.
 */
package app.ui.plugins;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MapSupplier extends Lambda implements Function0 {
    public static final MapSupplier INSTANCE = new MapSupplier();

    public MapSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
