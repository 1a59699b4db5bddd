package bili;

/**
 * Callback that seeks a buffer to a fixed index after making sure 16 bytes remain.
 */
public final class BufferPositionSetter extends Lambda2 implements Function12<ByteBufferBase, Unit2> {
    public final int index;

    @Override
    public Unit2 invoke(ByteBufferBase byteBufferBase) {
        Preconditions2.checkNotNullParameter(byteBufferBase, "it");
        // Room is ensured before the seek, so the index is applied to a buffer that already has
        // that space.
        ProtoWriter2.ensureRemaining(byteBufferBase, 16);
        byteBufferBase.seek(index);
        return Unit2.INSTANCE;
    }

    public BufferPositionSetter(int index) {
        super(1);
        this.index = index;
    }
}
