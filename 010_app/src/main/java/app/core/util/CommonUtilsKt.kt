/*
 * Top-level helpers for JSON conversion, small collection builders, hex and modular arithmetic,
 * query-string handling, view configuration and error reporting. mapToJsonObject and
 * listToJsonArray call each other to turn nested maps and lists into JsonObject and JsonArray
 * trees. growCapacity sizes the map that buildMap creates, and toHexByte and toHexLong check their
 * radix with checkRadix. reportAndThrow logs a message, sends an encoded ErrorReport over Bridge,
 * and then throws.
 */
package app.core.util

import app.bridge.Bridge
import app.codec.Serializer
import app.error.ErrorMessage
import app.json.model.JsonArray
import app.json.model.JsonObject
import app.jalderel.view.EventBuilder
import app.jalderel.view.KRViewModule
import app.report.ErrorReport
import app.state.StateHolder
import com.tencent.kuikly.core.log.KLog
import kotlin.jvm.internal.ClassReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

/**
 * Nested maps and lists are converted depth-first. A Boolean is stored as 1 or 0, and any unlisted
 * type, including null, is stored as a null value.
 */
fun mapToJsonObject(map: Map<String, Any>): JsonObject {
    val jsonObject = JsonObject()

    for ((key, value) in map) {
        when (value) {
            is Int -> jsonObject.putInt(key, value)
            is Long -> jsonObject.putLong(key, value)
            is Double -> jsonObject.values.put(key, value)
            is Float -> jsonObject.put(key, value)
            is String -> jsonObject.put(key, value)
            is Boolean -> jsonObject.putInt(key, if (value) 1 else 0)
            is Map<*, *> -> jsonObject.put(key, mapToJsonObject(value as Map<String, Any>))
            is List<*> -> jsonObject.put(key, listToJsonArray(value as List<Any>))
            else -> jsonObject.put(key, null)
        }
    }

    return jsonObject
}

fun <T> toPropertyDelegate(value: T): ReadOnlyProperty<Any, T> = StateHolder.delegate(value)

fun <T> singletonSet(element: T): Set<T> =
    java.util.Collections.singleton(element)

fun applyAttr(
    target: ViewContainer<*, *>,
    init: KRViewModule.() -> Unit,
) {
    target.configure(KRViewModule(), init)
}

/**
 * Pads a single hex digit with a leading zero, so 10 gives "0a" and 255 gives "ff". A negative
 * input keeps its minus sign, so -1 gives "-1".
 */
fun toHexByte(i: Int): String {
    val s = Integer.toString(i, checkRadix(16))
    return if (s.length == 1) "0" + s else s
}

// Initial capacity for a hash map expected to hold the given number of entries.
fun growCapacity(currentCapacity: Int): Int =
    if (currentCapacity < 3) {
        currentCapacity + 1
    } else if (currentCapacity < 1073741824) {
        currentCapacity / 3 + currentCapacity
    } else {
        Int.MAX_VALUE
    }

/**
 * Shifts a negative remainder into the range 0 until modulus. For example, -7 % 3 is -1, which
 * becomes 2.
 */
fun floorMod(
    value: Int,
    modulus: Int,
): Int {
    val remainder = value % modulus
    return if (remainder < 0) remainder + modulus else remainder
}

/**
 * Never returns normally. The bridge send happens before the throw, so the report goes out even if
 * the caller catches the exception.
 */
fun reportAndThrow(message: String): Unit {
    KLog.e("throwRuntimeError", message)
    val error = ErrorMessage(message)
    val payload = Serializer.encode(Bridge.context(), ErrorReport(error))
    val bridge = Bridge
    bridge.send(bridge.context(), 1.toFloat(), payload)
    throw RuntimeException(message)
}

fun <T> arrayToList(array: Array<out T>): List<T> = array.asList()

fun applyEvent(
    target: ViewContainer<*, *>,
    init: EventBuilder.() -> Unit,
) {
    target.configure(EventBuilder(), init)
}

fun <T> singletonList(element: T): List<T> =
    java.util.Collections.singletonList(element)

/**
 * Gives the forward distance from second to first on a ring of size modulus. For example, first=1,
 * second=4, modulus=5 gives floorMod(-3, 5) = 2.
 */
fun circularDistance(
    first: Int,
    second: Int,
    modulus: Int,
): Int {
    val result = floorMod(floorMod(first, modulus) - floorMod(second, modulus), modulus)
    return result
}

/**
 * The first pair whose key matches wins, and no percent-decoding is done. A pair with no '=' or
 * with more than one '=' is skipped. An empty string is returned when there is no '?' or no match.
 */
