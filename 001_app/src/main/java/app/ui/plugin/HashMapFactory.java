/*
 * Function of no arguments that returns a new empty HashMap each time it is invoked; its single
 * INSTANCE serves as the initializer for lazily created maps.
 */
package app.ui.plugin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class HashMapFactory extends Lambda implements Function0 {
    public static final HashMapFactory INSTANCE = new HashMapFactory();

    @Override
    public Object invoke() {
        return new HashMap();
    }

    public HashMapFactory() {
        super(0);
    }
}
