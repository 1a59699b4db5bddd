package bili;

import java.io.Closeable;

/**
 * Closeable whose close() declares no IOException, so callers need no try/catch.
 */
public interface CloseableConstants extends Closeable {
    Closers CLOSERS = Closers.INSTANCE;

    @Override
    void close();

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
