/*
 * A Kotlin one-argument function object that, given a ByteBufferBase, first calls
 * ProtoWriter2.ensureRemaining with 16 and then moves the buffer's position to the index stored at
 * construction.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BufferPositionSetter extends Lambda implements Function1<ByteBufferBase, Unit> {
    public final int index;

    @Override
    public Unit invoke(ByteBufferBase byteBufferBase) {
        Intrinsics.checkNotNullParameter(byteBufferBase, "it");
        ProtoWriter2.ensureRemaining(byteBufferBase, 16);
        // seek goes through setPosition, which throws IllegalArgumentException when the index is
        // negative or greater than the buffer's current limit.
        byteBufferBase.seek(index);
        return Unit.INSTANCE;
    }

    public BufferPositionSetter(int index) {
        super(1);
        this.index = index;
    }
}