fun getQueryParam(url: String, key: String): String {
    val index = url.indexOf('?')
    if (index == -1) {
        return ""
    }

    val query = url.substring(index + 1)
    val pairs = query.split("&")
    for (pair in pairs) {
        val keyValue = pair.split("=")
        if (keyValue.size == 2 && key == keyValue[0]) {
            return keyValue[1]
        }
    }
    return ""
}

fun <T> createLazy(
    mode: LazyThreadSafetyMode,
    initializer: () -> T,
): Lazy<T> =
    when (mode) {
      // The plain lazy call already uses synchronized initialization, so this branch matches
      // SYNCHRONIZED.
      LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
      LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
      LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

fun charEquals(
    a: Char,
    b: Char,
    ignoreCase: Boolean,
): Boolean {
    if (a == b) {
        return true
    }
    return if (!ignoreCase) {
        false
    } else {
        // Both the upper-case and lower-case forms are compared, because some characters match in
        // only one of the two.
        a.uppercaseChar() == b.uppercaseChar() ||
            a.lowercaseChar() == b.lowercaseChar()
    }
}

/**
 * Unlike mapToJsonObject, Booleans are added as they are rather than as 1 or 0.
 */
fun listToJsonArray(list: List<Any>): JsonArray {
    val jsonArray = JsonArray()

    for (item in list) {
        when (item) {
            is Int -> jsonArray.values.add(item)
            is Long -> jsonArray.values.add(item)
            is Float -> jsonArray.values.add(item)
            is Double -> jsonArray.values.add(item)
            is String -> jsonArray.values.add(item)
            is Boolean -> jsonArray.values.add(item)
            is Map<*, *> -> jsonArray.values.add(mapToJsonObject(item as Map<String, Any>))
            is List<*> -> jsonArray.values.add(listToJsonArray(item as List<Any>))
            else -> jsonArray.values.add(null)
        }
    }

    return jsonArray
}

fun collectNodes(target: ViewContainer<*, *>): List<Property<*, *>> {
    val allNodes = ArrayList<Property<*, *>>()
    target.forEachChild { node ->
        allNodes.add(node)
    }
    return allNodes
}

fun <K, V> buildMap(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) {
      // A LinkedHashMap keeps insertion order. A repeated key keeps its first position but takes
      // the later value.
      val result = LinkedHashMap<K, V>(growCapacity(pairs.size))
      for (pair in pairs) {
          result.put(pair.first, pair.second)
      }
      result
    } else {
      emptyMap()
    }

// Maps primitive classes to their boxed counterparts.
fun <T : Any> toJavaObjectType(kClass: KClass<T>): Class<T> {
    // The cast to ClassReference throws if the KClass is of any other implementation.
    var type: Class<*> = (kClass as ClassReference).jClass
    if (!type.isPrimitive) {
        return type as Class<T>
    }
    when (type.name) {
        "double" -> type = java.lang.Double::class.java
        "int" -> type = java.lang.Integer::class.java
        "byte" -> type = java.lang.Byte::class.java
        "char" -> type = java.lang.Character::class.java
        "long" -> type = java.lang.Long::class.java
        "void" -> type = java.lang.Void::class.java
        "boolean" -> type = java.lang.Boolean::class.java
        "float" -> type = java.lang.Float::class.java
        "short" -> type = java.lang.Short::class.java
        else -> {}
    }
    return type as Class<T>
}

fun toHexLong(l: Long): String {
    val s = java.lang.Long.toString(l, checkRadix(16))
    return if (s.length == 1) "0" + s else s
}

fun isVirtual(node: Property<*, *>): Boolean = false

fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
    }
    return radix
}

/**
 * Values are read with optString and appended without encoding. Pairs follow the key-set order of
 * json.values.
 */
fun toQueryString(json: JsonObject): String {
    val queryBuilder = StringBuilder()
    val keySet: Set<String> = json.values.keys
    for (key in keySet) {
        val value: String = json.optString(key)
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.append("&")
        }
        queryBuilder.append(key).append("=").append(value)
    }
    return queryBuilder.toString()
}

/**
 * toIndex is exclusive. Arrays.fill throws when fromIndex exceeds toIndex or either index is out
 * of bounds.
 */
fun FloatArray.fillFloats(
    element: Float,
    fromIndex: Int = 0,
    toIndex: Int = size,
) {
    java.util.Arrays.fill(this, fromIndex, toIndex, element)
}

fun booleanToInt(z: Boolean): Int =
    if (z) {
      1
    } else {
      0
    }
