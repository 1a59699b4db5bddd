/*
 * Sets the target's property to the result of calling the stored lambda; the Boolean argument is
 * ignored.
 */
package app.core.util2

class PropertySetLambda(val target: PropertyTarget, val value: Any?, val key: String) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        @Suppress("UNCHECKED_CAST")
        target.setProperty(key, (value as () -> Any)())
    }
}
