/*
 * Ignores its Boolean, calls value as a zero-argument function and stores the result under key.
 */
package com.tencent.kuikly.core.runtime

/**
 * 调用值提供函数，并将结果以 key 存入 store
 */
internal class StoreValueAction(
    private val store: ValueStore,
    private val value: Any?,
    private val key: String
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {store.put(key, (value as () -> Any)()) }
}
