package bili;

/**
 * Writes an array as the marker 64, then the element count, then each element through writeValue,
 * in that order.
 */
public final class ArrayWriter extends Lambda2 implements Function12<ByteWriter, Unit2> {
    public final Object[] values;

    @Override
    public Object invoke(Object input) {
        final ByteWriter byteWriter = (ByteWriter) input;
        Intrinsics2.checkNotNullParameter(byteWriter, "it");
        DanmakuSettingsKt.writeInt(byteWriter, 64);
        final Object[] values = this.values;
        Intrinsics2.checkNotNullParameter(byteWriter, "$this$writeArray");
        Intrinsics2.checkNotNullParameter(values, "value");
        // The count goes first so a reader knows how many values follow; an empty array writes
        // just 64 and 0.
        DanmakuSettingsKt.writeInt(byteWriter, values.length);
        for (final Object value : values) {
            DanmakuSettingsKt.writeValue(byteWriter, value);
        }
        return Unit2.INSTANCE;
    }

    public ArrayWriter(Object[] values) {
        super(1);
        this.values = values;
    }
}
