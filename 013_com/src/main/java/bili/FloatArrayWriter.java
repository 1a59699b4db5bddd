package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the captured float array into the buffer passed to invoke.
 */
public final class FloatArrayWriter extends Lambda implements Function1<ByteBufferBase, Unit> {
    public final float[] $values;

    public FloatArrayWriter(float[] values) {
        super(1);
        this.$values = values;
    }

    @Override
    public Object invoke(Object obj) {
        ByteBufferBase byteBufferBase = (ByteBufferBase) obj;
        Intrinsics.checkNotNullParameter(byteBufferBase, "it");
        // 先写入标记 23，再写入长度和各个元素
        DanmakuSettingsKt.writeVariantInt(byteBufferBase, 23);
        // The count is the number of elements, not bytes. An empty array writes only the marker
        // and 0.
        DanmakuSettingsKt.writeVariantInt(byteBufferBase, this.$values.length);
        for (float f : this.$values) {
            byteBufferBase.writeFloat(f);
        }
        return Unit.INSTANCE;
    }
}
