/*
 * Supplies the no-argument initializer that RoomInfoHolder.instance runs to create the shared
 * RoomInfoHolder.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomInfoFactory extends Lambda implements Function0 {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    @Override
    public Object invoke() {
        return new RoomInfoHolder(null);
    }

    public RoomInfoFactory() {
        super(0);
    }
}
