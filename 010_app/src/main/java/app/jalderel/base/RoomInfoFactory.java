/*
 * Supplies RoomInfo objects to RoomInfo's lazy instance; each invoke builds a new one through the
 * marker constructor.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomInfoFactory extends Lambda implements Function0 {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new RoomInfo(null);
    }
}
