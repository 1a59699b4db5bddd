/*
 * Reads and writes primitive values in a window of a byte array that begins at the inherited start
 * offset, and every multi-byte write stores the least significant byte first. Each override takes
 * the value the inherited position or bounds method returns and adds start to turn it into an
 * array index. Relative get and put calls move the position through advancePosition or
 * getAndIncrementPosition. The At methods take an explicit index that checkBounds validates.
 * Double, float and boolean values travel as their long, int and byte forms.
 */
package bili;

public final class ArrayByteBuffer extends ByteBufferBase {
    public byte[] buffer;

    @Override
    public int checkBounds(int index, int size) {
        return super.checkBounds(index, size) + start;
    }

    @Override
    public ByteBufferBase getBytes(byte[] bytes) {
        int length = bytes.length;
        // This calls super.advancePosition rather than this class's override, because the override
        // already adds start and adding it again here would shift the copy by start twice.
        System.arraycopy(buffer, super.advancePosition(length) + start, bytes, 0, length);
        return this;
    }

    @Override
    public int advancePosition(int size) {
        return super.advancePosition(size) + start;
    }

    @Override
    public int getIntAt(int index) {
        // super.checkBounds is used because this class's checkBounds already adds start, so
        // calling it would offset the read twice; putIntAt and putLongAt follow the same rule.
        return DanmakuSettingsKt.readIntLE(buffer, super.checkBounds(index, 4) + start);
    }

    @Override
    public long getLongAt(int index) {
        return DanmakuSettingsKt.readLongLE(buffer, super.checkBounds(index, 8) + start);
    }

    @Override
    public int getAndIncrementPosition() {
        return super.getAndIncrementPosition() + start;
    }

    @Override
    public ByteBufferBase putLongAt(int index, long value) {
        storeLongLE(super.checkBounds(index, 8) + start, value);
        return this;
    }

    @Override
    public short getShort() {
        byte[] buffer = this.buffer;
        int position = advancePosition(2);
        // The byte at position is the low half and the next byte is the high half, so bytes 0x34,
        // 0x12 give 0x1234; masking with 0xff stops a negative byte from sign-extending into the
        // upper bits.
        int low = buffer[position] & 0xff;
        return (short) ((buffer[position + 1] & 0xff) << 8 | low);
    }

    @Override
    public ByteBufferBase putShort(short s) {
        int position = advancePosition(2);
        byte[] buffer = this.buffer;
        buffer[position] = (byte) (s & 0xff);
        // Shifting right by 8 takes the high byte, so for 0x1234 the buffer receives 0x34 and then
        // 0x12.
        buffer[position + 1] = (byte) (s >>> 8 & 0xff);
        return this;
    }

    @Override
    public ByteBufferBase putBytes(byte[] bytes, int offset, int length) {
        System.arraycopy(bytes, offset, buffer, super.advancePosition(length) + start, length);
        return this;
    }

    @Override
    public ByteBufferBase putIntAt(int index, int value) {
        storeIntLE(super.checkBounds(index, 4) + start, value);
        return this;
    }

    public ArrayByteBuffer(byte[] buffer, int offset, int length) {
        super(offset, length);
        this.buffer = buffer;
        // The window is checked after super(...) because Java requires the super call first; a
        // negative offset or length, or a window running past the array end, throws.
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public ByteBufferBase putDouble(double d) {
        // Raw bits keep NaN payloads unchanged, and the eight bytes land in the same order that
        // putLong uses.
        return putLong(Double.doubleToRawLongBits(d));
    }

    @Override
    public ByteBufferBase putFloat(float f) {
        return putInt(Float.floatToRawIntBits(f));
    }

    @Override
    public ByteBufferBase putBoolean(boolean z) {
        // getBoolean treats any nonzero byte as true, so only 0 reads back as false.
        return putByte(z ? (byte) 1 : (byte) 0);
    }

    @Override
    public ByteBufferBase putByte(byte b) {
        buffer[getAndIncrementPosition()] = b;
        return this;
    }

    /**
     * Writes the eight bytes of value from index upward, lowest first, so 0x0102030405060708
     * becomes 08 07 06 05 04 03 02 01. index is an array index that callers have already shifted
     * by start, and no window check happens here.
     */
    public final void storeLongLE(int index, long value) {
        byte[] buffer = this.buffer;
        buffer[index] = (byte) (int) (value & 0xffL);
        buffer[index + 1] = (byte) (int) (value >>> 8 & 0xffL);
        buffer[index + 2] = (byte) (int) (value >>> 16 & 0xffL);
        buffer[index + 3] = (byte) (int) (value >>> 24 & 0xffL);
        buffer[index + 4] = (byte) (int) (value >>> 32 & 0xffL);
        buffer[index + 5] = (byte) (int) (value >>> 40 & 0xffL);
        buffer[index + 6] = (byte) (int) (value >>> 48 & 0xffL);
        buffer[index + 7] = (byte) (int) (value >>> 56 & 0xffL);
    }

    @Override
    public ByteBufferBase putBytes(byte[] bytes) {
        return putBytes(bytes, 0, bytes.length);
    }

    /**
     * Works like storeLongLE over four bytes, so 0x11223344 is stored as 44 33 22 11 at an index
     * the caller has already shifted by start.
     */
    public final void storeIntLE(int index, int value) {
        byte[] buffer = this.buffer;
        buffer[index] = (byte) (value & 0xff);
        buffer[index + 1] = (byte) (value >>> 8 & 0xff);
        buffer[index + 2] = (byte) (value >>> 16 & 0xff);
        buffer[index + 3] = (byte) (value >>> 24 & 0xff);
    }

    @Override
    public ByteBufferBase putLong(long value) {
        storeLongLE(advancePosition(8), value);
        return this;
    }

    @Override
    public int getInt() {
        return DanmakuSettingsKt.readIntLE(buffer, advancePosition(4));
    }

    @Override
    public ByteBufferBase putInt(int value) {
        storeIntLE(advancePosition(4), value);
        return this;
    }

    @Override
    public byte getByte() {
        return buffer[getAndIncrementPosition()];
    }

    @Override
    public boolean getBoolean() {
        return getByte() != (byte) 0;
    }

    @Override
    public double getDouble() {
        return Double.longBitsToDouble(getLong());
    }

    @Override
    public float getFloat() {
        return Float.intBitsToFloat(getInt());
    }

    @Override
    public long getLong() {
        return DanmakuSettingsKt.readLongLE(buffer, advancePosition(8));
    }
}
