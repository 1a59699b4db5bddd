/*
 * Top-level helpers for the UI layer. They turn maps and lists into JSON attribute objects, do
 * small integer and string arithmetic, schedule callbacks, and apply a few text and div style
 * presets. mapToAttrs and listToAttrs call each other to handle nesting. fail, postError,
 * scheduleCallback and requestWithCallback share one path: register a callback with
 * CallbackRegistry for a page, then hand the returned id and a delay to BridgeManager.setTimeout.
 * awaitCallback builds on that path to suspend a coroutine until the callback runs.
 */
@file:JvmName("LazyUtil")

package app.core.util

import app.cache.CallbackRegistry
import app.flex.callback.Align
import app.flex.callback.FlexDirection
import app.view.node.GradientDirection
import app.error.ThrowOnInvoke
import app.json.model.JsonArray
import app.jalderel.coroutine.FalseResultCallbackB
import app.jalderel.coroutine.FalseResultCallbackC
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.ContainerNode as Element
import com.tencent.kuikly.core.base.ViewContainer as Node
import com.tencent.kuikly.core.coroutines.Session
import com.tencent.kuikly.core.manager.BridgeManager
import com.tencent.kuikly.core.manager.PagerManager
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject
import com.tencent.kuikly.core.views.DivAttr
import com.tencent.kuikly.core.views.DivView as EventBuilder2
import com.tencent.kuikly.core.views.TextAttr
import app.reactive.DependencyTracker
import com.tencent.kuikly.core.log.KLog
import kotlin.collections.asList as arrayAsList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.resume
import kotlin.properties.ReadWriteProperty
import com.tencent.kuikly.core.reactive.collection.ObservableList
import kotlin.reflect.KClass

fun mapToAttrs(
    map: Map<String, Any>
): JsonObject {

    val attrs = JsonObject()

    for ((key, value) in map) {

        // Each value is matched against the listed types in order, and nested maps and lists
        // recurse through mapToAttrs or listToAttrs.
        when (value) {

            is Int -> attrs.put(key, value)

            is Long -> attrs.put(key, value)

            is Double -> attrs.put(key, value)

            is Float -> attrs.put(key, value)

            is String -> attrs.put(key, value)

            // booleans are stored as 1 / 0
            is Boolean -> attrs.put(key, if (value) 1 else 0)

            is Map<*, *> -> {

                attrs.put(
                    key,
                    mapToAttrs(value as Map<String, Any>)
                )
            }

            is List<*> -> {

                attrs.put(
                    key,
                    listToAttrs(value as List<Any>)
                )
            }

            else -> {

                // Any other type is still written under its key, as null, so the key is kept
                // rather than dropped.
                attrs.put(key, null)
            }
        }
    }

    return attrs
}

fun <T> observable(value: T): ReadWriteProperty<Any, T> {

    return (DependencyTracker.Companion as DependencyTracker.Companion).createValue(value)
}

fun <T> observableList(): ReadWriteProperty<Any, ObservableList<T>> {

    return (DependencyTracker.Companion as DependencyTracker.Companion).createCollectionValue()
}

// Lowercase hex, padded to at least two digits.
fun Int.hex2(): String {

    // For example, 10 gives "a", which is padded to "0a", and 255 gives "ff". A negative number
    // such as -1 gives "-1", which already has two characters and is not padded.
    val hex = toString(16)

    return if (hex.length == 1) {

        "0$hex"

    } else {

        hex
    }
}

fun Int.nonNegative(value: Int): Int {

    // Kotlin's % keeps the sign of the dividend, so -7 % 3 is -1 and the fix-up below turns it
    // into 2. A zero value throws ArithmeticException.
    val result = this % value

    return if (result < 0) {

        result + value

    } else {

        result
    }
}

fun fail(message: String): Nothing {

    // The error is raised twice: once as a callback registered with a delay of 1, and once thrown
    // right here to the caller.
    KLog.e("throwRuntimeError", message)

    1.scheduleCallback(
        ThrowOnInvoke(message)
    )

    throw RuntimeException(message)
}

fun <T> Array<T>.asList(): List<T> {

    return arrayAsList()
}

fun <T> T.callbackMethods(): List<T> {

    return listOf(this)
}

