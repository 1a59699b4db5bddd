/*
 * Extension helpers that turn plain maps and lists into PropertyMap and PropertyList trees, attach
 * child specs to a Node, chain attribute and margin setters, parse and build query strings, and do
 * small numeric and class conversions. The two converters call each other, so nested maps and
 * lists become nested PropertyMap and PropertyList values. The node helpers delegate to the
 * receiver's addChild or visitChildren. The setter helpers cast the receiver to a concrete type
 * and return it for chaining.
 */
package app.util2

import app.bridge.HostEnvironment
import app.bridge.LogLevel
import app.bridge.NetworkRequester
import app.data.json.model.PropertyList
import app.data.json.model.PropertyMap
import app.error.ErrorInfo
import app.format.LogFormatter
import app.reactive.observable.Observables
import app.report.ErrorReporter
import app.span.ErrorSpan
import app.spec.AttributeNode
import app.spec.ListSpec
import app.spec.ViewSpec
import app.util2.props.Attributable
import app.util2.props.Styleable
import com.tencent.kuikly.core.log.KLog
import java.util.Collections
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassReference

/**
 * 扩展函数的集合
 */

/**
 * 扩展map把里面的数据转换成 PropertyMap
 */
fun Map<String, Any?>.toPropertyMap(): PropertyMap {
    // Each entry is converted by runtime type; a Boolean becomes 1 or 0 here, while toPropertyList
    // keeps it as a Boolean.
    val propertyMap = PropertyMap()
    for ((key, value) in this) {
        when (value) {
            is Number -> {
                // Only Int, Long, Double and Float are kept; any other Number, such as a Short, is
                // stored as null.
                if (value is Int) {
                    propertyMap.putInt(key, value)
                } else if (value is Long) {
                    propertyMap.put(key, value)
                } else if (value is Double) {
                    propertyMap.map.put(key, value)
                } else if (value is Float) {
                    propertyMap.put(key, value)
                } else {
                    propertyMap.put(key, null as Any?)
                }
            }
            is String -> {
                propertyMap.put(key, value)
            }
            is Boolean -> {
                propertyMap.putInt(key, value.boolToInt())
            }
            is Map<*, *> -> {
                // The cast does not check key types, so nested maps are assumed to have String
                // keys; recursion handles any depth.
                propertyMap.put(key, (value as Map<String, Any?>).toPropertyMap())
            }
            is List<*> -> {
                propertyMap.put(key, (value as List<Any?>).toPropertyList())
            }
            else -> {
                // Values of any other type, including null, are stored as null rather than
                // dropped.
                propertyMap.put(key, null as Any?)
            }
        }

    }
    return propertyMap
}

/**
 * 把data转成可被监听的变量
 */
fun <T> T.toObservable(): ReadWriteProperty<Any?, T> {
    val property = Observables.observable(this)
    return property
}

/**
 * 把data转成只有单个数据的set
 */
fun <T> T.toSingletonSet(): Set<T> {
    return Collections.singleton(this);
}

fun Int.toHexByte(): String {
    // Pads a single hex digit to two: 10 gives "a", then "0a"; 255 gives "ff".
    val string = toString(16)
    return if (string.length == 1) "0$string" else string
}

// 创建一个ViewSpec并添加到当前节点
fun Node<*, *>.configureNode(init: ViewSpec.() -> Unit) {
    // Builds a fresh ViewSpec and passes it with init to addChild; configureFrame does the same
    // with ListSpec.
    val spec = ViewSpec()
    addChild(spec, init)
}

/**
 * 这个函数返回的始终是非负数
 */
fun Int.positiveMod(other: Int): Int {
    // Kotlin's % keeps the dividend's sign, so -7 % 3 is -1, and adding 3 gives 2.
    val result = this % other;
    return if (result < 0) result + other else result
}

/**
 * 抛出错误跳出运行
 */
fun String.reportAndThrow() {
    // Logs the message and reports it through the current ErrorReporter before throwing, so the
    // call never returns normally.
    KLog.e("throwRuntimeError", this)
    val errorInfo = ErrorInfo(this)
    val richTextInfo = LogFormatter.format(ErrorReporter.current(), ErrorSpan(errorInfo))
    ErrorReporter.report(ErrorReporter.current(), 1f, richTextInfo)
    throw RuntimeException(this)
}

fun <T> Array<out T>.arrayToList(): List<T> {
    // asList wraps the array without copying, so later writes to the array show in the list.
    return asList()
}

// 创建一个ListSpec并添加到当前节点
fun Node<*, *>.configureFrame(init: ListSpec.() -> Unit) {
    val spec = ListSpec()
    addChild(spec, init)
}

/**
 * 设置src属性
 */
fun <T : Attributable> T.src(attrName: String, boolVal: Boolean = false): T {
    // Throws ClassCastException if the receiver is not an AttributeNode.
    val node = this as AttributeNode
    node.setSrc(attrName, boolVal)
    return this
}

fun <T> T.toSingletonList(): List<T> {
    return Collections.singletonList(this)
}

