package app.info2

class ValueSetter (val setter: ValueSink, val value: Any?, val key: String) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored, and the provider runs again on every call.
     */
    override fun invoke(p1: Boolean): Unit {

        // value holds a provider whose result is stored under key
        @Suppress("UNCHECKED_CAST")
        var v = (value as () -> Any).invoke()

        setter.set(key, v)

        return

    }

}