/**
 * Steps forward from start to the receiver, modulo modulus. Example: 1.difference(3, 5) is (1 - 3) mod 5,
 * which gives 3.
 */
fun Int.difference(start: Int, modulus: Int): Int {

    // Both operands are normalised first, so their difference stays strictly between -modulus and
    // modulus and cannot overflow before the final mod.
    return (nonNegative(modulus) - start.nonNegative(modulus)).nonNegative(modulus)
}

// Returns the value of the first "key=value" pair after '?', or "" if there is none.
fun extractUrlValue(url: String, key: String): String {

    val start = url.indexOfFirst {

        it == '?'

    }.takeIf { it != -1 } ?: return ""

    url.substring(start + 1)
        .split("&")
        .forEach {

            // A pair such as "a=b=c" splits into three parts and is skipped. "k=" gives an empty
            // value. Values are returned without URL decoding.
            it.split("=").run {

                if (size == 2 &&
                    key == this[0]
                ) {

                    // forEach is inline, so this return leaves extractUrlValue itself with the
                    // value.
                    return this[1]
                }
            }
        }

    return ""
}

operator fun CoroutineContext.plus(
    context: CoroutineContext
): CoroutineContext {

    return if (
        context !== EmptyCoroutineContext
    ) {

        // CoroutineContext's member plus takes precedence over this extension, so this call goes
        // to the member and does not recurse.
        this + context

    } else {

        this
    }
}

fun <T> createLazy(
    mode: LazyThreadSafetyMode,
    initializer: () -> T
): Lazy<T> {

    return lazy(
        mode = mode,
        initializer = initializer
    )
}

fun Char.equalsIgnoreCaseCompat(
    other: Char,
    ignoreCase: Boolean
): Boolean {

    // Equal characters match whether or not case is ignored.
    if (this == other) {

        return true
    }

    if (!ignoreCase) {

        return false
    }

    // Uppercase is compared first, with lowercase as a fallback, because some characters match
    // under only one of the two mappings.
    val upper1 = this.uppercaseChar()
    val upper2 = other.uppercaseChar()

    if (upper1 == upper2) {

        return true
    }

    return this.lowercaseChar() ==
            other.lowercaseChar()
}

inline fun <T> Iterable<T>.collectionSizeOrDefault(
    default: Int
): Int {

    // Only a Collection knows its size without iteration; any other Iterable yields the caller's
    // default.
    return if (this is Collection) {

        size

    } else {

        default
    }
}

fun listToAttrs(list: List<Any>): JsonArray {

    val attrs = JsonArray()

    for (item in list) {

        // Unlike mapToAttrs, Booleans are added as they are rather than as 1 or 0.
        when (item) {

            is Int -> attrs.values.add(item)

            is Long -> attrs.values.add(item)

            is Float -> attrs.values.add(item)

            is Double -> attrs.values.add(item)

            is String -> attrs.values.add(item)

            is Boolean -> attrs.values.add(item)

            is Map<*, *> -> {

                attrs.values.add(
                    mapToAttrs(item as Map<String, Any>)
                )
            }

            is List<*> -> {

                attrs.values.add(
                    listToAttrs(item as List<Any>)
                )
            }

            else -> {

                // A null placeholder keeps the positions of later items aligned with the source
                // list.
                attrs.values.add(null)
            }
        }
    }

    return attrs
}

// Suspends until the registered callback fires; returns at once when there is no current page.
suspend fun Session.awaitCallback(message: Int) {

    if (PagerManager.getCurrentPagerId() == null) {

        return
    }

    // message is used as the delay. The continuation resumes when the bridge fires the registered
    // callback.
    suspendCoroutine<Unit> {

        requestWithCallback(
            PagerManager.getCurrentPagerId()!!,
            message,
            { it.resume(Unit) }
        )
    }
}

fun Node<*, *>.collectChildren(): List<Element<*, *>> {

    val list = mutableListOf<Element<*, *>>()

    // The result is a new list, so later changes to the node's children do not alter it.
    forEachChild { list.add(it) }

    return list
}

