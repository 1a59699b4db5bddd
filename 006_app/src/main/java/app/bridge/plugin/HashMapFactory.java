/*
 * Zero-argument function that returns a new empty HashMap on each call; the shared INSTANCE serves
 * as the initializer for a lazily created map.
 */
package app.bridge.plugin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class HashMapFactory extends Lambda<HashMap> implements Function0<HashMap> {
    public static final HashMapFactory INSTANCE = new HashMapFactory();

    @NotNull
    @Override
    public HashMap invoke() {
        return new HashMap();
    }

    public HashMapFactory() {
        // Arity 0 given to the Kotlin Lambda base matches Function0.
        super(0);
    }
}
