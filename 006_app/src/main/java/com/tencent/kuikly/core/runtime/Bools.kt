/*
 * Top-level helpers shared by the runtime. They cover number and collection utilities, conversion
 * of Kotlin maps and lists into ParamMap and JsonArray trees, building and parsing query strings,
 * and builders that add scroll and text children to a ViewContainer. toJsonObject and toJsonArray
 * call each other to convert nested values. throwRuntimeError and bindPageCallback register a
 * payload with CallbackRegistry and pass the returned id to CoreRuntime.notifyPage for the page.
 */
package com.tencent.kuikly.core.runtime

import app.json.value.JsonArray
import app.json.value.ParamMap
import app.callback3.CallbackRegistry
import app.exception.ThrowingThunk
import app.jalderel.core.base.manager.CoreRuntime
import app.jalderel.core.base.payload.CallbackWrapper
import app.jalderel.core.base.payload.ErrorPayload
import app.jalderel.core.base.reactive.observable.ObservableFactory
import app.jalderel.core.base.runtime.events.LayoutParams2
import app.bridge.events.Tappable
import app.jalderel.core.base.scroll.ScrollList
import app.jalderel.core.base.scroll.ScrollTarget
import app.jalderel.core.base.scroll.ScrollView
import app.view2.KRViewBase
import app.jalderel.style.BoldTextProvider
import com.tencent.kuikly.core.log.KLog
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import java.util.Arrays
import java.util.Collections

inline fun <T> Iterable<T>.sizeOrDefault(defaultSize: Int): Int =
    if (this is Collection) size else defaultSize

@PublishedApi
internal inline fun charsEqualIgnoreCase(charA: Char, charB: Char, ignoreCase: Boolean): Boolean =
    if (charA == charB)
        true
    else if (!ignoreCase)
        false
    else
        charA.uppercaseChar() == charB.uppercaseChar() || charA.lowercaseChar() == charB.lowercaseChar()

/**
 * Result lies in 0 until y for positive y; e.g. floorMod(-7, 3): -7 % 3 = -1, plus 3 gives 2. A y
 * of 0 throws ArithmeticException.
 */
public fun floorMod(x: Int, y: Int): Int {
    var r = x % y
    if(r < 0) {
        r += y
    }
    return r
}

public inline fun FloatArray.fillFloats(element: Float, fromIndex: Int = 0, toIndex: Int = size): Unit = Arrays.fill(this, fromIndex, toIndex, element)

/**
 * Booleans become the ints 1 and 0 here, while toJsonArray keeps them as Boolean. Nested maps are
 * cast to Map<String, Any?> without a check. Values of any other type, null included, are stored
 * as null.
 */
public fun Map<String,Any?>.toJsonObject(): ParamMap{
    val jsonObject = ParamMap()
    this.forEach{ (k,v) ->
        when(v){
            is Int -> jsonObject.putInt(k,v as Int)
            is Long -> jsonObject.putLong(k,v as Long)
            is Double -> jsonObject.putDouble(k,v as Double)
            is Float -> jsonObject.put(k,v as Float)
            is String -> jsonObject.put(k,v as String)
            is Boolean -> jsonObject.putInt(k,if(v as Boolean) 1 else 0)
            is Map<*, *> -> jsonObject.putJSONObject(k, (v as Map<String,Any?>).toJsonObject())
            is List<*> -> jsonObject.putJSONArray(k, (v as List<Any?>).toJsonArray())
            else -> jsonObject.put(k, null)
        }

    }
    return jsonObject
}

public fun List<Any?>.toJsonArray(): JsonArray{
    val jsonArray = JsonArray()
    this.forEach { v ->
        when(v){
            is Int -> jsonArray.values.add(v as Int)
            is Long -> jsonArray.values.add(v as Long)
            is Float -> jsonArray.values.add(v as Float)
            is Double -> jsonArray.values.add(v as Double)
            is String -> jsonArray.values.add(v as String)
            is Boolean -> jsonArray.values.add(v as Boolean)
            is Map<*,*> -> jsonArray.values.add((v as Map<String,Any?>).toJsonObject())
            is List<*> -> jsonArray.values.add((v as List<Any?>).toJsonArray())
            else -> jsonArray.values.add(null)
        }
    }
    return jsonArray
}

public fun <T> observable(init: T): ReadWriteProperty<Any, T> =
    ObservableFactory.create(init)

/**
 * Reads from the first '?' onward, splitting on '&' and then '='. Pairs with no '=' or with more
 * than one '=' are skipped. Example: "p?x=1&y=2".getQueryParam("y") returns "2". Returns "" when
 * there is no '?' or no matching key; values are not decoded.
 */
public inline fun String.getQueryParam(key: String): String {
    val uri = this
    var queryIndex = -1
    for ((index, char) in uri.withIndex()) {
        if (char == '?') {
            queryIndex = index
            break
        }
    }
    if (queryIndex == -1) {
        return ""
    }
    val param = uri.substring(queryIndex+1)
    val params: List<String> = param.split("&")
    for (item in params) {
        val strList: List<String> = item.split("=")
        if (strList.size == 2 && key == strList.get(0)) {
            return strList.get(1)
        }
    }
    return ""
}

