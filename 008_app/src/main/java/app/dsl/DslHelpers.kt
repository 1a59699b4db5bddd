/*
 * Helpers for a view-building DSL, plus small utilities. Each add helper builds a new view or
 * directive and passes it to createChild of the given ViewState, together with a setup lambda or a
 * kind or binder object. The JSON helpers convert maps and lists by runtime type and recurse into
 * nested maps and lists. The scheduling helpers first register a task in CallbackRegistry under a
 * pager id, then ask PageRegistry to fire that callback id after a delay. The rest are
 * query-string, modular-arithmetic, hex and reflection utilities.
 */
package app.dsl

import app.bridge.codec.json.JsonArray
import app.bridge.codec.json.JsonObject
import app.cache.CallbackRegistry
import app.jalderel.listview.ListViewComponent
import app.directives.BindBlock
import app.directives.BindKind
import app.directives.ConditionType
import app.directives.ConditionalBlock
import app.directives.DirectiveView
import app.directives.ElseKind
import app.directives.IfKind
import app.directives.ItemBinder
import app.directives.ItemCreator
import app.directives.ListBlock
import app.directives.elseCondition
import app.errors.ThrowingFunction
import app.layout2.Alignment
import app.layout2.FlexDirection
import app.page.PageRegistry
import app.reactive.ReactiveObserver
import app.reactive.collection.ItemList
import app.timer.CallbackTask
import app.timer.ErrorTask
import app.ui.match.DetailPage
import app.ui.match.MatchChartFragment
import app.ui.match.SettlementPage
import app.scroll.ScrollViewRenderer
import app.text.BoldTextFactory
import app.views.CanvasContext
import app.views.CanvasDrawer
import app.views.CanvasView
import app.views.CellView
import app.views.ContainerView
import app.views.FlatMapper
import app.views.FlexStyle
import app.views.ImageView
import app.views.ListView
import app.views.TextAttr
import com.tencent.kuikly.core.log.KLog
import java.util.Arrays
import java.util.Collections
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

/**
 * Converts each entry by its runtime type. Numbers and strings are stored as they are, nested maps
 * and lists recurse through toJsonObject and toJsonArray, and any other value, null included, is
 * stored as null. The unchecked cast assumes nested maps have String keys.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    for ((key, value) in this) {
        when (value) {
            is Int -> jsonObject.put(key, value)
            is Long -> jsonObject.put(key, value)
            is Double -> jsonObject.map[key] = value
            is Float -> jsonObject.put(key, value as Any?)
            is String -> jsonObject.put(key, value as Any?)
            // booleans are stored as 1 / 0
            is Boolean -> jsonObject.put(key, if (value) 1 else 0)
            is Map<*, *> -> jsonObject.put(key, (value as Map<String, Any?>).toJsonObject() as Any?)
            is List<*> -> jsonObject.put(key, (value as List<Any?>).toJsonArray() as Any?)
            else -> jsonObject.put(key, null as Any?)
        }
    }
    return jsonObject
}

fun <T> observableDelegate(init: T): ReadWriteProperty<Any, T> {
    return ReactiveObserver.observable(init)
}

fun addContainerBlock(r: ViewState<*, *>, init: (ContainerView.() -> Unit)) {
    r.createChild(ContainerView(), init)
}

fun addImageBlock(r: ViewState<*, *>, init: (ImageView.() -> Unit)) {
    // Unlike the plain container helpers, this one wraps init in FlatMapper before handing it to
    // createChild.
    r.createChild(ImageView(), FlatMapper(init))
}

/**
 * The condition supplier and the content builder go into the ConditionalBlock itself, so
 * createChild gets the IfKind marker rather than an init lambda.
 */
fun addIfBlock(r: ViewState<*, *>, condition: () -> Any?, creator: (ConditionalBlock.() -> Unit)) {
    r.createChild(ConditionalBlock(ConditionType.VIF, condition, creator), IfKind)
}

fun addBindBlockValue(
    r: ViewState<*, *>,
    bindValue: () -> Any?,
    creator: (BindBlock.() -> Unit)
) {
    r.createChild(BindBlock(bindValue, creator), BindKind)
}

fun addCellBlock(r: ViewState<*, *>, init: (CellView.() -> Unit)) {
    r.createChild(CellView(), init)
}

fun addFlexStyleBlock(r: ViewState<*, *>, init: (FlexStyle.() -> Unit)) {
    r.createChild(FlexStyle(), init)
}

