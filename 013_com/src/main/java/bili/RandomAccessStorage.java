/*
 * Backs a mapped file with a RandomAccessFile opened read-only or read-write, and offers sizing,
 * truncation, memory-mapping of regions, preallocation and byte-range locks on it. Mapping and
 * preallocation use the Android Os calls on API 21 and later and NativeBridge otherwise, and errno
 * failures become IOException. Checked exceptions are rethrown unchanged through sneakyThrow, so
 * callers receive them without a throws clause. close releases the file and its channel, and
 * finalize calls close as well.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.bilibili.lib.blkv.internal.NativeBridge;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class RandomAccessStorage extends MappedFile {
    public final RandomAccessFile file;

    public RandomAccessStorage(String path, boolean readOnly) {
        super(path, readOnly);
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // Mode "r" for read-only storage and "rw" otherwise; "rw" also creates the file if it
            // does not exist.
            this.file = new RandomAccessFile(path, readOnly ? "r" : "rw");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void finalize() {
        // Runs close when the object is collected, covering storages that were never closed
        // explicitly.
        close();
    }

    @Override
    public void close() {
        DanmakuSettingsKt.closeQuietly(this.file);
        FileChannel channel = this.file.getChannel();
        Intrinsics.checkNotNullExpressionValue(channel, "file.channel");
        DanmakuSettingsKt.closeQuietly(channel);
    }

    @Override
    public void truncate(int length) {
        try {
            // Grows or shrinks the file to exactly length bytes; the contents of any newly added
            // bytes are not defined.
            this.file.setLength((long) length);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int size() {
        try {
            // The long length is narrowed to int, the same range that truncate and mapRegion take.
            return (int) this.file.length();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public MapByteBuffer mapRegion(int offset, int size, boolean shared) {
        try {
            NativeMemory mmap;
            FileDescriptor fd = this.file.getFD();
            Intrinsics.checkNotNullExpressionValue(fd, "file.fd");
            boolean readOnly = this.readOnly;
            Intrinsics.checkNotNullParameter(fd, "$this$mmap");
            Intrinsics.checkNotNullParameter(fd, "fd");
            if (Build.VERSION.SDK_INT >= 21) {
                Intrinsics.checkNotNullParameter(fd, "fd");
                long length = (long) size;
                try {
                    // Protection is read-only or read-write according to the storage mode. shared
                    // selects MAP_SHARED, whose writes reach the file, over MAP_PRIVATE. Address 0
                    // lets the kernel choose where to map. Under POSIX, offset must be a multiple
                    // of the page size.
                    mmap = new NativeMemory(Os.mmap(0, length, (!readOnly ? OsConstants.PROT_READ | OsConstants.PROT_WRITE : OsConstants.PROT_READ) | 0, shared ? OsConstants.MAP_SHARED : OsConstants.MAP_PRIVATE, fd, (long) offset), size, true, offset, readOnly, shared);
                } catch (Exception e) {
                    // Only ErrnoException is converted to IOException; other exceptions pass
                    // through unchanged.
                    if (e instanceof ErrnoException) {
                        throw new IOException(e);
                    }
                    throw e;
                }
            } else {
                Intrinsics.checkNotNullParameter(fd, "fd");
                mmap = new NativeMemory(NativeBridge.mmap(fd, offset, size, readOnly, shared), size, true, offset, readOnly, shared);
            }
            return new MappedRegionImpl(mmap);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void preallocate(int offset, int length, boolean useSystemCall) {
        try {
            FileDescriptor fd = this.file.getFD();
            Intrinsics.checkNotNullExpressionValue(fd, "file.fd");
            Intrinsics.checkNotNullParameter(fd, "fd");
            // The native call is used when the caller passes false or when the platform call is
            // unavailable below API 21.
            if (!useSystemCall || Build.VERSION.SDK_INT < 21) {
                NativeBridge.posix_fallocate(fd, offset, length);
                return;
            }
            try {
                Os.posix_fallocate(fd, (long) offset, (long) length);
            } catch (Exception e) {
                if (e instanceof ErrnoException) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public FileLock lockRange(long position, long size, boolean shared) {
        try {
            FileChannel channel = this.file.getChannel();
            Intrinsics.checkNotNullExpressionValue(channel, "file.channel");
            // Blocks until the range can be locked. A shared lock needs a readable channel and an
            // exclusive lock needs a writable one, so exclusive locks fail on read-only storage.
            FileLock lock = channel.lock(position, size, shared);
            Intrinsics.checkNotNullExpressionValue(lock, "channel.lock(position, size, shared)");
            return lock;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
