/*
 * A Kotlin one-argument function that serializes a double array into a ByteBufferBase: it writes
 * the constant 29 and then the array length through writeVarint, followed by every element in
 * order via putDouble.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DoubleArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final double[] values;

    @Override
    public Unit invoke(ByteBufferBase buffer) {
        DanmakuSettingsKt.writeVarint(buffer, 29);
        double[] values = this.values;
        DanmakuSettingsKt.writeVarint(buffer, values.length);
        for (double value : values) {
            buffer.putDouble(value);
        }
        return Unit.INSTANCE;
    }

    public DoubleArrayWriter(double[] values) {
        super(1);
        this.values = values;
    }
}
