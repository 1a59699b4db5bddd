/*
 * Top-level helpers for small numeric and character operations, URL query parsing and building,
 * image sources, and attaching children to a ViewBase. Kotlin maps and lists become JsonObject and
 * JsonArray trees through toJalderelObject and toJalderelArray, which call each other for nested
 * maps and lists. reportRuntimeError sends the error to native code through a registered callback
 * and then throws. No shared state is kept here apart from what ContextHolder and CallbackRegistry
 * hold.
 */
package app.core.util2

import app.bridge.storage.ContextHolder
import app.callback2.CallbackRegistry
import app.core.util2.attr.ImageBase
import app.core.util2.attr.ImageUri
import app.core.util2.attr.MarginBase
import app.error2.ErrorThunk
import app.json.JsonArray
import app.json.JsonObject
import app.jalderel.view2.ContainerBuilder
import app.jalderel.view2.ImageView
import app.jalderel.view2.ViewBuilder
import app.pager.PagerBase
import app.reactive.ReactiveObserver
import app.reactive.collection.ListChange
import app.task.ErrorTask
import app.view.BaseKrView
import app.view.ChangeDispatcher
import app.view.ItemCreator
import app.view.ListBinder
import com.tencent.kuikly.core.log.KLog
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

/**
 * Pads a single hex digit with a leading zero, e.g. 10 gives "a" then "0a", while 255 gives "ff";
 * negatives such as -1 give "-1" and values above 255 give more than two digits.
 */
fun Int.toHexByte(): String {
    val hex = this.toString(radix = 16)
    return if (hex.length == 1) "0$hex" else hex
}

fun Boolean.toInt(): Int = if (this) 1 else 0
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> = this.javaObjectType
/**
 * Keeps the result in [0, other) for a positive divisor, e.g. -7 % 3 is -1, so the result is 2; a
 * zero divisor throws ArithmeticException.
 */
fun Int.floorMod(other: Int): Int {
    val r = this % other
    return if (r < 0) r + other else r
}
/**
 * Both values are reduced before subtracting and the difference is reduced again, e.g. 1 and 3
 * with divisor 4 give 1 - 3 = -2, which becomes 2.
 */
fun Int.floorModDifference(other: Int, divisor: Int): Int {
    val a = this.floorMod(divisor)
    val b = other.floorMod(divisor)
    return (a - b).floorMod(divisor)
}
fun FloatArray.fillFloats(value: Float, startIndex: Int = 0, endIndex: Int = size) {
    java.util.Arrays.fill(this, startIndex, endIndex, value)
}
/**
 * The receiver must really be a ViewAttr or the cast throws; NaN defaults for sides that are not
 * given are handed on unchanged to ViewAttr.margin.
 */
fun MarginBase.margin(topDP: Float = Float.NaN, rightDP: Float = Float.NaN, bottomDP: Float = Float.NaN, leftDP: Float = Float.NaN): MarginBase {
    val attr = this as ViewAttr
    attr.margin(topDP, rightDP, bottomDP, leftDP)
    return attr
}

/**
 * Only pairs with exactly one "=" are checked and the first exact key match wins; values are not
 * decoded, so "p?x=1&y=a%20b" with key "y" yields "a%20b", and a missing "?" or key yields "".
 */
fun getQueryParam(url: String, key: String): String {
    val queryStartIndex = url.indexOf('?')
    if (queryStartIndex == -1) {
        // no query
        return ""
    }
    val paramsArr = url.substring(queryStartIndex + 1).split("&")
    for (paramStr in paramsArr) {
        val paramArr = paramStr.split("=")
        if (paramArr.size == 2 && key == paramArr[0]) {
            return paramArr[1]
        }
    }
    return ""
}

fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean  {
    if (this == other) return true
    if (!ignoreCase) return false

    // Both the upper-case and the lower-case forms are compared, because some characters match in
    // only one of the two.
    return (this.uppercaseChar() == other.uppercaseChar())
            || (this.lowercaseChar() == other.lowercaseChar())
}

fun checkRadix(radix: Int): Int {
    if (radix !in Char.MIN_RADIX..Char.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Char.MIN_RADIX..Char.MAX_RADIX}")
    }
    return radix
}

fun <T> Array<T>.arrayToList(): List<T> {
    return this.asList()
}

fun <T> singleItemList(element: T): List<T> = listOf(element)

/**
 * The error is registered as an ErrorTask under the current pager id and that callback id is sent
 * to native before the throw, so this function never returns normally.
 */
fun reportRuntimeError(message: String) {
    KLog.e("throwRuntimeError", message)
    val err = ErrorThunk(message)
    val callbackId = CallbackRegistry.register(ContextHolder.currentPagerId(), ErrorTask(err))
    ContextHolder.callNative(ContextHolder.currentPagerId(), 1f, callbackId)
    throw RuntimeException(message)
}

