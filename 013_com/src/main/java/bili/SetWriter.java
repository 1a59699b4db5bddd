package bili;

import java.util.Set;

/**
 * Writes a tag of 65, then the set's size, then each element in iteration order.
 */
public final class SetWriter extends Lambda2 implements Function12<ByteWriter, Unit2> {
    public final Set values;

    public SetWriter(Set values) {
        super(1);
        this.values = values;
    }

    @Override
    public Object invoke(Object obj) {
        ByteWriter writer = (ByteWriter) obj;
        Preconditions2.checkArgumentNotNull(writer, "it");
        // The tag 65 goes before the size, so a reader must consume it first.
        DanmakuSettingsKt.writeInt(writer, 65);
        Set values = this.values;
        Preconditions2.checkArgumentNotNull(writer, "$this$writeSet");
        Preconditions2.checkArgumentNotNull(values, "value");
        // The size is written up front so a reader knows how many values follow. An empty set
        // writes just 0.
        DanmakuSettingsKt.writeInt(writer, values.size());
        for(Object item : values) {
            DanmakuSettingsKt.writeValue(writer, item);
        }
        return Unit2.INSTANCE;
    }
}
