/*
 * Stores, under key, the result of calling value when invoked; the Boolean argument is ignored.
 */
package com.tencent.kuikly.core.runtime

class StoreValueAction(private val store: ValueStore, private val value: Any?, private val key: String) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Boolean) {
        // value must be a () -> Any, or this cast throws.
        val func = value as () -> Any
        val v = func()
        store.put(key, v)
    }
}
