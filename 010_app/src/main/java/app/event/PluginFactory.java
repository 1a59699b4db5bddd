/*
 * Stateless zero-argument function returning a new empty HashMap of plugin sinks on each invoke,
 * used to initialize PluginEventTarget's lazy plugin map.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class PluginFactory extends Lambda implements Function0 {
    public PluginFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap<String, EventSink>();
    }

    public static final PluginFactory INSTANCE = new PluginFactory();
}
