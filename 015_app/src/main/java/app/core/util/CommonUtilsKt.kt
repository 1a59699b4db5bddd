/*
 * Collects small helpers that convert Kotlin maps and lists into the app's JsonObject and
 * JsonArray model, do modular arithmetic, build and parse query strings, and pass callbacks to a
 * pager. The two JSON converters call each other, so nested maps and lists convert at any depth.
 * registerCallback and invokePageMethod share one order: register the callback with
 * CallbackRegistry under a pager id, then pass the returned id and the index, as a float, to
 * Align.align. throwRuntimeError and reportThrowable both go through registerCallback, with index
 * 1 and index 0.
 */
package app.core.util

import app.base.BaseEvent
import app.base.ContinuationCallback
import app.base.WrappedThrowable
import app.callback.CallbackRegistry
import app.error.ThrowOnInvoke
import app.flex.style.Align
import app.json.model.JsonArray
import app.json.model.JsonObject
import app.jalderel.coroutine.FalseResultCallbackB
import app.jalderel.coroutine.FalseResultCallbackC
import app.reactive.state.StateHolder
import com.tencent.kuikly.core.log.KLog
import java.util.Arrays
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

fun <T> singletonSet(value: T): Set<T> {
    return Collections.singleton(value)
}

/**
 * Each element is converted by its runtime type, and nested maps and lists recurse. Any other
 * value, including null, becomes a null entry, so positions stay the same. Booleans stay booleans
 * here, unlike in mapToJsonObject. For example, [1, "a", null] gives three entries, and the last
 * one is null.
 */
fun List<Any?>.listToJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    for (item in this) {
        when (item) {
            is Int -> {
                jsonArray.put(item)
            }
            is Long -> {
                jsonArray.put(item)
            }
            is Float -> {
                jsonArray.put(item)
            }
            is Double -> {
                jsonArray.put(item)
            }
            is String -> {
                jsonArray.put(item)
            }
            is Boolean -> {
                jsonArray.put(item)
            }
            is Map<*, *> -> {
                jsonArray.put((item as Map<String, Any>).mapToJsonObject())
            }
            is List<*> -> {
                jsonArray.put((item as List<Any>).listToJsonArray())
            }
            else -> {
                jsonArray.put(null)
            }
        }
    }

    return jsonArray
}

/**
 * Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up by modulo. For
 * example, floorMod(-1, 5) gives -1 % 5 = -1, then -1 + 5 = 4. With a positive modulo the result
 * lies in 0 until modulo.
 */
fun floorMod(value: Int, modulo: Int): Int {
    val result = value % modulo
    return if (result < 0) {
        result + modulo
    } else {
        result
    }
}

/**
 * This is the forward distance from b to a on a ring of size modulo, so it is not symmetric.
 * circularDistance(1, 4, 5) gives floorMod(-3, 5) = 2, while circularDistance(4, 1, 5) gives 3.
 */
fun circularDistance(a: Int, b: Int, modulo: Int): Int {
    val da = floorMod(a, modulo)
    val db = floorMod(b, modulo)
    return floorMod(da - db, modulo)
}

/**
 * Each key is written as key=getString(key), with "&" between pairs, in the order the keys
 * iterator returns them. An empty object gives "".
 */
fun JsonObject.toQueryString(): String {
    val keys = this.keys()
    val sb = StringBuilder()

    while (keys.hasNext()) {
        val k = keys.next()
        val v = this.getString(k)

        if (sb.length > 0) {
            sb.append("&")
        }
        sb.append(k)
                .append("=")
                .append(v)
    }

    return sb.toString()
}

/**
 * The callback is registered before aligning because Align.align needs the id that registration
 * returns. The id is also returned to the caller.
 */
fun registerCallback(index: Int, callback: () -> Unit): String {
    val callbackId: String = CallbackRegistry.instance.register(
            Align.currentPagerId(),
            FalseResultCallbackC(callback)
    )
    Align.align(Align.currentPagerId(), index.toFloat(), callbackId)
    return callbackId
}

fun <T> Array<T>.arrayToList(): List<T> {
    return this.asList()
}

/**
 * Only the text after the first '?' is searched. A segment that does not split into exactly two
 * parts on '=' is skipped, and the first matching key wins. For example, "p?a=1&b=2" with key "b"
 * returns "2". A URL with no '?' or no match returns "".
 */
fun getQueryParam(url: String, key: String): String {
    val idx = url.indexOfFirst{ it == '?' }
    if (idx == -1) {
        return ""
    }
    val query = url.substring(idx + 1)
    query.split("&").forEach {
        val pair = it.split("=")
        if ((pair.size == 2) and (key == pair[0])) {
            return pair[1]
        }
    }
    return ""
}

