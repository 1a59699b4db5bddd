/*
 * Keeps a lock-guarded, singly linked free list of segments. obtain pops the head, or allocates a
 * new segment when the list is empty. recycle pushes back a detached, unshared segment with pos
 * and limit reset.
 */
package bili;

public final class BufferPool {
    public static BufferSegment poolHead;
    public static long poolSize;

    public static BufferSegment obtain() {
        synchronized (BufferPool.class) {
            BufferSegment segment = poolHead;
            if (segment != null) {
                poolHead = segment.next;
                segment.next = null;
                // poolSize counts 8192 per pooled segment, so the 65536 cap allows at most eight
                // segments.
                poolSize -= 8192L;
                return segment;
            }
        }
        return new BufferSegment();
    }

    // Shared segments are never pooled; the pool keeps at most 65536 bytes of segments.
    public static void recycle(BufferSegment segment) {
        // Only detached segments may be recycled; a segment still linked into a list is rejected.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) {
            return;
        }
        synchronized (BufferPool.class) {
            long newSize = poolSize + 8192L;
            if (newSize > 65536L) {
                return;
            }
            poolSize = newSize;
            segment.next = poolHead;
            segment.limit = 0;
            segment.pos = 0;
            poolHead = segment;
        }
    }
}
