package bili;

import java.io.Closeable;

/**
 * A handle to release, such as a file lock.
 */
public interface CloseableConstants extends Closeable {
    Closers CLOSERS = Closers.INSTANCE;

    public static final class Closers {
        public static final Closers INSTANCE = new Closers();
        /**
         * Shared closeable whose close() does nothing.
         */
        public static final CloseableConstants NO_OP_CLOSEABLE = new CloseableConstants() {
            @Override
            public void close() {
            }
        };
    }
}
