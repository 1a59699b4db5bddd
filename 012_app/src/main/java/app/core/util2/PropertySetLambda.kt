package app.core.util2

/**
 * Adapts a stored producer to a (Boolean) -> Unit callback for PropertyStore.
 */
class PropertySetLambda(
    private val target: PropertyStore,
    private val value: Any?,
    private val key: String
) : (Boolean) -> Unit {

    /**
     * The flag is ignored; every call reruns the producer and overwrites the entry under key.
     */
    override fun invoke(flag: Boolean) {
        // value holds a () -> Any producer; its result is stored under key
        @Suppress("UNCHECKED_CAST")
        target.put(key, (value as () -> Any)())
    }
}
