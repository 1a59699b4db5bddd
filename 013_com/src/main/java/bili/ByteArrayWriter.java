/*
 * Writes a captured byte array into a ByteBufferBase each time this one-argument function is
 * invoked, framed by a varint marker and a varint length.
 */
package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteArrayWriter extends Lambda<Unit> implements Function1<ByteBufferBase, Unit>
{
	@Override
	public Unit invoke(ByteBufferBase buffer)
	{
		// marker 25, then the length-prefixed bytes
		DanmakuSettingsKt.writeVarint(buffer, 25);
		byte[] data = this.data;
		DanmakuSettingsKt.writeVarint(buffer, data.length);
		buffer.putBytes(data);
		return Unit.INSTANCE;
	}

	public ByteArrayWriter(byte[] data)
	{
		// Arity of one, matching Function1.
		super(1);
		this.data = data;
	}

	public final byte[] data;
}
