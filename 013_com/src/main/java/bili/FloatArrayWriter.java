/*
 * One-argument function that writes the captured float array into a buffer as a marker varint,
 * then a length varint, then each float in order.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final float[] values;

    public FloatArrayWriter(float[] values) {
        super(1);
        this.values = values;
    }

    @Override
    public Unit invoke(ByteBufferBase byteBufferBase) {
        Intrinsics.checkNotNullParameter(byteBufferBase, "it");
        // 先写入标记 23，再写入长度和各个元素
        DanmakuSettingsKt.writeVarint(byteBufferBase, 23);
        DanmakuSettingsKt.writeVarint(byteBufferBase, this.values.length);
        for (float f : this.values) {
            // An empty array still writes the marker and a zero length, with no floats after them.
            byteBufferBase.putFloat(f);
        }
        return Unit.INSTANCE;
    }
}