/**
 * Joins key=value pairs with '&' in the map's key order, with no escaping, so a value holding '&'
 * or '=' will not round-trip through getQueryParam.
 */
public inline fun ParamMap.toQueryString(): String {
    var sb = StringBuilder()
    for (key in this.map.keys) {
        var value = this.getString(key)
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
 * Fills a fresh list by passing it to a ChildCollector visitor through accept, then returns that
 * list.
 */
public inline fun ViewContainer<*,*>.collectChildren() : List<Widget<*, *>> {
    var list = ArrayList<Widget<*, *>>()
    accept(ChildCollector(list))
    return list
}

public inline fun Widget<*,*>.isCacheEntry(): Boolean {
    return this is KRViewBase
}

private const val MIN_DUPLICATE_THRESHOLD = 3

/**
 * Grows by 1 below 3 and by a third otherwise; e.g. 6 gives 8.
 */
internal fun nextCapacity(current: Int): Int = when {
    current < MIN_DUPLICATE_THRESHOLD -> current + 1
    current >= 1073741824 -> Int.MAX_VALUE // guard against overflow
    else -> current + (current / 3)
}

/**
 * The LinkedHashMap keeps the order of the pairs; with duplicate keys the later pair wins. No
 * pairs gives emptyMap().
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.isNotEmpty()) pairs.toMap(LinkedHashMap(nextCapacity(pairs.size))) else emptyMap()

/**
 * base must also be a ScrollTarget, or the cast throws. The same object is returned after
 * configure.
 */
public inline fun callSuperWithDefaults(base: Tappable, value: String, state: Boolean = false): Tappable {
    (base as ScrollTarget).configure(value, state)
    return base
}

/**
 * Accepts 2 through 36 inclusive and throws IllegalArgumentException outside that range.
 */
public fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

/**
 * Pads one-digit results to two: 10 gives "0a" and 255 gives "ff". Values above 255 give more
 * digits, and -1 gives "-1" without padding.
 */
public fun Int.toHexByte(): String{
    val hexString = Integer.toString(this, checkRadix(16))
    return if(hexString.length == 1) "0$hexString" else hexString
}

/**
 * NaN defaults are passed on to Layout.setMargin, and the receiver must be a Layout for the cast
 * to succeed.
 */
public inline fun LayoutParams2.setMargin(top: Float = Float.NaN, right: Float = Float.NaN, bottom: Float = Float.NaN, left: Float = Float.NaN ): LayoutParams2{
    (this as Layout).setMargin(top,right,bottom,left)
    return this
}

public inline fun <T> singleList(value:T): List<T> =
    Collections.singletonList(value)

/**
 * asList returns a fixed-size view backed by the array, so writes show through both ways.
 */
public inline fun <T> Array<out T>.asFixedList(): List<T> =
    this.asList()

public inline fun Boolean.boolToInt():Int{
    if(this){
        return 1
    }
    return 0
}

@Suppress("UNCHECKED_CAST")
public inline fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    // Int::class.java is the primitive class "int", so the when below swaps it for
    // java.lang.Integer. Non-primitive classes are returned as is.
    val clazz = this.java

    if (!clazz.isPrimitive) {
        return clazz
    }

    return when (clazz.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Character::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> clazz
    } as Class<T>
}

public fun ViewContainer<*, *>.addScrollList(init: ScrollList.() -> Unit) {
    addChild(ScrollList(), init)
}

public fun ViewContainer<*, *>.addBoldTextProvider(init: BoldTextProvider.() -> Unit) {
    addChild(BoldTextProvider(), init)
}

public fun ViewContainer<*, *>.addScrollView(init: ScrollView.() -> Unit) {
    addChild(ScrollView(), init)
}

/**
 * Default lazy() is already SYNCHRONIZED, so every mode ends in a Lazy of the requested kind.
 */
public fun <T> lazyByMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

/**
 * Example: 1.floorModDiff(5, 12) gives 1 - 5 = -4, which floorMod turns into 8.
 */
public inline fun Int.floorModDiff(other: Int, modulus: Int): Int =
    floorMod(floorMod(this, modulus) - floorMod(other, modulus), modulus)

/**
 * Order matters here: the error is logged and registered, and the current page is notified with 1f
 * and the error id, all before the throw ends the caller.
 */
inline fun throwRuntimeError(message: String): Nothing {
    KLog.e("throwRuntimeError", message)
    val thunk = ThrowingThunk(message)
    val error = CallbackRegistry.register(CoreRuntime.currentPageId(), ErrorPayload(thunk))
    CoreRuntime.notifyPage(CoreRuntime.currentPageId(), 1f, error)
    throw RuntimeException(message)
}

/**
 * The delay is sent as a Float along with the registered id, and the id is returned to the caller.
 */
fun bindPageCallback(pagerId: String, delay: Int, callback: () -> Unit): String {
    val callbackId = CallbackRegistry.register(pagerId, CallbackWrapper(callback))
    CoreRuntime.notifyPage(pagerId, delay.toFloat(), callbackId)
    return callbackId
}
