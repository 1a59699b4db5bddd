/*
 * Function that appends the varint 24 to the given buffer and then the byte captured at
 * construction, in that order, and returns Unit.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ByteSetter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final byte $value;

    @Override
    public Unit invoke(ByteBufferBase it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DanmakuSettingsKt.writeVarint(it, 24);
        it.putByte(this.$value);
        return Unit.INSTANCE;
    }

    public ByteSetter(byte value) {
        super(1);
        this.$value = value;
    }
}
