package bili;

import com.bilibili.lib.blkv.internal.NativeBridge;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the key-value store's native memory layer: the buffer over a mapped region of a
 * store file. The native library reads and writes the memory at the mapping's address; here the
 * mapping is the java.nio buffer that the NativeBridge stand-in keeps under that address.
 * Little-endian, like ArrayByteBuffer.
 */
public final class MappedRegionImpl extends MapByteBuffer {
    public final NativeMemory mmap;
    private final ByteBuffer memory;

    public MappedRegionImpl(NativeMemory mmap) throws IOException {
        // RandomAccessStorage passes the file offset of the mapping in the protection slot.
        super(mmap.getProtection(), mmap.getLength());
        this.mmap = mmap;
        this.memory = NativeBridge.region(mmap.getAddress());
    }

    @Override
    public boolean isReadOnly() {
        return mmap.readOnly;
    }

    @Override
    public boolean isShared() {
        return mmap.fromMmap;
    }

    @Override
    public void close() throws IOException {
        NativeBridge.munmap(mmap.address, mmap.getLength());
        mmap.close();
    }

    @Override
    public byte getByte() {
        return memory.get(getAndIncrementPosition());
    }

    @Override
    public boolean getBoolean() {
        return getByte() != 0;
    }

    @Override
    public ByteBufferBase getBytes(byte[] data) {
        int at = advancePosition(data.length);
        for (int i = 0; i < data.length; i++) {
            data[i] = memory.get(at + i);
        }
        return this;
    }

    @Override
    public int getInt() {
        return memory.getInt(advancePosition(4));
    }

    @Override
    public short getShort() {
        return memory.getShort(advancePosition(2));
    }

    @Override
    public long getLong() {
        return memory.getLong(advancePosition(8));
    }

    @Override
    public float getFloat() {
        return memory.getFloat(advancePosition(4));
    }

    @Override
    public double getDouble() {
        return memory.getDouble(advancePosition(8));
    }

    @Override
    public long getLongAt(int i) {
        return memory.getLong(checkBounds(i, 8));
    }

    @Override
    public int getIntAt(int i) {
        return memory.getInt(checkBounds(i, 4));
    }

    @Override
    public ByteBufferBase putBytes(byte[] data, int offset, int length) {
        int at = advancePosition(length);
        for (int i = 0; i < length; i++) {
            memory.put(at + i, data[offset + i]);
        }
        return this;
    }

    @Override
    public ByteBufferBase putBytes(byte[] data) {
        return putBytes(data, 0, data.length);
    }

    @Override
    public ByteBufferBase putIntAt(int loc, int value) {
        memory.putInt(checkBounds(loc, 4), value);
        return this;
    }

    @Override
    public ByteBufferBase putByte(byte value) {
        memory.put(getAndIncrementPosition(), value);
        return this;
    }

    @Override
    public ByteBufferBase putInt(int value) {
        memory.putInt(advancePosition(4), value);
        return this;
    }

    @Override
    public ByteBufferBase putBoolean(boolean value) {
        return putByte(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public ByteBufferBase putShort(short value) {
        memory.putShort(advancePosition(2), value);
        return this;
    }

    @Override
    public ByteBufferBase putLong(long x) {
        memory.putLong(advancePosition(8), x);
        return this;
    }

    @Override
    public ByteBufferBase putLongAt(int loc, long value) {
        memory.putLong(checkBounds(loc, 8), value);
        return this;
    }

    @Override
    public ByteBufferBase putFloat(float x) {
        memory.putFloat(advancePosition(4), x);
        return this;
    }

    @Override
    public ByteBufferBase putDouble(double x) {
        memory.putDouble(advancePosition(8), x);
        return this;
    }
}
