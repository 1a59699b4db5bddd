/*
 * Zero-argument factory that returns a new empty HashMap on each call. PluginEventNode passes its
 * INSTANCE as the initializer for the plugin map.
 */
package app.page.event;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class PluginMapFactory extends Lambda implements Function0 {
    public static final PluginMapFactory INSTANCE = new PluginMapFactory();

    @Override
    public Object invoke() {
        return new HashMap<>();
    }

    public PluginMapFactory() {
        super(0);
    }
}