fun addElseBlock(r: ViewState<*, *>, creator: (ConditionalBlock.() -> Unit)) {
    // Uses the shared elseCondition instead of a caller-supplied test, so an else block carries no
    // condition of its own.
    r.createChild(ConditionalBlock(ConditionType.VELSE, elseCondition, creator), ElseKind)
}

fun <T> itemListDelegate(): ReadWriteProperty<Any, ItemList<T>> {
    return ReactiveObserver.observableList()
}

fun addListViewComponentBlock(r: ViewState<*, *>, init: (ListViewComponent<Any?>.() -> Unit)) {
    r.createChild(ListViewComponent<Any?>(), init)
}

fun addBoldTextBlock(r: ViewState<*, *>, init: (BoldTextFactory.() -> Unit)) {
    r.createChild(BoldTextFactory(), init)
}

fun addScrollViewBlock(r: ViewState<*, *>, init: (ScrollViewRenderer.() -> Unit)) {
    r.createChild(ScrollViewRenderer(), init)
}

fun addMatchChartBlock(r: ViewState<*, *>, init: (MatchChartFragment.() -> Unit)) {
    r.createChild(MatchChartFragment(), init)
}

fun addCanvasBlock(
    r: ViewState<*, *>,
    init: (CanvasView.() -> Unit),
    draw: (CanvasContext.(Float, Float) -> Unit)
) {
    // Both lambdas travel through CanvasDrawer: init for view setup, and draw, which takes two
    // Float arguments, for painting.
    r.createChild(CanvasView(), CanvasDrawer(draw, init))
}

fun <T> addListItems(
    r: ViewState<*, *>,
    itemList: () -> ItemList<T>,
    itemCreator: (ListBlock<T>.(T) -> Unit)
) {
    // A single ItemCreator is shared, so the ListBlock and the ItemBinder use the same item
    // builder and the same itemList supplier.
    val creator = ItemCreator(itemCreator)
    r.createChild(
        ListBlock(itemList, creator),
        ItemBinder(itemList, creator)
    )
}

fun addSettlementBlock(r: ViewState<*, *>, init: (SettlementPage.() -> Unit)) {
    r.createChild(SettlementPage(), init)
}

fun addDetailBlock(r: ViewState<*, *>, init: (DetailPage.() -> Unit)) {
    r.createChild(DetailPage(), init)
}

fun addListBlock(r: ViewState<*, *>, init: (ListView.() -> Unit)) {
    r.createChild(ListView(), init)
}

/** Hex string of [value], padded to at least two digits. */
fun toHexByte(value: Int): String {
    val hex = value.toString(16)
    // Only a one-character result is padded, and digits are lowercase. So 10 gives "a" then "0a",
    // 255 gives "ff" and 256 gives "100". A negative value such as -5 gives "-5" unchanged,
    // because it is already two characters long.
    return if (hex.length == 1) "0$hex" else hex
}

/** Hex string of [value], padded to at least two digits. */
fun toHexByte(value: Long): String {
    val hex = value.toString(16)
    return if (hex.length == 1) "0$hex" else hex
}

/** Remainder of [value] by [modulus], always non-negative for a positive modulus. */
fun positiveMod(value: Int, modulus: Int): Int {
    // Kotlin % takes the sign of value, so -7 % 3 is -1, which becomes 2 here. A zero modulus
    // throws ArithmeticException.
    val remainder = value % modulus
    return if (remainder < 0) remainder + modulus else remainder
}

fun differenceMod(first: Int, second: Int, modulus: Int): Int {
    // Both operands are reduced first, then their difference is reduced again. For first 2, second
    // 3 and modulus 5, the difference is 2 - 3 = -1, which becomes 4.
    return positiveMod(positiveMod(first, modulus) - positiveMod(second, modulus), modulus)
}

/** Logs the error, reports it to the current page on the next tick and throws. */
fun throwRuntimeError(message: String): Nothing {
    KLog.e("throwRuntimeError", message)
    val error = ThrowingFunction(message)
    // The error task is registered and scheduled before the throw, because the throw ends the
    // function. The page comes from currentPagerId at call time, and the delay passed is 1.
    val callbackId = CallbackRegistry.INSTANCE.register(PageRegistry.currentPagerId(), ErrorTask(error))
    PageRegistry.setTimeout(PageRegistry.currentPagerId(), 1.toFloat(), callbackId)
    throw RuntimeException(message)
}

