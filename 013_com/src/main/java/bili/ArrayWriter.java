package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes an array as the marker 64, then the element count, then each element through writeValue,
 * in that order.
 */
public final class ArrayWriter extends Lambda implements Function1<ByteWriter, Unit> {
    public final Object[] values;

    @Override
    public Object invoke(Object input) {
        final ByteWriter byteWriter = (ByteWriter) input;
        Intrinsics.checkNotNullParameter(byteWriter, "it");
        DanmakuSettingsKt.writeInt(byteWriter, 64);
        final Object[] values = this.values;
        Intrinsics.checkNotNullParameter(byteWriter, "$this$writeArray");
        Intrinsics.checkNotNullParameter(values, "value");
        // The count goes first so a reader knows how many values follow; an empty array writes
        // just 64 and 0.
        DanmakuSettingsKt.writeInt(byteWriter, values.length);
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
