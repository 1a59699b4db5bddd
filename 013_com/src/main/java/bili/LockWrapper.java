package bili;

import kotlin.jvm.internal.Intrinsics;

public final class LockWrapper {
    public static final Marker MARKER = new Marker();
    public final LockLike lock;

    /**
     * Passes the shared flag straight to the wrapped lock; the caller owns releasing the returned
     * handle.
     */
    public final LockHandle acquire(boolean shared) {
        return this.lock.acquire(shared);
    }

    public static final class Marker {
    }

    public LockWrapper(LockLike lockLike) {
        Intrinsics.checkNotNullParameter(lockLike, "lockLike");
        this.lock = lockLike;
    }
}
