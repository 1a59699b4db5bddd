package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Serializes a short array as a varint marker of 27, then a varint length, then each short in
 * order.
 */
public final class ShortArrayWriter extends Lambda implements Function1<ByteWriter, Unit> {
    public final short[] $this_write;

    public ShortArrayWriter(short[] shortArr) {
        super(1);
        this.$this_write = shortArr;
    }

    @Override
    public Object invoke(Object obj) {
        ByteWriter byteWriter = (ByteWriter) obj;
        Intrinsics.checkNotNullParameter(byteWriter, "it");
        // 27 marks the type of the value that follows; readers expect it before the length.
        ProtoWriter2.writeVarInt(byteWriter, 27);
        short[] sArr = this.$this_write;
        Intrinsics.checkNotNullParameter(byteWriter, "$this$writeShorts");
        Intrinsics.checkNotNullParameter(sArr, "value");
        ProtoWriter2.writeVarInt(byteWriter, sArr.length);
        for (short writeShort : sArr) {
            byteWriter.writeShort(writeShort);
        }
        return Unit.INSTANCE;
    }
}
