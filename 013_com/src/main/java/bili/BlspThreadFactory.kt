/*
 * Builds threads with the default factory and names each one BLSP, for the
 * BatchedSharedPreferences executor.
 */
package bili

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal object BlspThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Executors.defaultThreadFactory().newThread(r)
        thread.name = "BLSP"
        return thread
    }
}
