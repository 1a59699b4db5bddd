/*
 * Locks a MappedFile from offset 0 to Long.MAX_VALUE, shared or exclusive per the argument, and
 * returns the lock wrapped in a FileLockAdapter.
 */
package bili;

import java.nio.channels.FileLock;

public final class FileLockProvider implements ConfigResolver {
    public final MappedFile channel;

    @Override
    public CloseableConstants lock(boolean shared) {
        FileLock fileLock = channel.lockRange(0L, Long.MAX_VALUE, shared);
        return new FileLockAdapter(fileLock);
    }

    public FileLockProvider(MappedFile channel) {
        this.channel = channel;
    }
}
