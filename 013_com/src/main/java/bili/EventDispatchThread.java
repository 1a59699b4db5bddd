/*
 * Named HandlerThread running at process thread priority 0, the default.
 */
package bili;

import android.os.HandlerThread;

public final class EventDispatchThread extends HandlerThread {
    public EventDispatchThread() {
        super("IjkEventDispatchThread", 0);
    }
}
