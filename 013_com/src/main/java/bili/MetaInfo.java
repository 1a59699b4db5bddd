package bili;

/**
 * The header of a store file as last read or written: protocol, stamp and data size.
 */
public final class MetaInfo {
    public FieldKind protocol;
    public long stamp;
    public int size;

    public MetaInfo(FieldKind protocol, long stamp, int size) {
        this.protocol = protocol;
        this.stamp = stamp;
        this.size = size;
    }

    /** True when the header in the buffer is no longer this one: another writer changed the file. */
    public boolean differsFromBuffer(ByteBufferBase buffer) {
        // Compares the stamp at offset 8 and the size at 16. An append changes the stamp's low
        // half, so it is caught even when the size is equal.
        return buffer.getLongAt(8) != stamp || buffer.getIntAt(16) != size;
    }

    /** True when the file was rewritten since the older header, so its entries must be read anew. */
    public boolean isFreshnessChanged(MetaInfo older) {
        // A new high half of the stamp means a rewrite, and so does a smaller size. For example,
        // going from 0x1_00000007 to 0x2_00000000 is a rewrite.
        return (stamp >>> 32) != (older.stamp >>> 32) || size < older.size;
    }

    @Override
    public String toString() {
        return "Meta(protocol=" + protocol + ", stamp=" + stamp + ", size=" + size + ')';
    }
}
