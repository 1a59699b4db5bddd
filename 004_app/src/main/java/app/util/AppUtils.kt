/*
 * Holds top-level helpers: turning nested Kotlin maps and lists into JsonObject/JsonArray trees,
 * small collection and number helpers, reading and writing query strings, attaching builder nodes
 * to a Node, and reporting fatal errors. mapToJsonObject and listToJsonArray call each other to
 * walk nested maps and lists. Each node helper creates a builder and hands it to Node.addChild
 * together with its configuration block. fail logs the error, forwards an error payload to native
 * and then throws, so it never returns.
 */
package app.util

import app.bridge.NativeBridge
import app.core.serialization.json.JsonArray
import app.core.serialization.json.JsonObject
import app.directive.ConditionalSpec
import app.directive.SpecType
import app.error.ErrorReport
import app.payload.ErrorPayload
import app.reactive.handler.observe
import app.report.ErrorDispatcher
import app.util.attr.SourceAttr
import app.views.FrameBuilder
import app.views.InitBuilder
import app.views.SpecBuilder
import com.tencent.kuikly.core.log.KLog
import kotlin.jvm.internal.ClassReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

fun mapToJsonObject(map: Map<String, Any>): JsonObject {
    val json = JsonObject()
    for ((key, value) in map) {
        // Unsupported value types become null entries rather than failing; nested maps and lists
        // recurse, assuming String keys.
        when (value) {
            is Int -> json.putInt(key, value)
            is Long -> json.putLong(key, value)
            is Double -> json.map[key] = value
            is Float -> json.put(key, value)
            is String -> json.put(key, value)
            // Booleans are stored as 1 / 0
            is Boolean -> json.putInt(key, if (value) 1 else 0)
            is Map<*, *> -> json.put(key, mapToJsonObject(value as Map<String, Any>))
            is List<*> -> json.put(key, listToJsonArray(value as List<Any>))
            else -> json.put(key, null)
        }
    }
    return json
}

/**
 * Java singletons are fixed-size, so mutating the result throws UnsupportedOperationException.
 */
fun <T> singleSet(element: T): Set<T> = java.util.Collections.singleton(element)

fun <T> singleList(element: T): List<T> = java.util.Collections.singletonList(element)

fun collectChildren(node: Node<*, *>): List<ChildNode<*, *>> {
    val list = ArrayList<ChildNode<*, *>>()
    // The result is a new ArrayList, filled in the order forEachChild visits.
    node.forEachChild { list.add(it) }
    return list
}

/**
 * Only the parameter order differs from Arrays.fill; the defaults cover the whole array.
 */
fun fill(array: FloatArray, value: Float, fromIndex: Int = 0, toIndex: Int = array.size) = java.util.Arrays.fill(array, fromIndex, toIndex, value)

fun <T> asList(array: Array<out T>): List<T> = array.asList()

/**
 * Pads to two digits only, so 10 gives "0a", while 300 gives "12c" unpadded.
 */
fun Int.toPaddedHex(): String = toString(16).padStart(2, '0')

fun Long.toPaddedHexString(): String = toString(16).padStart(2, '0')

fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    // Returning the argument lets callers validate inline, such as toString(checkRadix(r)).
    return radix
}

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    lazy(mode, initializer)

// Maps primitive classes to their boxed wrapper classes.
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaObjectClass: Class<T>
    get() = (this as ClassReference).jClass.let {
        // The cast to ClassReference assumes a JVM KClass; anything else throws
        // ClassCastException. Non-primitive classes are already boxed and pass through.
        if (!it.isPrimitive) {
            return@let it as Class<T>
        }

        // For example, Int::class wraps the primitive "int" and maps to Integer.
        return@let when (it.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> Character::class.java
            "short" -> java.lang.Short::class.java
            "int" -> Integer::class.java
            "long" -> java.lang.Long::class.java
            "float" -> java.lang.Float::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> it
        } as Class<T>
    }

