/*
 * Groups top-level helpers: it converts nested Kotlin maps and lists into ParamMap and ParamList
 * trees, builds and parses query strings, does integer and character arithmetic, and passes
 * builder lambdas to an Easing container or casts markers to style builders. The two JSON
 * converters call each other, so nesting of any depth is walked depth-first. registerCallback and
 * reportAndThrow belong together: the reference returned by the first is the one the second
 * unregisters. throwRuntimeError logs, schedules a MessageThrower through registerCallback, then
 * throws, so the callback is registered before the exception leaves.
 */
package app.core.util

import app.assets.path.AssetPath
import app.assets.path.Marker
import app.assets.path.Node
import app.callback.MessageThrower
import app.torravo.entry.ShapeBuilder
import app.flex.callback.Align
import app.jalderel.builder.AttrsBuilder
import app.jalderel.builder.LayoutBuilder
import app.jalderel.builder.StyleBuilder
import app.jalderel.builder.ViewBuilder
import app.jalderel.calendar.CalendarModule
import app.jalderel.coroutine.ActionLauncher
import app.reactive.PageData
import app.jalderel.view.KRViewModule
import app.layout3.serialization.json.ParamList
import app.layout3.serialization.json.ParamMap
import com.tencent.kuikly.core.log.KLog
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

fun applyMargin(instance: Node, left: Float = Float.NaN, right: Float = Float.NaN, top: Float = Float.NaN, bottom: Float = Float.NaN): Node {
    // The cast throws ClassCastException if the node is not a MutableStyle; NaN defaults are
    // passed through for sides the caller leaves unset.
    instance as MutableStyle
    instance.setMargin(left, right, top, bottom)
    return instance
}
fun callSuperSrc(attr: Marker, src: String, flag: Boolean = false): Marker {
    val styleBuilder = attr as StyleBuilder
    styleBuilder.setSource(src, flag)
    return styleBuilder
}

// Remainder that always has the sign of the divisor.
fun floorMod(dividend: Int, divisor: Int): Int {
    // Example: floorMod(-7, 3) gives -7 % 3 = -1, which is negative, so -1 + 3 = 2; a zero divisor
    // throws ArithmeticException.
    val remainder = dividend % divisor
    return if (remainder < 0) remainder + divisor else remainder
}

fun configureAttrs(container: Easing<*, *>, init: ShapeBuilder.() -> Unit) {
    container.build(ShapeBuilder(), init)
}

fun Map<String, Any?>.mapToJsonObject(): ParamMap {
    val paramMap = ParamMap()
    for ((key, value) in this) {
        // Booleans are written as the ints 1 and 0 here, while listToJsonArray uses putBoolean;
        // null and unmatched types become a null entry.
        when (value) {
            is Int -> {
                paramMap.putInt(key, value)
            }
            is Long -> {
                paramMap.putLong(key, value)
            }
            is Double -> {
                paramMap.putDouble(key, value)
            }
            is Float -> {
                paramMap.put(key, value)
            }
            is String -> {
                paramMap.put(key, value)
            }
            is Boolean -> {
                paramMap.putInt(key, if (value) 1 else 0)
            }
            is Map<*, *> -> {
                // The unchecked cast assumes String keys, and nested maps recurse into a new
                // ParamMap.
                paramMap.putObject(key, (value as Map<String, Any?>).mapToJsonObject())
            }
            is List<*> -> {
                paramMap.putArray(key, (value as List<Any?>).listToJsonArray())
            }
            else -> {
                paramMap.put(key, null)
            }
        }
    }
    return paramMap
}

fun registerCallback(delay: Int, callback: () -> Unit): String {
    // The callback is wrapped and registered under the current pager name, and the returned
    // reference is what reportAndThrow later unregisters.
    val ref = Align.instance.register(CalendarModule.pagerName(), KRViewModule(callback))
    // The delay is passed as a Float together with the same reference, so the scheduled run finds
    // the registered callback.
    CalendarModule.schedule(CalendarModule.pagerName(), delay.toFloat(), ref)
    return ref
}

fun throwRuntimeError(message: String) {
    KLog.e("throwRuntimeError", message)
    // Scheduling happens before the throw, so the MessageThrower is queued even though this call
    // never returns normally.
    registerCallback(1, MessageThrower(message))
    throw RuntimeException(message)
}

fun <T> singletonSet(element: T): Set<T> {
    val singleton = Collections.singleton(element)
    return singleton
}

inline fun <T> toPropertyDelegate(obj: T): ReadOnlyProperty<Any, T> = ActionLauncher.wrap(obj)

fun <T: Any> toJavaClass(kClass: KClass<T>): Class<T> = kClass.javaObjectType

fun ParamMap.toQueryString(): String {
    // Pairs follow valueMap's key order and are not URL-encoded; for example, keys a=1 and b=2
    // give "a=1&b=2".
    val iterator = valueMap.keys.iterator()
    val queryBuilder = StringBuilder()
    while (iterator.hasNext()) {
        val key = iterator.next()
        val value = getString(key)
        // An ampersand is added only between pairs, so there is no leading or trailing separator.
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.append("&")
        }
        queryBuilder.append(key)
        queryBuilder.append("=")
        queryBuilder.append(value)
    }
    return queryBuilder.toString()
}

fun booleanToInt(z1: Boolean): Int {
    if (z1) {
        return 1
    } else {
        return 0
    }
}

fun Char.charEquals(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) {
        return true
    } else if (!ignoreCase) {
        return false
    } else {
        // Both upper-case and lower-case forms are compared, because some characters match under
        // only one of the two mappings.
        if (this.uppercaseChar() == other.uppercaseChar()) {
            return true
        } else {
            return this.lowercaseChar() == other.lowercaseChar()
        }
    }
}

