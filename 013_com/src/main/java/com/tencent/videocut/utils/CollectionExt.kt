/*
 * Provides copy-on-write helpers for read-only maps and lists. Each call copies the receiver into
 * a new mutable collection, changes the copy and returns it, leaving the receiver as it was. The
 * Map<K, List<T>> variants treat each key as a list bucket. They create the list on the first
 * insert and drop the key when delete leaves it empty.
 */
package com.tencent.videocut.utils

fun <K, V> Map<K, V>.insertOrReplace(key: K, value: V): Map<K, V> {
    val copy = this.toMutableMap()
    copy[key] = value
    return copy
}

fun <K, V> Map<K, V>.remove(key: K): Map<K, V> {
    val copy = this.toMutableMap()
    copy.remove(key)
    return copy
}

fun <K, T> Map<K, List<T>>.insert(key: K, v: T): Map<K, List<T>> {
    val copy = this.toMutableMap()
    val oldList = copy[key]
    copy[key] = (oldList?:listOf()).append(v)
    return copy
}

fun <K, T> Map<K, List<T>>.insert(key: K, v: T, index: Int): Map<K, List<T>> {
    val copy = this.toMutableMap()
    val oldList = copy[key]
    // The index follows MutableList.add, so it must lie between 0 and the list size or an
    // IndexOutOfBoundsException is thrown; for an absent key only 0 is accepted.
    copy[key] = (oldList?:listOf()).insert(index, v)
    return copy
}

fun <K, T> Map<K, List<T>>.delete(key: K, v: T): Map<K, List<T>> {
    val copy = this.toMutableMap()
    val oldList = copy[key]
    val list = (oldList?:listOf()).delete(v)
    if (list.isEmpty()) {
        copy.remove(key)
    } else {
        copy[key] = list
    }
    return copy
}

fun <T> List<T>.append(v: T): List<T> {
    val copy = this.toMutableList()
    copy.add(v)
    return copy
}

fun <T> List<T>.insert(index: Int, v: T): List<T> {
    val copy = this.toMutableList()
    copy.add(index, v)
    return copy
}

/**
 * Only the first element equal to v is removed; if v is absent, an unchanged copy is returned.
 */
fun <T> List<T>.delete(v: T): List<T> {
    val copy = this.toMutableList()
    copy.remove(v)
    return copy
}
