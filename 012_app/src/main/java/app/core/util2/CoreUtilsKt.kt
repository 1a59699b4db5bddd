/*
 * Gathers small standalone helpers: non-negative integer modulo, two-digit hex formatting,
 * conversion of Kotlin maps and lists into JsonObject and JsonArray, URL query parsing and
 * building, view configuration shortcuts, and collection, character and lazy-init wrappers. The
 * helpers share no state. reportRuntimeError is the exception, touching ContextHolder and
 * CallbackRegistry before it throws. The two JSON converters call each other recursively for
 * nested maps and lists.
 */
package app.core.util2

import app.callback2.CallbackRegistry
import app.core.context.ContextHolder
import app.error2.ErrorCallback
import app.error2.ErrorThunk
import app.json.JsonArray
import app.json.JsonObject
import app.jalderel.delegate.PropertyDelegates
import app.jalderel.view2.ViewAttrs
import app.jalderel.view2.ViewStyle
import app.view.BaseKrView
import com.tencent.kuikly.core.log.KLog
import java.util.Collections
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

/**
 * Gives a result in 0 until i2 for positive i2, whereas % keeps the sign of i1: floorMod(-7, 3)
 * computes -7 % 3 = -1, then -1 + 3 = 2.
 */
fun floorMod(i1: Int, i2: Int): Int {
    val i3 = i1 % i2
    return if (i3 < 0) i3 + i2 else i3
}

/**
 * Both operands are reduced first, so their difference lies in (-i3, i3), and a second reduction
 * makes it non-negative; with (1, 6, 4) the difference is 1 - 2 = -1, which becomes 3.
 */
fun floorModDifference(i1: Int, i2: Int, i3: Int): Int {
    return floorMod(floorMod(i1, i3) - floorMod(i2, i3), i3)
}

fun checkRadix4(radix: Int): Int {
    // Only radixes 2 through 36 pass; any other value throws before conversion.
    if (radix !in IntRange(2, 36)) throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    return radix
}

fun toHexByte(value: Int): String {
    // A single hex digit gets a leading zero, so 10 gives "0a"; longer results, or results with a
    // minus sign, are returned unpadded.
    return checkRadix4(16).let { value.toString(it) }.let { if (it.length == 1) "0$it" else it }
}

// Booleans are stored as 1 / 0
fun Map<String, Any?>.toJalderelObject(): JsonObject {
    val result = JsonObject()
    for ((key, value) in this) {
        // Any value type not listed, including null, is written as a null entry.
        when (value) {
            is Int -> result.putInt(key, value)
            is Long -> result.putLong(key, value)
            is Double -> result.values.put(key, value)
            is Float -> result.put(key, value)
            is String -> result.put(key, value)
            is Boolean -> result.putInt(key, if (value) 1 else 0)
            is Map<*, *> -> result.put(key, (value as Map<String, Any>).toJalderelObject())
            is List<*> -> result.put(key, (value as List<Any>).toJalderelArray())
            else -> result.put(key, null)
        }
    }
    return result
}

fun List<Any?>.toJalderelArray(): JsonArray {
    val array = JsonArray()
    for (item in this) {
        // Booleans are pushed as they are, not converted to 1 or 0 as in the object converter.
        when (item) {
            is Int -> array.push(item)
            is Long -> array.push(item)
            is Float -> array.push(item)
            is Double -> array.push(item)
            is String -> array.push(item)
            is Boolean -> array.push(item)
            is Map<*, *> -> array.push((item as Map<String, Any>).toJalderelObject())
            is List<*> -> array.push((item as List<Any>).toJalderelArray())
            else -> array.pushNull()
        }
    }
    return array
}

fun StateSink<*, *>.isNativeView(): Boolean {
    return this is BaseKrView
}

fun ViewBase<*, *>.collectChildren(): List<StateSink<*, *>> {
    val children = ArrayList<StateSink<*, *>>()
    visitChildren { children.add(it) }
    return children
}

fun getQueryParam(url: String, key: String): String {
    val len = url.indexOf('?')
    if (len == -1) {
        return ""
    }
    // Everything after the first '?' is split on '&'; only pairs that split into exactly two parts
    // can match, so "k" or "k=a=b" are skipped. For "p?x=1&y=2" with key "y" this returns "2", the
    // first match wins, and "" means there was no '?' or no match.
    var result = url.substring( len+1).split("&")
    for (pair in result) {
        result = pair.split("=")
        if (result.size == 2 && key == result[0]) {
            return result[1]
        }
    }

    return ""
}

fun JsonObject.buildQueryString(): String {
    val builder = StringBuilder()
     // Pairs are joined with '&' in the iteration order of values.keys; an empty object yields "".
     for (key in values.keys.iterator()) {
        var params2 = key
        var params = getString(key)
        if (builder.isNotEmpty()) {
            builder.append("&")
        }
        builder.append(params2).append("=").append(params)
     }

    return builder.toString()
}

fun ViewBase<*, *>.configure2(init: ViewStyle.() -> Unit) {
    attach(ViewStyle(), init)
}

fun ViewBase<*, *>.configure(init: ViewAttrs.() -> Unit) {
    attach(ViewAttrs(), init)
}

/**
 * The method logs, registers an ErrorCallback for the current context, updates that context with
 * the new key, and then always throws.
 */
fun reportRuntimeError(message: String) {
    KLog.e("throwRuntimeError", message)
    val key = CallbackRegistry.INSTANCE.register(
        ContextHolder.current(),
        ErrorCallback(ErrorThunk(message))
    )
    ContextHolder.update( ContextHolder.current(), 1f, key)
    throw RuntimeException(message)
}

fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    return this.javaObjectType
}

fun FloatArray.fill(element: Float, fromIndex: Int = 0, toIndex: Int = this.size) {
    java.util.Arrays.fill(this, fromIndex, toIndex, element)
}

fun Boolean.toInt(): Int = if (this) 1 else 0

fun <T> Array<out T>.arrayToList(): List<T> {
    return this.asList()
}


internal inline fun <T> singletonList(element: T): List<T> {
    return Collections.singletonList(element)
}

internal fun charEqualsIgnoreCase(first: Char, other: Char, ignoreCase: Boolean): Boolean {
    if (first == other) return true
    if (!ignoreCase) {
        return false
    }
    // Both case mappings are compared because some characters match under only one of them.
    return other.uppercaseChar() == first.uppercaseChar() || other.lowercaseChar() == first.lowercaseChar()
}

fun <T> T.delegateOf() =
    PropertyDelegates.Default.provide(this)


fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        // The plain lazy call is already synchronized, so this branch matches an explicit
        // SYNCHRONIZED mode.
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}
