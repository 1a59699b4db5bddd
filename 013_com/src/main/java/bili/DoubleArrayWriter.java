package bili;

/**
 * Writes the tag 29, then the element count as a varint, then each double as eight raw bytes in
 * order.
 */
public final class DoubleArrayWriter extends xk implements ek<ByteBufferBase, dj> {
    public final double[] values;

    @Override
    public Object a(Object obj) {
        ByteBufferBase buffer = (ByteBufferBase) obj;
        Utils.writeVarint(buffer, 29);
        double[] values = this.values;
        Utils.writeVarint(buffer, values.length);
        for (double value : values) {
            buffer.putDouble(value);
        }
        return dj.a;
    }

    public DoubleArrayWriter(double[] values) {
        super(1);
        this.values = values;
    }
}
