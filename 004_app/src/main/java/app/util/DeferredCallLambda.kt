/*
 * Fires a named event on owner with the stored function's result, ignoring the Boolean argument.
 */
package app.util

class DeferredCallLambda(
    @JvmField val owner: PageContext,
    @JvmField val target: Any?,
    @JvmField val eventName: String
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = (target as () -> Any)()
        owner.fireEvent(eventName, result)
    }
}
