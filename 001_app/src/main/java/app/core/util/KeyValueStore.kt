package app.core.util

internal class KeyValueStore(
    private val node: PropertyNode,
    private val block: Any?,
    private val key: String
) : (Boolean) -> Unit {

    /**
     * The flag is ignored; each call re-runs block and stores the result under key.
     */
    override fun invoke(
        firstRun: Boolean
    ) {

        node.setProp(
            key,
            (block as () -> Any)()
        )
    }
}
