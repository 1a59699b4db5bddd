/*
 * Writes a set into a byte buffer as the varint 65, then the element count as a varint, then each
 * element through writeValue in the set's iteration order.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class SetWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final Set values;

    public SetWriter(Set values) {
        super(1);
        this.values = values;
    }

    @Override
    public Unit invoke(ByteBufferBase writer) {
        Intrinsics.checkNotNullParameter(writer, "it");
        DanmakuSettingsKt.writeVarint(writer, 65);
        Set values = this.values;
        Intrinsics.checkNotNullParameter(writer, "$this$writeSet");
        Intrinsics.checkNotNullParameter(values, "value");
        // An empty set still writes the 65 and then a count of 0, with no elements after it.
        DanmakuSettingsKt.writeVarint(writer, values.size());
        for(Object item : values) {
            DanmakuSettingsKt.writeValue(writer, item);
        }
        return Unit.INSTANCE;
    }
}
