package bili;

/**
 * Writes header 24 and then the single byte held by this instance.
 */
public final class ByteSetter extends xk implements ek<ByteWriter, dj> {
    public final byte $value;

    @Override
    public dj a(ByteWriter it) {
        wk.d(it, "it");
        DanmakuSettingsKt.writeHeader(it, 24);
        it.writeByte(this.$value);
        return dj.a;
    }

    public ByteSetter(byte value) {
        super(1);
        this.$value = value;
    }
}