val <T : Any> KClass<T>.asObjectType: Class<T>
    get() = java.run {

        // Primitive classes such as int are mapped to their boxed classes, so
        // Int::class.asObjectType is java.lang.Integer. Non-primitive classes are returned
        // unchanged.
        if (isPrimitive) {

            when (name) {

                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType

                else -> this
            }

        } else {

            java
        }
    } as Class<T>

// Registers the callback for the given page and passes its id to the bridge.
fun requestWithCallback(
    pagerId: String,
    delay: Int,
    callback: () -> Unit
): String {

    // The id returned by register is both passed to setTimeout and returned, so the caller can
    // refer to the pending callback.
    return CallbackRegistry.INSTANCE.register(
        pagerId,
        FalseResultCallbackB(callback)
    ).also {

        BridgeManager.setTimeout(
            pagerId,
            delay.toFloat(),
            it
        )
    }
}

fun postError(e: Throwable) {

    // Rethrowing from a callback with a delay of 0 makes the error surface outside the current
    // call stack.
    0.scheduleCallback(
        { throw e }
    )
}

// Same as requestWithCallback, for the current page.
fun Int.scheduleCallback(
    callback: () -> Unit
): String {

    // The receiver Int is the delay passed to setTimeout as a float. For example,
    // 1.scheduleCallback in fail waits 1.
    return CallbackRegistry.INSTANCE.register(
        PagerManager.getCurrentPagerId(),
        FalseResultCallbackC(callback)
    ).also {

        BridgeManager.setTimeout(
            PagerManager.getCurrentPagerId(),
            toFloat(),
            it
        )
    }
}

val Element<*, *>.always: Boolean
    get() = false

fun Node<*, *>.addEventBuilder(
    init: EventBuilder2.() -> Unit
) {

    // A new DivView is added as a child and configured by init.
    addChild(EventBuilder2(), init)
}

fun <T> Continuation<T>.interceptedCompat(): Continuation<T> {

    return intercepted()
}

fun Int.requireRadix(): Int {

    // Radixes outside 2..36 throw IllegalArgumentException.
    require(this in 2..36) {

        "radix $this was not in valid range 2..36"
    }

    return this
}

fun JsonObject.toQueryString(): String {

    var result = ""

    // For example, keys a=1 and b="x" give "a=1&b=x". Keys and values are not escaped, and a null
    // value appears as the text "null".
    for (key in values.keys) {

        val value = opt(key)

        if (result.isNotEmpty()) {

            result += "&"
        }

        result += key
        result += "="
        result += value
    }

    return result
}

fun FloatArray.fill(
    value: Float,
    fromIndex: Int = 0,
    toIndex: Int = size
) {

    // toIndex is exclusive, and an out-of-range index makes Arrays.fill throw.
    java.util.Arrays.fill(
        this,
        fromIndex,
        toIndex,
        value
    )
}

fun Boolean.toInt(): Int {

    return if (this) 1 else 0
}

fun TextAttr.applyCaptionStyle() {
    // Sets a fixed-width, single-line, centred 9-point caption in a fixed colour.
    width(45.0f)
    lines(1)
    fontSize(9.0f)
    textAlignCenter()
    color(4291022558L)
}

fun TextAttr.applyNumberFont() {
    // Custom fonts are enabled so the fontFamily prop named "Font" takes effect.
    useCustomFont(true)
    setProp("fontFamily", "Font")
    fontWeightBold()
}

/** Row with centered items and a background fading from [color] to transparent. */
fun DivAttr.applyGradientTag(width: Float, color: Long) {
    borderRadius(8.0f)
    size(width, 12.0f)
    flexDirection(FlexDirection.ROW)
    alignItems(Align.CENTER)
    val direction = GradientDirection.TO_RIGHT
    val stops = arrayOf(
        ColorStop(Color(color, 0.3f), 0.0f),
        ColorStop(Color(0L, 0.0f), 1.0f)
    )
    // Builds "linear-gradient(<direction ordinal>,<stop>,<stop>)", where each stop is rendered by
    // its own toString. The first stop is the colour at 0.3 alpha at position 0, and the last is
    // fully transparent at position 1.
    var gradient = "linear-gradient(" + direction.ordinal
    for (stop in stops) {
        gradient = gradient + "," + stop
    }
    setProp("backgroundImage", "$gradient)")
}
