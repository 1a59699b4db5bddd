/*
 * Callback that ignores its Boolean argument and stores a freshly computed value under key.
 */
package app.core.util

class NodeHost(
    val target: KeyValueStore,
    val value: Any?,
    val key: String,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // value must be a no-argument function, and it is called again on every invoke.
        target.set(key, (value as () -> Any)())
    }
}
