/*
 * A one-argument Kotlin function that writes the varint 26 and then the stored short into the
 * given buffer, returning Unit.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShortPropertySetter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit> {
    public final short type;

    public ShortPropertySetter(short type) {
        super(1);
        this.type = type;
    }

    @Override
    public Unit invoke(ByteBufferBase writeBox) {
        DanmakuSettingsKt.writeVarint(writeBox, 26);
        writeBox.putShort(this.type);
        return Unit.INSTANCE;
    }
}
