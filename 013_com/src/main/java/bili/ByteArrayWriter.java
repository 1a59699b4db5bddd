package bili;

public final class ByteArrayWriter extends Lambda2 implements UnaryFunction<ByteBufferBase, Unit2>
{
	@Override
	public Object invoke(Object object)
	{
		ByteBufferBase buffer = (ByteBufferBase) object;
		// marker 25, then the length-prefixed bytes
		DanmakuSettingsKt.writeInt(buffer, 25);
		byte[] data = this.data;
		// A null array throws NullPointerException here, after the marker is already written.
		DanmakuSettingsKt.writeInt(buffer, data.length);
		buffer.write(data);
		return Unit2.INSTANCE;
	}

	public ByteArrayWriter(byte[] data)
	{
		super(1);
		this.data = data;
	}

	public final byte[] data;
}
