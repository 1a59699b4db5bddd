package bili;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The player's handlers by index: 0 is the main thread, any other index a background thread of
 * its own, started on first use.
 */
public final class HandlerThreads {
    /**
     * Only indexes 0 to 2 are valid. A larger index throws ArrayIndexOutOfBoundsException.
     */
    private static final Handler[] handlers = new Handler[3];

    /**
     * Synchronized so that concurrent first calls make only one handler per index.
     */
    public static synchronized Handler getHandler(int index) {
        if (handlers[index] == null) {
            if (index == 0) {
                handlers[index] = new Handler(Looper.getMainLooper());
            } else {
                // The thread is named by its index, for example BiliPlayer-1.
                HandlerThread thread = new HandlerThread("BiliPlayer-" + index);
                thread.start();
                handlers[index] = new Handler(thread.getLooper());
            }
        }
        return handlers[index];
    }

    public static void post(int index, Runnable runnable) {
        // Runnables posted to one index run in order on that index's thread.
        getHandler(index).post(runnable);
    }
}