/**
 * Pairs follow the iteration order of valueMap and nothing is escaped, e.g. {a:1, b:"x"} becomes
 * "a=1&b=x".
 */
fun JsonObject.buildQueryString(): String {
    val keys = this.valueMap.keys.iterator()
    val sb = StringBuilder()
    var key: String
    var value: String
    while (keys.hasNext()) {
        key = keys.next()
        value = this.optString(key)
        if (sb.isNotEmpty()) {
            sb.append("&")
        }
        sb.append(key)
        sb.append("=")
        sb.append(value)
    }
    return sb.toString()
}

/**
 * Adds a new container child configured by [block].
 */
fun ViewBase<*, *>.configure(block: ContainerBuilder.() -> Unit) {
    addChild(ContainerBuilder(), block)
}

/**
 * Adds a new view child configured by [block].
 */
fun ViewBase<*, *>.configure2(block: ViewBuilder.() -> Unit) {
    addChild(ViewBuilder(), block)
}

fun ImageBase.src(src: String, isSvgPrefix: Boolean = false): ImageBase {
    return apply {
        (this as ImageView<*>).src(src, isSvgPrefix)
    }
}

fun ImageBase.src(src: ImageUri, isSvgPrefix: Boolean = false): ImageBase {
    return apply {
        val imageView = this as ImageView<*>
        val pageName = (imageView.pagerData() as PagerBase).pageName
        var path = src.base + src.path
        if (src.base == "assets://#pageName#/") {
            path = path.replaceFirst("#pageName#", pageName)
        }
        imageView.src(path, isSvgPrefix)
    }
}

/**
 * Booleans are stored as 1 or 0, a Double is written straight into valueMap without going through
 * put, and an unsupported value type is stored as null.
 */
fun Map<String, Any>.toJalderelObject(): JsonObject {
    val obj = JsonObject()
    for ((k, v) in this.entries) {
        when (v) {
            is Int -> {
                obj.put(k, v)
            }
            is Long -> {
                obj.put(k, v)
            }
            is Double -> {
                obj.valueMap[k] = v
            }
            is Float -> {
                obj.put(k, v as Any?)
            }
            is String -> {
                obj.put(k, v as Any?)
            }
            is Boolean -> {
                obj.put(k, if (v) 1 else 0)
            }
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                obj.put(k, (v as Map<String, Any>).toJalderelObject())
            }
            is List<*> -> {
                @Suppress("UNCHECKED_CAST")
                obj.put(k, (v as List<Any>).toJalderelArray())
            }
            else -> {
                obj.put(k, null as Any?)
            }
        }
    }

    return obj
}

/**
 * Unlike toJalderelObject, Booleans stay Boolean values here; any other unsupported element is
 * added as null so the indices stay in place.
 */
fun List<Any>.toJalderelArray(): JsonArray {
    val arr = JsonArray()
    for (value in this) {
        when (value) {
            is Int -> {
                arr.valueList.add(value)
            }
            is Long -> {
                arr.valueList.add(value)
            }
            is Float -> {
                arr.valueList.add(value)
            }
            is Double -> {
                arr.valueList.add(value)
            }
            is String -> {
                arr.valueList.add(value)
            }
            is Boolean -> {
                arr.valueList.add(value)
            }
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                arr.valueList.add((value as Map<String, Any>).toJalderelObject())
            }
            is List<*> -> {
                @Suppress("UNCHECKED_CAST")
                arr.valueList.add((value as List<Any>).toJalderelArray())
            }
            else -> {
                arr.valueList.add(null)
            }
        }
    }

    return arr
}
fun <T> T.delegateOf(): ReadOnlyProperty<Any, T> = ReactiveObserver.observable(this)

/**
 * ChildCollector fills the list while forEachChild walks the children.
 */
fun ViewBase<*, *>.collectChildren(): List<StateSink<*, *>> {
    val list = arrayListOf<StateSink<*, *>>()
    this.forEachChild(ChildCollector(list))
    return list
}


fun StateSink<*, *>.isNativeView(): Boolean {
    return this is BaseKrView
}

fun <T> ViewBase<*, *>.bindItemList(
    itemList: () -> ListChange<T>,
    itemCreator: (ChangeDispatcher<T>, T) -> Unit
) {
    // The same ItemCreator is shared by the dispatcher and the binder, and both take the same
    // itemList lambda.
    val creator = ItemCreator(itemCreator)
    val dispatcher = ChangeDispatcher(itemList, creator)
    val binder = ListBinder(itemList, creator)
    this.addChild(dispatcher, binder)
}
fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // The one-argument lazy defaults to synchronized mode, so this case matches the requested
        // mode.
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
