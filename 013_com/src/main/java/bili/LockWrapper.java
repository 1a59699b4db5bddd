/*
 * Holds a ConfigResolver and forwards acquire(shared) to its lock method, returning the result;
 * the constructor rejects a null resolver.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

public final class LockWrapper {
    public static final Marker MARKER = new Marker();
    public final ConfigResolver resolver;

    public final CloseableConstants acquire(boolean shared) throws java.io.IOException {
        return this.resolver.lock(shared);
    }

    public static final class Marker {
    }

    public LockWrapper(ConfigResolver lockLike) {
        Intrinsics.checkNotNullParameter(lockLike, "lockLike");
        this.resolver = lockLike;
    }
}