/**
 * Assumes the receiver is a FrameBuilder, else ClassCastException; returns the same object so
 * calls can be chained.
 */
fun SourceAttr.flag(name: String, enabled: Boolean = false): SourceAttr =
    (this as FrameBuilder).apply { setFlag(name, enabled) }

fun Boolean.toInt(): Int = if (this) 1 else 0

fun <T> T.toProperty(): ReadWriteProperty<Any, T> = observe(this)

fun listToJsonArray(list: List<Any>): JsonArray {
    val array = JsonArray()
    // Unlike mapToJsonObject, booleans are stored as Boolean here rather than as 1 or 0.
    list.forEach { value ->
        when (value) {
            is Int -> array.list.add(value)
            is Long -> array.list.add(value)
            is Float -> array.list.add(value)
            is Double -> array.list.add(value)
            is String -> array.list.add(value)
            is Boolean -> array.list.add(value)
            is Map<*, *> -> array.list.add(mapToJsonObject(value as Map<String, Any>))
            is List<*> -> array.list.add(listToJsonArray(value as List<Any>))
            else -> array.list.add(null)
        }
    }
    return array
}

// Kotlin's % is truncation. Wrap into [0, mod).
fun Int.floorMod(mod: Int): Int {
    val r = this % mod
    // For example, (-7).floorMod(3): -7 % 3 is -1, which becomes 2.
    return if (r < 0) r + mod else r
}

/**
 * Counts steps forward from to until reaching from; with from=1, to=5 and mod=8, 1-5=-4 wraps to
 * 4.
 */
fun wrappedDistance(from: Int, to: Int, mod: Int): Int = (from.floorMod(mod) - to.floorMod(mod)).floorMod(mod)

fun getQueryParam(url: String, key: String): String {
    val queryStart = url.indexOf('?')
    if (queryStart == -1) return ""
    val queryString = url.substring(queryStart + 1)
    for (param in queryString.split("&")) {
        val keyValue = param.split("=")
        // Pairs like "a=b=c" split into three parts and are skipped; the value is returned without
        // URL decoding.
        if (keyValue.size == 2 && key == keyValue[0]) {
            return keyValue[1]
        }
    }
    // An empty string stands for both a missing key and a missing query.
    return ""
}

fun JsonObject.toQueryString(): String {
    val sb = StringBuilder()
    for (key in this.map.keys) {
        val value = get(key)
        if (sb.isNotEmpty()) sb.append("&")
        // Keys and values are not encoded, so "&" or "=" inside them corrupts the output.
        sb.append(key).append("=").append(value)
    }
    return sb.toString()
}

fun applyInit(node: Node<*, *>, block: InitBuilder.() -> Unit) {
    val child = InitBuilder()
    // The block is passed to addChild rather than run here.
    node.addChild(child, block)
}

fun initSpec(node: Node<*, *>, block: SpecBuilder.() -> Unit) {
    val child = SpecBuilder()
    node.addChild(child, block)
}

fun addElseIf(node: Node<*, *>, condition: () -> Any, block: ConditionalSpec.() -> Unit) {
    val clause = ConditionalSpec(SpecType.VELSEIF, condition, block)
    // The clause already holds condition and block, so addChild gets an empty block.
    node.addChild(clause) {}
}

fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) return true
    if (!ignoreCase) return false
    // Both case mappings are compared, since some characters match only in one of them.
    if (Character.toUpperCase(first) == Character.toUpperCase(second)) return true
    return Character.toLowerCase(first) == Character.toLowerCase(second)
}

fun fail(msg: String): Nothing {
    KLog.e("throwRuntimeError", msg)
    val err = ErrorReport(msg)
    val data = ErrorDispatcher.dispatch(NativeBridge.currentModule(), ErrorPayload(err))
    // Native is notified before the throw, so reporting happens even if the exception is caught.
    NativeBridge.callNative(NativeBridge.currentModule(), 1f, data)
    throw RuntimeException(msg)
}
