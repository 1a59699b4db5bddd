/*
 * Sums byte deltas in an AtomicLong so concurrent adds need no lock.
 */
package bili;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicByteCounter implements ByteCounter {
    public final AtomicLong count = new AtomicLong();

    @Override // bili.ByteCounter
    public void add(long delta) {
        this.count.getAndAdd(delta);
    }
}
