/*
 * Shared helpers that parse a query parameter, convert Kotlin maps and lists to the app's JSON
 * types, turn a JsonObject into a query string, delegate reactive state, attach builder and
 * conditional child nodes, flatten a node's children, and report a runtime error before throwing
 * it. Map and list conversion call each other to handle nesting.
 */
package app.util

import app.condition.ConditionNode
import app.condition.ConditionType
import app.error.RuntimeErrorInfo
import app.render.Renderer
import app.report.Reporter
import app.json.JsonArray
import app.json.JsonObject
import app.state.StateHolder
import app.wrapper.Wrapper
import app.view.ListBuilder
import app.view.PropBuilder
import core.builder.Builder
import com.tencent.kuikly.core.log.KLog
import kotlin.properties.ReadOnlyProperty

/**
 * Returns the first value whose key matches exactly; no "?" or no match gives an empty string, for
 * example "x?a=1&b=2" with key "b" gives "2". Pairs without exactly one "=", such as "flag" or
 * "a=b=c", are skipped, and values are not URL-decoded.
 */
fun getQueryParam(url: String, key: String): String {
    val queryString = url.indexOf("?").let {
        if (it == -1) {
            return ""
        } else {
            url.substring(it + 1)
        }
    }

    queryString.split("&").forEach { param ->
        val keyValue = param.split("=")
        if (keyValue.size == 2 && key == keyValue[0]) {
            return keyValue[1]
        }
    }
    return ""
}

fun boolToInt(b: Boolean) = b.let {
    if (b) {
        1
    } else {
        0
    }
}

fun Map<String, Any?>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    // Booleans are stored as 1 or 0, unsupported values become null, and nested maps are cast to
    // String keys without checking.
    forEach { (k, v) ->
        when (v) {
            is Int -> jsonObject.put(k, v)
            is Long -> jsonObject.put(k, v)
            is Float -> jsonObject.put(k, v)
            is Double -> jsonObject.put(k, v)
            is String -> jsonObject.put(k, v)
            is Boolean -> jsonObject.put(k, boolToInt(v))
            is Map<*, *> -> jsonObject.put(k, (v as Map<String, Any?>).toJsonObject())
            is List<*> -> jsonObject.put(k, v.toJsonArray())
            else -> jsonObject.put(k, null)
        }
    }
    return jsonObject
}

fun JsonObject.toQueryString(): String = run {
    val queryBuilder = StringBuilder()
    // Each value is read through getString and appended unencoded, with "&" between pairs.
    values.keys.forEach {
        val value = getString(it)
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.append("&")
        }
        queryBuilder.append(it).append("=").append(value)
    }
    return queryBuilder.toString()
}

fun List<Any?>.toJsonArray(): JsonArray = run {
    val jsonArray = JsonArray()
    forEach {
        // Unlike map conversion, Booleans stay as Booleans here, while other unsupported elements
        // become null.
        when (it) {
            is Int, is Long, is Float, is Double, is String, is Boolean -> jsonArray.values.add(it)
            is Map<*, *> -> jsonArray.values.add((it as Map<String, Any?>).toJsonObject())
            is List<*> -> jsonArray.values.add(it.toJsonArray())
            else -> jsonArray.values.add(null)
        }
    }
    jsonArray
}

fun <T> wrapState(default: T): ReadOnlyProperty<Any?, T> {
    return StateHolder.Default.wrap(default)
}

fun Int.toPaddedHex(): String {
    // Only one-digit results are padded, so 10 gives "0a" but 300 gives "12c".
    var hex = this.toString(16)
    if (hex.length == 1) {
        hex = "0$hex"
    }
    return hex
}

fun Node<*, *>.builder(init: Builder.() -> Unit) {
    addChild(Builder(), init)
}

fun Node<*, *>.listBuilder(init: ListBuilder.() -> Unit) {
    addChild(ListBuilder(), init)
}

fun Node<*, *>.propBuilder(init: PropBuilder.() -> Unit) {
    addChild(PropBuilder(), init)
}

fun Node<*, *>.vif(condition: () -> Any, creator: ConditionNode.() -> Unit) {
    // The init block is empty because the creator is handed to ConditionNode instead.
    addChild(ConditionNode(ConditionType.VIF, condition, creator)) {}
}

fun Node<*, *>.flatNodes(): List<Child<*, *>> {
    val flatNodes = ArrayList<Child<*, *>>()
    visitChildren(ChildCollector(flatNodes))
    return flatNodes
}

fun throwRuntimeError(message: String) {
    KLog.e("throwRuntimeError", message)
    val info = RuntimeErrorInfo(message)
    // Rendering and reporting run before the throw, so the report is sent even if a caller catches
    // the exception.
    val json = Renderer.render(Reporter.current(), Wrapper(info))
    Reporter.report(Reporter.current(), 1f, json)
    throw RuntimeException(message)
}
