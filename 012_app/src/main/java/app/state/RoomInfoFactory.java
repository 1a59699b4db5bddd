/*
 * Initializer for RoomInfo.lazyInstance; each invoke constructs a new RoomInfo via the marker
 * constructor.
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomInfoFactory extends Lambda implements Function0 {
    public static final RoomInfoFactory instance = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public RoomInfo invoke() {
        return new RoomInfo(null);
    }
}
