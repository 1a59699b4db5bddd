package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes an array as the marker 66 (64 is the string tag), then the element count, then each element through writeValue,
 * in that order.
 */
public final class ArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final Object[] values;

    @Override
    public Unit invoke(ByteBufferBase byteWriter) {
        Intrinsics.checkNotNullParameter(byteWriter, "it");
        DanmakuSettingsKt.writeVarint(byteWriter, 66);
        final Object[] values = this.values;
        Intrinsics.checkNotNullParameter(byteWriter, "$this$writeArray");
        Intrinsics.checkNotNullParameter(values, "value");
        // The count goes first so a reader knows how many values follow; an empty array writes
        // just 66 and 0.
        DanmakuSettingsKt.writeVarint(byteWriter, values.length);
        for (final Object value : values) {
            DanmakuSettingsKt.writeValue(byteWriter, value);
        }
        return Unit.INSTANCE;
    }

    public ArrayWriter(Object[] values) {
        super(1);
        this.values = values;
    }
}