// Maps primitive classes to their boxed counterparts; other classes are returned as they are.
fun <T : Any> KClass<T>.toObjectClass(): Class<T> {
    val javaClass = this.java
    if (javaClass.isPrimitive) {
        return when (javaClass.name) {
            "int" -> Int::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "void" -> Void::class.javaObjectType
            else -> javaClass
        } as Class<T>
    } else {
        return javaClass
    }
}

fun <T>singletonList(element: T): MutableList<T> {
    return Collections.singletonList<T>(element)
}

/**
 * Returns at once when there is no current pager id. Otherwise it suspends until
 * invokePageMethod's registered ContinuationCallback resumes the continuation.
 */
suspend inline fun dispatchAndAwait(event: BaseEvent, index: Int) {
    Align.currentPagerId() ?: return
    suspendCoroutine<Unit> { cont ->
        invokePageMethod(Align.currentPagerId()!!, index, ContinuationCallback(cont))
    }
}

fun <T> toPropertyDelegate(value: T): ReadWriteProperty<Any, T> {
    return StateHolder.create(value)
}

fun <T>lazy2(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(mode, initializer)
}

/**
 * Logs the message, registers a ThrowOnInvoke under index 1, then throws, so a call never returns
 * normally.
 */
fun throwRuntimeError(message: String): Nothing {
    KLog.e("throwRuntimeError", message)
    registerCallback(1, ThrowOnInvoke(message))
    throw RuntimeException(message)
}

/**
 * Uses the same type dispatch as listToJsonArray, but Int and Long go through typed putters. Null
 * or unrecognised values are stored as null under their key.
 */
fun Map<String, Any?>.mapToJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    for ((key, value) in this) {
        when (value) {
            is Int -> {
                jsonObject.putInt(key, value)
            }
            is Long -> {
                jsonObject.putLong(key, value)
            }
            is Double -> {
                jsonObject.put(key, value)
            }
            is Float -> {
                jsonObject.put(key, value)
            }
            is String -> {
                jsonObject.put(key, value)
            }
            is Boolean -> {
                // Booleans are stored as 1 / 0
                jsonObject.putInt(key, if (value) 1 else 0)
            }
            is Map<*, *> -> {
                jsonObject.put(key, (value as Map<String, Any>).mapToJsonObject())
            }
            is List<*> -> {
                jsonObject.put(key, (value as List<Any>).listToJsonArray())
            }
            else -> {
                jsonObject.put(key, null)
            }
        }
    }
    return jsonObject
}

/**
 * Works like registerCallback but takes the pager id explicitly and wraps the callback
 * differently. dispatchAndAwait resumes its continuation through this path.
 */
fun invokePageMethod(pagerId: String, index: Int, callback: () -> Unit): String {
    val callbackId: String = CallbackRegistry.instance.register(
             pagerId,
            FalseResultCallbackB(callback)
    )
    Align.align(pagerId, index.toFloat(), callbackId)
    return callbackId
}

fun mergeCoroutineContext(context1: CoroutineContext, context2: CoroutineContext): CoroutineContext {
    return context1 + context2
}

/**
 * With ignoreCase, the characters are compared after uppercasing and then after lowercasing. A
 * pair that agrees under only one of these mappings still matches.
 */
fun Char.isSameChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    if (Character.toUpperCase(this) == Character.toUpperCase(other)) {
        return true
    }
    return Character.toLowerCase(this) == Character.toLowerCase(other)
}

/**
 * Uses index 0, whereas throwRuntimeError uses index 1.
 */
fun reportThrowable(e: Throwable) {
    registerCallback(0, WrappedThrowable(e))
}

/**
 * The list is filled only through the Point2 visitor passed to accept, and it is returned after
 * that traversal.
 */
fun NodeContainer<*, *>.collectNodes(): List<Node<*, *>> {
    val list = mutableListOf<Node<*, *>>()
    this.accept(Point2(list))
    return list
}

fun Node<*, *>.isActive(): Boolean {
    return false
}

fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> {
    return this.intercepted()
}

/**
 * Character.digit returns -1 when c is not a digit in the given radix.
 */
fun digitOf(c: Char, radix: Int): Int {
    return Character.digit(c.code, radix)
}

/**
 * Accepts 2 through 36 inclusive and returns the radix unchanged, so it can wrap an argument
 * inline.
 */
fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

/**
 * Fills fromIndex inclusive to toIndex exclusive, so the defaults cover the whole array.
 * Arrays.fill throws when the bounds are out of range or reversed.
 */
fun FloatArray.fillValues(element: Float, fromIndex: Int = 0, toIndex: Int = this.size) {
    Arrays.fill(this, fromIndex, toIndex, element)
}

fun Boolean.toInt(): Int {
    if (this) {
        return 1
    }
    return 0
}
