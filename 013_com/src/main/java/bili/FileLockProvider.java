package bili;

import java.nio.channels.FileLock;

public final class FileLockProvider implements LockProvider {
    public final RandomAccessStorage channel;

    @Override
    public CloseableConstants shared(boolean shared) {
        // Locks the whole file from offset 0 to Long.MAX_VALUE, so the lock also covers bytes
        // appended later.
        FileLock fileLock = channel.lockRange(0L, Long.MAX_VALUE, shared);
        return new FileLockAdapter(fileLock);
    }

    public FileLockProvider(RandomAccessStorage channel) {
        this.channel = channel;
    }
}
