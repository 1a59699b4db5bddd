package bili;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * A file the key-value store maps into memory (RandomAccessStorage), with the helpers that grow
 * and map it.
 */
public abstract class MappedFile implements Closeable {
    public final String path;
    public final boolean readOnly;

    public MappedFile(String path, boolean readOnly) {
        this.path = path;
        this.readOnly = readOnly;
    }

    public abstract void truncate(int length);

    public abstract int size();

    public abstract MapByteBuffer mapRegion(int offset, int size, boolean shared);

    /**
     * allocate always passes useSystemCall as true.
     */
    public abstract void preallocate(int offset, int length, boolean useSystemCall);

    /**
     * position and size are longs, as in FileChannel.lock. shared asks for a shared lock instead
     * of an exclusive one.
     */
    public abstract FileLock lockRange(long position, long size, boolean shared);

    /** Makes the bytes from offset to offset + length part of the file. */
    public static void allocate(MappedFile file, int offset, int length) throws IOException {
        file.preallocate(offset, length, true);
    }

    /** Maps size bytes from offset, shared with every other mapping of the file. */
    public static ByteBufferBase map(MappedFile file, int offset, int size) throws IOException {
        // Always requests a shared mapping, so writes are seen by every other mapping of the file.
        return file.mapRegion(offset, size, true);
    }
}
