package com.bilibili.lib.blkv.internal;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the key-value store's native library (libblkv): memory mappings of store files.
 * Here a mapping is a java.nio MappedByteBuffer kept under a handle that stands for its address;
 * bili.MappedRegionImpl reads and writes through it.
 */
public final class NativeBridge {
    private static final Map<Long, ByteBuffer> regions = new HashMap<>();
    private static long nextAddress = 0x10000L;

    private NativeBridge() {
    }

    public static int pageSize() {
        return 4096;
    }

    /** Mapping by descriptor alone needs the native library; java.nio maps through a channel. */
    public static long mmap(FileDescriptor fd, int offset, int size, boolean readOnly, boolean shared) throws IOException {
        throw new IOException("mmap by file descriptor needs the native library");
    }

    /** Maps size bytes of the channel's file from offset and returns the mapping's address. */
    public static long map(FileChannel channel, int offset, int size, boolean readOnly, boolean shared) throws IOException {
        FileChannel.MapMode mode = readOnly ? FileChannel.MapMode.READ_ONLY
                : shared ? FileChannel.MapMode.READ_WRITE : FileChannel.MapMode.PRIVATE;
        MappedByteBuffer buffer = channel.map(mode, offset, size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        synchronized (regions) {
            long address = nextAddress;
            nextAddress += ((size + 0xFFFL) & ~0xFFFL) + 0x1000L;
            regions.put(address, buffer);
            return address;
        }
    }

    /** The memory mapped at that address. */
    public static ByteBuffer region(long address) throws IOException {
        synchronized (regions) {
            ByteBuffer buffer = regions.get(address);
            if (buffer == null) {
                throw new IOException("No mapping at " + address);
            }
            return buffer;
        }
    }

    public static void munmap(long address, int length) {
        synchronized (regions) {
            regions.remove(address);
        }
    }

    /** Makes the file at least offset + length bytes long. */
    public static void posix_fallocate(FileDescriptor fd, int offset, int length) throws IOException {
        FileChannel channel = new FileOutputStream(fd).getChannel();
        long end = (long) offset + length;
        if (channel.size() < end) {
            // This only lengthens the file by writing its last byte, which may leave it sparse,
            // whereas posix_fallocate reserves the disk blocks so later writes cannot run out of
            // space.
            channel.write(ByteBuffer.wrap(new byte[1]), end - 1);
        }
    }
}