fun <T> Array<out T>.asFixedList(): List<T> {
    // Kotlin's asList gives a fixed-size view backed by the array, so later writes to the array
    // show through, and add or remove are not supported.
    return asList()
}

fun <T> singleItemList(element: T): List<T> {
    return Collections.singletonList(element)
}

/** Returns the value of [key] in the query part of [url], or an empty string. */
fun getQueryParam(url: String, key: String): String {
    // Only the first '?' splits the URL. Each &-separated pair must split on '=' into exactly two
    // parts, so "x" or "x=a=b" is skipped, while "x=" yields an empty value. The first matching
    // key wins, and nothing is decoded. For example, "p?a=1&b=2" with key "b" returns "2".
    val index = url.indexOfFirst { it == '?' }
    if (index == -1) {
        return ""
    }
    val query = url.substring(index + 1)
    for (pair in query.split("&")) {
        val parts = pair.split("=")
        if (parts.size == 2 && key == parts[0]) {
            return parts[1]
        }
    }
    return ""
}

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(mode, initializer)
}

fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    // An exact match returns early. With ignoreCase, both the upper-case and lower-case forms are
    // compared, because some characters match under only one of the two mappings.
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    if (first.toUpperCase() == second.toUpperCase()) {
        return true
    }
    return first.toLowerCase() == second.toLowerCase()
}

fun BaseView<*, *>.isDirective(): Boolean {
    return this is DirectiveView<*, *>
}

/**
 * Uses the same type dispatch as toJsonObject, except that Boolean items are added as they are
 * rather than as 1 or 0. Every value is appended straight to the backing list.
 */
@Suppress("UNCHECKED_CAST")
fun List<Any?>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    for (item in this) {
        when (item) {
            is Int -> jsonArray.list.add(item)
            is Long -> jsonArray.list.add(item)
            is Float -> jsonArray.list.add(item)
            is Double -> jsonArray.list.add(item)
            is String -> jsonArray.list.add(item)
            is Boolean -> jsonArray.list.add(item)
            is Map<*, *> -> jsonArray.list.add((item as Map<String, Any?>).toJsonObject())
            is List<*> -> jsonArray.list.add((item as List<Any?>).toJsonArray())
            else -> jsonArray.list.add(null)
        }
    }
    return jsonArray
}

fun ViewState<*, *>.collectChildren(): List<BaseView<*, *>> {
    val children = ArrayList<BaseView<*, *>>()
    // Copies each child that forEachChild passes into a new list, so the result does not change
    // when the view's children change later.
    forEachChild { child -> children.add(child) }
    return children
}

/** Java class of this type, using the boxed class for primitives. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.boxedJavaClass(): Class<T> {
    val type = this.java
    if (!type.isPrimitive) {
        return type
    }
    // A Kotlin primitive class such as Int::class maps to Java int. The type name then picks the
    // wrapper, so int gives Integer. Non-primitive types have already returned above.
    return when (type.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> type
    } as Class<T>
}

fun setTimeout(pagerId: String, delay: Int, callback: () -> Unit): String {
    // The callback is stored under pagerId first, and PageRegistry later fires it by the returned
    // id, which is also handed back to the caller. The Int delay is passed on as a Float.
    val callbackId = CallbackRegistry.INSTANCE.register(pagerId, CallbackTask(callback))
    PageRegistry.setTimeout(pagerId, delay.toFloat(), callbackId)
    return callbackId
}

fun checkRadix(radix: Int): Int {
    // Accepts 2 through 36 inclusive and returns the radix, so the call can be used inline. For
    // example, 16 passes, while 1 or 37 throw IllegalArgumentException.
    if (2 > radix || 36 < radix) {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
    }
    return radix
}

/**
 * Joins key=value pairs with & in the map's iteration order, reading each value through optString.
 * Nothing is URL-encoded, and an empty object gives an empty string.
 */
fun JsonObject.toQueryString(): String {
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

fun FloatArray.fillRange(element: Float, fromIndex: Int = 0, toIndex: Int = size) {
    // toIndex is exclusive, as in Arrays.fill, and the defaults fill the whole array. Indices out
    // of bounds, or fromIndex greater than toIndex, make Arrays.fill throw.
    Arrays.fill(this, fromIndex, toIndex, element)
}

/**
 * Uses the same 1 / 0 encoding that toJsonObject applies to booleans.
 */
fun booleanToInt(value: Boolean): Int {
    if (value) {
        return 1
    }
    return 0
}
