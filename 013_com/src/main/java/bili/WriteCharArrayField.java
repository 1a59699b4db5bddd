package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a char array field: tag 31, the array length, then every char as a short.
 */
public final class WriteCharArrayField extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final char[] values;

    public WriteCharArrayField(char[] values) {
        super(1);
        this.values = values;
    }

    @Override
    public Unit invoke(ByteBufferBase byteWriter) {
        DanmakuSettingsKt.writeVarint(byteWriter, 31);
        char[] value = this.values;
        // The length comes before the chars, so an empty array encodes as tag 31 then 0, with no
        // shorts after it.
        DanmakuSettingsKt.writeVarint(byteWriter, value.length);
        for (char c : value) {
            byteWriter.putShort((short) c);
        }
        return Unit.INSTANCE;
    }
}