fun List<Any?>.listToJsonArray(): ParamList {
    val paramList = ParamList()
    for (item in this) {
        when (item) {
            is Int -> {
                paramList.putInt(item)
            }
            is Long -> {
                paramList.putLong(item)
            }
            is Float -> {
                paramList.putFloat(item)
            }
            is Double -> {
                paramList.putDouble(item)
            }
            is String -> {
                paramList.putString(item)
            }
            is Boolean -> {
                paramList.putBoolean(item)
            }
            is Map<*, *> -> {
                val jsonObject = (item as Map<String, Any?>).mapToJsonObject()
                paramList.putObject(jsonObject)
            }
            is List<*> -> {
                val array = (item as List<Any?>).listToJsonArray()
                paramList.putArray(array)
            }
            else -> {
                paramList.putNull()
            }
        }
    }
    return paramList
}

fun <T> toSingletonList(element: T): List<T> = Collections.singletonList(element)

fun Easing<*, *>.collectNodes(): MutableList<Property<*, *>> {
    val properties = mutableListOf<Property<*, *>>()
    // The same list is given to the ChildAttacher visitor and then returned.
    visit(ChildAttacher(properties))
    return properties
}

fun applyEvent(container: Easing<*, *>, init: ViewBuilder.() -> Unit) {
    container.build(ViewBuilder(), init)
}

fun applyAttr(container: Easing<*, *>, init: LayoutBuilder.() -> Unit) {
    container.build(LayoutBuilder(), init)
}

fun getQueryParam(url: String, key: String): String {
    val index = url.indexOf('?')
    if (index == -1) {
        return ""
    }
    // Everything after the first '?' is split; for "x?a=1&b=2" with key "b", the pair "b=2" yields
    // "2".
    val urlParams = url.substring(index + 1).split("&")
    for (param in urlParams) {
        val keyValue = param.split("=")
        // Pairs without exactly one '=', such as "a" or "a=b=c", are skipped, and the first
        // matching key wins.
        if (keyValue.size == 2 && key == keyValue[0]) {
            return keyValue[1]
        }
    }
    return ""
}

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        // Each mode is passed unchanged to the standard lazy factory.
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(mode, initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(mode, initializer)
        LazyThreadSafetyMode.NONE -> lazy(mode, initializer)
    }
}

fun reportAndThrow(timeoutRef: String) {
    Align.instance.unregister(CalendarModule.pagerName(), timeoutRef)
}

fun <T> Array<out T>.arrayToList(): List<T> = asList()

fun Char.charDigit(radix: Int): Int {
    return Character.digit(this.code, radix)
}

fun checkRadix2(radix: Int): Int {
    // Both ends are inclusive, so radixes 2 and 36 are accepted.
    if (2 <= radix && 36 >= radix) {
        return radix
    } else {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + (2..36))
    }
}

fun toHexByte(value: Int): String {
    checkRadix2(16)
    // Example: 10 becomes "a" and is padded to "0a"; 255 gives "ff", and values from 256 up give
    // more than two digits.
    var hexString = Integer.toString(value, 16)
    if (hexString.length == 1) {
        hexString = "0" + hexString
    }
    return hexString
}

fun configureStyle(container: Easing<*, *>, init: AttrsBuilder.() -> Unit) {
    container.build(AttrsBuilder(), init)
}

// Replaces the page name placeholder of asset paths with the current page's name.
fun callSuperUri(attr: Marker, uri: AssetPath, flag: Boolean = false): Marker {
    val styleBuilder = attr as StyleBuilder
    val pageName = (styleBuilder.page as PageData).pageName
    var path = uri.prefix + uri.suffix
    if (uri.prefix == "assets://#pageName#/") {
        val index = path.indexOf("#pageName#")
        if (index >= 0) {
            // Only the first placeholder is replaced.
            path = path.replaceRange(index, index + "#pageName#".length, pageName)
        }
    }
    styleBuilder.setSource(path, flag)
    return styleBuilder
}

// Hash map capacity that holds the expected number of entries without resizing.
fun growCapacity(expectedSize: Int): Int {
    // Sizes 0, 1 and 2 get one extra slot.
    if (expectedSize < 3) {
        return expectedSize + 1
    }
    if (expectedSize < 1073741824) {
        // Adds a third so that the 0.75 load factor is not exceeded; for example, 6 gives 6/3 + 6
        // = 8, and 8 × 0.75 = 6.
        return expectedSize / 3 + expectedSize
    }
    return Int.MAX_VALUE
}

// Difference of both values, taken modulo the given modulus.
inline fun circularDistance(first: Int, second: Int, modulus: Int): Int = floorMod((floorMod(first, modulus) - floorMod(second, modulus)), modulus)

fun <K, V> buildMap(vararg pairs: Pair<K, V>): Map<K, V> {
    if (pairs.isEmpty()){
        // An empty call returns the shared read-only empty map instead of allocating.
        return emptyMap()
    }
    val mutableMap = LinkedHashMap<K, V>(growCapacity(pairs.size))
    for ((first, second) in pairs) {
        // A repeated key overwrites the earlier value but keeps the position where it was first
        // inserted.
        mutableMap[first] = second
    }
    return mutableMap
}

fun FloatArray.fillFloats(value: Float, fromIndex: Int = 0, toIndex: Int = size) {
    // toIndex is exclusive, and an out-of-range or reversed range makes Arrays.fill throw.
    Arrays.fill(this, fromIndex, toIndex, value)
}
