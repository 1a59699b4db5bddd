/*
 * A single shared callback that writes the value 1 to the ByteBufferBase it receives; a null
 * argument throws before anything is written.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutSyncCallback extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public static final LayoutSyncCallback INSTANCE = new LayoutSyncCallback();

    public LayoutSyncCallback() {
        super(1);
    }

    @Override
    public Unit invoke(ByteBufferBase byteWriter) {
        Intrinsics.checkParameterIsNotNull(byteWriter, "it");
        DanmakuSettingsKt.writeValue(byteWriter, 1);
        return Unit.INSTANCE;
    }
}
