package app.core.util

internal class KeyValueStore(
    private val key: PropertyNode,
    private val block: Any?,
    private val key2: String
) : (Boolean) -> Unit {

    /**
     * The flag is ignored; each call re-runs block and stores the result under key2.
     */
    override fun invoke(
        p1: Boolean
    ) {

        key.setProp(
            key2,
            (block as () -> Any)()
        )
    }
}
