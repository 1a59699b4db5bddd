/*
 * Utilities for the Kotlin runtime. They recursively convert Maps and Lists into ParamMap and
 * JsonArray, compute integer modulo, format two-digit hex, parse and build query strings, and
 * report errors to the native side before throwing. Only the JSON converters call each other,
 * switching between the map and list converters as nesting requires.
 */
package com.tencent.kuikly.core.runtime

import app.view2.KRViewBase
import app.json.value.JsonArray
import app.json.value.ParamMap
import app.ui.kit.core.error.ErrorPayload
import app.exception.ThrowingThunk
import app.ui.kit.core.format.ErrorFormatter
import app.ui.kit.core.manager.CoreRuntime
import app.ui.kit.core.reactive.handler.observable
import app.ui.kit.core.views.ClassStyle
import app.ui.kit.core.views.ViewStyle
import com.tencent.kuikly.core.log.KLog
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.jvm.javaObjectType

/**
 * 工具类
 */

fun Map<String, Any>.toJsonObject(): ParamMap {
    val paramMap = ParamMap()
    // Each value is stored by its runtime type. Booleans become the ints 1 and 0, nested maps and
    // lists convert recursively, and null or any other type is stored as a null entry.
    forEach { (key, value) ->
        when (value) {
            is Int -> paramMap.putInt(key, value)
            is Long -> paramMap.putLong(key, value)
            is Double -> paramMap.putDouble(key, value)
            is Float -> paramMap.putObject(key, value)
            is String -> paramMap.putObject(key, value)
            is Boolean -> paramMap.putInt(key, if (value) 1 else 0)
            is Map<*, *> -> paramMap.putJSONObject(key, (value as Map<String, Any>).toJsonObject())
            is List<*> -> paramMap.putJSONArray(key, (value as List<Any>).toJsonArray())
            else -> paramMap.putObject(key, null)
        }
    }
    return paramMap
}

fun List<Any?>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    this.forEach {
        // Unlike the map converter, Booleans are added here as real booleans rather than 1 or 0,
        // and null and unknown types still become null elements.
        when (it) {
            is Int -> jsonArray.addInt(it)
            is Long -> jsonArray.addLong(it)
            is Float -> jsonArray.addFloat(it)
            is Double -> jsonArray.addDouble(it)
            is String -> jsonArray.addString(it)
            is Boolean -> jsonArray.addBoolean(it)
            is Map<*, *> -> jsonArray.addObject((it as Map<String, Any>).toJsonObject())
            is List<*> -> jsonArray.addArray((it as List<Any>).toJsonArray())
            else -> jsonArray.addObject(null)
        }
    }
    return jsonArray
}

internal fun <T: Any> wrapperClassOf(c: KClass<T>): Class<T> {
    return c.javaObjectType
}

internal fun <T> asFixedList(elements: kotlin.Array<out T>): List<T> {
    return elements.asList()
}

internal fun buildWithStyle(target: ViewContainer2<*, *>, init: ClassStyle.() -> Unit) {
    target.addChild(ClassStyle(), init)
}

internal fun buildWithViewStyle(target: ViewContainer2<*, *>, init: ViewStyle.() -> Unit) {
    target.addChild(ViewStyle(), init)
}

internal fun <T> singleList(element: T): List<T> {
    return java.util.Collections.singletonList(element)
}

/**
 * The result lies in 0 until z for positive z: x=1, y=5, z=7 gives floorMod(1-5, 7) = floorMod(-4,
 * 7) = 3.
 */
internal fun floorModDiff(x: Int, y: Int, z: Int): Int {
    return floorMod(floorMod(x, z) - floorMod(y, z), z)
}

internal fun floorMod(x: Int, y: Int): Int {
    // Kotlin's % keeps the dividend's sign, so -3 % 5 is -3 and adding y gives 2; a y of zero
    // throws ArithmeticException.
    val mod = x % y
    return if (mod < 0) mod + y else mod
}

internal fun throwRuntimeError(message: String) {
    KLog.e("throwRuntimeError", message)
    val error = ThrowingThunk(message)
    // The error is sent to the native side under the current page id before the exception is
    // thrown, so the report is made even if a caller catches it.
    val payload = ErrorFormatter.format(CoreRuntime.currentPageId(), ErrorPayload(error))
    CoreRuntime.notifyNative(CoreRuntime.currentPageId(), 1.toFloat(), payload)
    throw RuntimeException(message)
}

internal fun isKRView(view: Widget<*, *>): Boolean {
    return view is KRViewBase
}

internal fun collectChildren(target: ViewContainer2<*, *>): List<Widget<*, *>> {
    val list = ArrayList<Widget<*, *>>()
    target.visitChildren(ChildCollector(list))
    return list
}

internal fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}

/**
 * 转为两位的十六进制字符串，不足两位时补0
 */
internal fun Int.toHexByte(): String {
    // Only one-digit results are padded: 10 gives "a" and then "0a", 255 gives "ff", and 256 gives
    // "100" unchanged.
    val hex = Integer.toString(this, checkRadix(16))
    return if (hex.length == 1) "0$hex" else hex
}

internal fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(mode, initializer)
}

internal fun fillFloats(array: FloatArray, data: Float, off: Int = 0, end: Int = array.size) {
    java.util.Arrays.fill(array, off, end, data)
}

/**
 * 比较字符是否相等
 * @param string1 字符1
 * @param string2 字符2
 * @param ignoreCase 是否忽略大小写
 */
internal fun charsEqual(string1: Char, string2: Char, ignoreCase: Boolean): Boolean {
    if (string1 == string2)
        return true
    if (!ignoreCase)
        return false

    // 忽略大小写时，同时比较大写形式和小写形式
    return string1.uppercaseChar() == string2.uppercaseChar() ||
           string1.lowercaseChar() == string2.lowercaseChar()
}

/**
 * 解析url或者uri中的参数,参数起始和结束关键字为：?和&
 * @param url url或者uri
 * @param key 参数名
 */
fun getQueryParam(url: String, key: String): String {
    // Only the first '?' starts the query, and with no '?' or no matching key the result is the
    // empty string.
    val startIndex = url.indexOf('?')
    if (startIndex == -1) {
        return ""
    }

    val queryString = url.substring(startIndex + 1)
    val params = queryString.split("&")
    for (param in params) {
        // Parts without exactly one '=', such as "flag" or "a=b=c", are skipped. The first match
        // wins and its value is returned raw, so "p?a=1&b=2" with key "b" gives "2".
        val pair = param.split("=")
        if (pair.size == 2 && key == pair[0]) {
            return pair[1]
        }
    }
    return ""
}

/**
 * 将参数拼接为 key=value 形式、以&分隔的查询字符串
 */
fun ParamMap.toQueryString(): String {
    // Pairs follow the map's key iteration order and values come from optString without encoding;
    // an empty map yields an empty string.
    val keys = map.keys.iterator()
    val queryBuilder = StringBuilder()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = optString(key)
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.append("&")
        }
        queryBuilder.append(key)
        queryBuilder.append("=")
        queryBuilder.append(value)
    }
    return queryBuilder.toString()
}

/**
 * 将值包装为可观察的属性委托
 */
internal fun <T> T.observeMap1(): ReadWriteProperty<Any?, T> {
    return observable(this)
}

fun boolToInt(value: Boolean): Int {
    if (value) {
        return 1
    }
    return 0
}
