@file:JvmMultifileClass
@file:JvmName("DanmakuSettingsKt")

package bili

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

/** Runs the block on the main thread, waiting for its result when called from another thread. */
fun <T> blockOnMainThread(block: () -> T): T {
    // On the main thread the block runs at once. Posting it and then waiting here would block
    // forever.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        return block()
    }
    val task = FutureTask(block)
    (AppGlobals.mainHandler.value as Handler).post(task)
    // This blocks the calling thread until the main thread has run the block. A throw from the
    // block comes back wrapped in ExecutionException.
    return task.get()
}
