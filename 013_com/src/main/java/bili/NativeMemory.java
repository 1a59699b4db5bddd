/*
 * Wraps a raw address and byte length of mapped memory, with its protection flags, and unmaps it
 * on close. getAddress is the checked way to read the address: after close the address is zero and
 * getAddress throws IOException even though it declares no checked exception. close does nothing
 * when the address is already zero, so calling it twice is harmless.
 */
package bili;

import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;

import com.bilibili.lib.blkv.internal.NativeBridge;

import java.io.Closeable;
import java.io.IOException;

/**
 * 映射内存的引用 (address + length)
 */
public final class NativeMemory implements Closeable {
    public static final Lock LOCK = new Lock();
    public final int length;
    public final int protection;
    public final boolean fromMmap;
    public final boolean readOnly;
    /**
     * Zero marks a closed reference; close sets it only after unmapping.
     */
    public long address;

    /**
     * @param address  映射的地址
     * @param length   占用的字节长度
     * @param shared   未使用
     * @param readOnly 是否只读
     */
    public NativeMemory(long address, int length, boolean shared, int prot, boolean readOnly, boolean fromMmap) {
        this.address = address;
        this.length = length;
        this.protection = prot;
        this.readOnly = readOnly;
        this.fromMmap = fromMmap;
    }

    /**
     * 已关闭时抛出 IOException
     */
    public final long getAddress() {
        long address = this.address;
        if (address != 0) {
            return address;
        }
        throw sneakyThrow(new IOException("Closed"));
    }

    public final int getProtection() {
        return protection;
    }

    public final int getLength() {
        return length;
    }

    /**
     * 立即释放
     */
    @Override
    public void close() throws IOException {
        long address = this.address;
        if (address != 0) {
            int len = this.length;
            // Android 5.0 and later unmap through Os.munmap, whose ErrnoException is rethrown
            // wrapped in an IOException; older versions go through NativeBridge.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (address != 0) {
                    try {
                        Os.munmap(address, len);
                    } catch (ErrnoException e) {
                        throw new IOException(e);
                    }
                }
            } else {
                NativeBridge.munmap(address, len);
            }
            // Reached only after a successful unmap, so a failed Os.munmap leaves the address set
            // and a later close tries again.
            this.address = 0;
        }
    }

    @Override
    public String toString() {
        return "NativeRef(address=" + address + ", fromMmap=true)";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Lock {
    }
}
