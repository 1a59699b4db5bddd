package bili;

import java.io.IOException;
import java.nio.channels.FileLock;

/** Releases the file lock on close. */
public final class FileLockAdapter implements CloseableConstants {
    public final FileLock lock;

    /**
     * From here on this adapter owns the lock, and closing it releases the lock.
     */
    public FileLockAdapter(FileLock lock) {
        this.lock = lock;
    }

    @Override
    public void close() throws IOException {
        lock.release();
    }
}
