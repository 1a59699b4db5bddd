package com.tencent.tga.liveplugin.live.common.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A queue that keeps at most limit entries: offering to a full queue drops the oldest.
 */
public class LimitQueue<E> {
    private final int limit;
    private final ConcurrentLinkedQueue<E> queue = new ConcurrentLinkedQueue<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public synchronized boolean offer(E e) {
        // Synchronized so two offers cannot both pass the check. With limit 3, a queue holding a,
        // b, c keeps b, c, d after offering d.
        while (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    /**
     * poll and size are not locked; size walks the queue and may be stale under concurrency.
     */
    public E poll() {
        return queue.poll();
    }

    public int size() {
        return queue.size();
    }
}
