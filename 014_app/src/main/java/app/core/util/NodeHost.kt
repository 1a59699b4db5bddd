/*
 * Ignores its boolean argument and stores the held function's result under key.
 */
package app.core.util

class NodeHost(
    private val target: KeyValueStore,
    private val value: Any,
    private val key: String,
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        target.put(key, (value as () -> Any)())
    }
}
