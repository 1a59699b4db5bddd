/*
 * Zero-argument Kotlin function object whose every call builds a fresh RoomInfoHolder from a null
 * argument.
 */
package app.base2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomInfoFactory extends Lambda implements Function0 {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        // Arity zero tells the Kotlin Lambda base that invoke takes no parameters.
        super(0);
    }

    @Override
    public Object invoke() {
        return new RoomInfoHolder(null);
    }
}