/**
 * index0 与 index1 在模 sieze 下的差值
 * 返回值始终是非负数
 */
fun modDifference(index0: Int, index1: Int, sieze: Int): Int {
    // Both indices are normalised, then the difference is wrapped again: for 1, 4 and 5, 1 - 4 is
    // -3, which becomes 2.
    return (index0.positiveMod(sieze) - index1.positiveMod(sieze)).positiveMod(sieze)
}

/**
 * 给任意style设置margin
 */
fun <T : Styleable> T.margin(
    top: Float = b.p.c.f.a,
    right: Float = b.p.c.f.a,
    bottom: Float = b.p.c.f.a,
    left: Float = b.p.c.f.a
): T {
    // Throws ClassCastException if the receiver is not a MarginStyle.
    val style = this as MarginStyle
    style.setMargin(top, right, bottom, left)
    return this
}

/**
 * 从一个URL中截取查询字符串中的字段
 *      返回值是 value
 */
fun String.getQueryParam(inputKey: String): String {
    // Only text after the first '?' is searched, and a string without one yields "".
    var index = -1
    for (i in this.indices) {
        if (this[i] == '?') {
            index = i
            break
        }
    }
    if (index == -1) return ""
    val queryString = this.substring(index + 1)
    queryString.split("&").forEach { entry ->
        val _pair = entry.split("=")
        // Segments that do not split into exactly two parts, such as "a" or "a=b=c", are skipped.
        // The first matching key wins, and values are not URL-decoded. For "p?x=1&y=2", key y
        // gives "2".
        if (_pair.size == 2) {
            val key = _pair[0]
            val value = _pair[1]
            if (inputKey == key) {
                return value
            }
        }
    }
    return ""
}

/**
 * lazy 的 with 写法，懒加载
 */
fun <T> lazyWith(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    // lazy(initializer) alone already uses synchronized locking.
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}

/**
 * 获取类对应的Java类，基本类型换成包装类
 */
fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    // The receiver must be a ClassReference. Int::class yields the primitive int, which the table
    // below replaces with java.lang.Integer.
    val jClass = (this as ClassReference).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    val boxedClass = when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    }
    return boxedClass as Class<T>
}

/**
 * 检查进制是否在 2..36 之间
 */
fun checkRadix5(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    // The radix is returned unchanged so the check can be used inline.
    return radix
}

/**
 * 把PropertyMap拼成查询字符串
 */
fun PropertyMap.toQueryString(): String {
    val keys = map.keys
    val iterator = keys.iterator()
    val builder = StringBuilder()
    while (iterator.hasNext()) {
        val key = iterator.next()
        // Keys and values are appended unencoded, in the map's key iteration order; an empty map
        // gives "".
        val value = this.getString(key)
        // The separator goes before every entry but the first, so keys a and b with values x and y
        // give "a=x&b=y".
        if (builder.isNotEmpty()) {
            builder.append("&")
        }
        builder.apply {
            append(key)
            append("=")
            append(value)
        }
    }
    return builder.toString()
}


/**
 * 为视图添加条件
 */
fun Node<*, *>.addConditional(condition: () -> Any, creator: NetworkRequester.() -> Unit) {
    // 添加条件
    addChild(NetworkRequester(HostEnvironment.VIF, condition, creator), LogLevel.DEFAULT)
}

/**
 * 用value填充[start, end)区间
 */
fun FloatArray.fillFloats(value: Float, start: Int = 0, end: Int = this.size) {
    // The defaults fill the whole array; fill throws if the bounds fall outside the array or start
    // exceeds end.
    fill(value, start, end)
}

internal fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean =
    if (char1 == char2) true
    else if (!ignoreCase) false
    else char1.uppercaseChar() == char2.uppercaseChar() || char1.lowercaseChar() == char2.lowercaseChar()


fun List<Any?>.toPropertyList(): PropertyList {
    val property = PropertyList()
    forEach {
        when (it) {
            is Number -> {
                // Uses the same numeric filtering as toPropertyMap, but numbers and Booleans are
                // added to the list unchanged.
                if (it is Int) {
                    property.list.add(it)
                } else if (it is Long) {
                    property.list.add(it)
                } else if (it is Float) {
                    property.list.add(it)
                } else if (it is Double) {
                    property.list.add(it)
                } else {
                    property.list.add(null)
                }
            }
            is String -> {
                property.list.add(it)
            }
            is Boolean -> {
                property.list.add(it)
            }
            is Map<*, *> -> {
                property.list.add((it as Map<String, Any?>).toPropertyMap())
            }
            is List<*> -> {
                property.list.add(it.toPropertyList())
            }
            else -> {
                property.list.add(null)
            }
        }
    }
    return property
}

fun Boolean.boolToInt(): Int {
    return if (this) 1 else 0
}


internal fun Node<*, *>.collectChildren(): List<View2<*, *>> {
    val list = mutableListOf<View2<*, *>>()
    // A ViewCollector wrapping a fresh list goes to visitChildren, and that list is returned.
    visitChildren(ViewCollector(list))
    return list
}
