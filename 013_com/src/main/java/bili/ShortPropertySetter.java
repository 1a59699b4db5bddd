package bili;

/**
 * Writes tag 26 (field 3, length-delimited wire type) followed by the stored short.
 */
public final class ShortPropertySetter extends Lambda2 implements Function12<ByteWriter, Unit2> {
    public final short type;

    public ShortPropertySetter(short type) {
        // Arity 1: invoke takes exactly one argument, the writer.
        super(1);
        this.type = type;
    }

    @Override
    public Object invoke(Object obj) {
        ByteWriter writeBox = (ByteWriter) obj;
        ProtoWriter2.writeTag(writeBox, 26);
        writeBox.writeShort(this.type);
        return Unit2.INSTANCE;
    }
}
