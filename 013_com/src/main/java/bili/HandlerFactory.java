package bili;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The analytics threads: 1 is the work thread that batches events, 0 the upload thread.
 */
public final class HandlerFactory {
    private static final Handler[] handlers = new Handler[2];

    /**
     * which must be 0 or 1. Each thread is started on the first call and reused after that.
     * Synchronized so that concurrent first calls start only one thread.
     */
    public static synchronized Handler create(int which) {
        if (handlers[which] == null) {
            HandlerThread thread = new HandlerThread(which == 1 ? "neuron-work" : "neuron-upload");
            thread.start();
            handlers[which] = new Handler(thread.getLooper());
        }
        return handlers[which];
    }
}
