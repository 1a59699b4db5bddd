/*
 * Supplier for RoomInfo.lazyInstance. Each invoke returns a new RoomInfo whose info is null.
 */
package app.model;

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
