/*
 * Function that writes a short array to a ByteBufferBase as the varint 27, a varint element count,
 * then each short in order.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final short[] values;

    public ShortArrayWriter(short[] values) {
        super(1);
        this.values = values;
    }

    @Override
    public Unit invoke(ByteBufferBase byteWriter) {
        Intrinsics.checkNotNullParameter(byteWriter, "it");
        DanmakuSettingsKt.writeVarint(byteWriter, 27);
        short[] sArr = this.values;
        Intrinsics.checkNotNullParameter(byteWriter, "$this$writeShorts");
        Intrinsics.checkNotNullParameter(sArr, "value");
        // Example: values {1, 2} give varint 27, count 2, then two shorts; an empty array writes
        // only 27 and a count of 0.
        DanmakuSettingsKt.writeVarint(byteWriter, sArr.length);
        for (short writeShort : sArr) {
            byteWriter.putShort(writeShort);
        }
        return Unit.INSTANCE;
    }
}
