/*
 * Shared top-level helpers for the UI layer: converting Kotlin maps and lists into the bridge's
 * JSON types, parsing and building URL query strings, small math and character utilities, and
 * view-builder extensions that attach child views. Two functions talk to the native side through
 * the same steps: a callback is registered with PagerCallbacks to get an id, then that id is
 * passed to NativeBridge2.sendCall. toJsonObject and toJsonArray call each other to convert nested
 * maps and lists. The style extensions cast their receiver to a concrete builder type and so need
 * a receiver of that type.
 */
package app.info2

import app.bridge.asset.Clickable
import app.bridge.asset.Named
import app.bridge.callback.ErrorCallbackWrapper
import app.bridge.callback.SnapshotCallback
import app.bridge.core.NativeBridge2
import app.bridge.error.ThrowingThunk
import app.bridge.json.JsonArray
import app.bridge.json.JsonObject
import app.bridge.pager.PagerCallbacks
import app.bridge.property.PropertyFactory
import app.bridge.view.ImageView
import app.bridge.view.ListView
import app.bridge.view.TextView2
import app.plugin.AlertModule
import com.tencent.kuikly.core.log.KLog
import kotlin.collections.asList as arrayAsList
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

// Returns the boxed wrapper class for primitive classes, the class itself otherwise.
@Suppress("UNCHECKED_CAST")
fun <T : Any> toBoxedClass(c1: KClass<T>): Class<T> {

    var c2: Class<*> = c1.java

    // Non-primitive classes, including ones that are already boxed such as Integer, come back
    // unchanged.
    if (! c2.isPrimitive) {

        return c2 as Class<T>

    }

    // Matches on the JVM primitive names; for example, Int::class maps to java.lang.Integer. Any
    // name not listed leaves c2 as it is.
    when (c2.name) {

      "double" -> c2 = Double::class.javaObjectType

      "int" -> c2 = Int::class.javaObjectType

      "byte" -> c2 = Byte::class.javaObjectType

      "char" -> c2 = Char::class.javaObjectType

      "long" -> c2 = Long::class.javaObjectType

      "void" -> c2 = Void::class.java

      "boolean" -> c2 = Boolean::class.javaObjectType

      "float" -> c2 = Float::class.javaObjectType

      "short" -> c2 = Short::class.javaObjectType

    }

    return c2 as Class<T>

}

fun <T> toObservable (o1: T): ReadOnlyProperty<Any?, T> {

    val a = PropertyFactory.instance

    val b = a.observable(o1)

    return b

}

fun toJsonObject (map: Map<String, Any?>): JsonObject {

    val jsonObj = JsonObject()

    // Values are checked in order, and anything that matches no branch, null included, is stored
    // as a JSON null.
    for ((k, v) in map) {

        // Booleans are stored as 1 or 0 here, while toJsonArray keeps them as Booleans, so the
        // same data can convert differently depending on where it sits.
        if (v is Int) jsonObj.putInt(k, v)
        else if (v is Long) jsonObj.putLong(k, v)
        else if (v is Double) jsonObj.put(k, v)
        else if (v is Float) jsonObj.put(k, v)
        else if (v is String) jsonObj.put(k, v)
        else if (v is Boolean) jsonObj.putInt(k, boolToInt(v))
        else if (v is Map<*, *>) jsonObj.put(k, toJsonObject(v as Map<String, Any?>))
        else if (v is kotlin.collections.List<*>) jsonObj.put(k, toJsonArray(v as kotlin.collections.MutableList<Any?>))
        else jsonObj.put(k, null)

    }

    return jsonObj

}

fun throwRuntimeError (message: String): Unit {

    KLog.e("throwRuntimeError", message)

    // The error is first sent to the native side as a registered callback for the current id, and
    // only then thrown. The throw on the last line means this function never returns normally.
    val d = ThrowingThunk(message)

    val cb = PagerCallbacks.instance.registerFunction(NativeBridge2.instance.currentId(), ErrorCallbackWrapper(d))

    val br = NativeBridge2.instance

    br.sendCall(br.currentId(), 1f, cb)

    throw RuntimeException(message)

}

// Remainder that is never negative for a positive divisor.
fun floorMod (i1: Int, i2: Int): Int {

    val r = i1 % i2

    // For example, -3 % 5 gives -2, which becomes 3.
    return if (r < 0) r + i2 else r

}

fun wrappedDistance (i1: Int, i2: Int, i3: Int): Int {

    // Gives the distance from i2 forward to i1 on a ring of size i3. For example, i1=1, i2=5, i3=8
    // gives 1-5=-4, which wraps to 4.
    val r1 = floorMod(i1, i3) - floorMod(i2, i3)

    val r2 = floorMod(r1, i3)

    return r2

}

fun <T> singletonSet (o1: T): Set<T> {

    val a = java.util.Collections.singleton(o1)

    return a

}

fun checkRadix (i1: Int): Int {

    // 2 to 36 is the radix range that Integer.toString accepts.
    if (2 <= i1 && 36 >= i1) {

        return i1

    } else

    throw IllegalArgumentException("radix $i1 was not in valid range ${IntRange(2, 36)}")

}

// Two-digit hex for values below 16, otherwise the plain hex string.
fun toHex (i1: Int): String {

    var radix = checkRadix(16)

    var num = java.lang.Integer.toString(i1, radix)

    var str = num

    if (num.length == 1) str = "0$num"

    return str

}

fun Named.margin (
    h1: Float = Float.NaN,
    h2: Float = Float.NaN,
    h3: Float = Float.NaN,
    h4: Float = Float.NaN): Named {

    // Throws ClassCastException if the receiver is not a StyleBuilder. The NaN defaults are passed
    // through unchanged.
    val g1 = this as StyleBuilder

    g1.setMargin(h1, h2, h3, h4)

    return g1

}

fun boolToInt (z1: Boolean): Int {

    return if (z1) { 1 } else {  0 }

}

fun fillFloats(fs: FloatArray, f1: Float, i1: Int = 0, i2: Int = fs.size) {

    // i2 is exclusive. Arrays.fill throws if i1 > i2 or if either index is outside the array.
    java.util.Arrays.fill(fs, i1, i2, f1)

}

// The returned list is backed by the array.
fun <T> Array<T>.asList(): List<T> {

    val a = this.arrayAsList()

    return a

}

fun ViewBuilder<*, *>.initScroller(block: ListView.() -> Unit): Unit {

    this.addChild(ListView(), block)

    return

}

fun <T> createLazy (mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {

    val a: Lazy<T>

    when (mode) {

      LazyThreadSafetyMode.SYNCHRONIZED -> {

        val b = kotlin.LazyThreadSafetyMode.SYNCHRONIZED

        a = kotlin.lazy(b, initializer)

      }

      LazyThreadSafetyMode.PUBLICATION -> {

        val b = kotlin.LazyThreadSafetyMode.PUBLICATION

        a = kotlin.lazy(b, initializer)

      }

      LazyThreadSafetyMode.NONE -> {

        val b = kotlin.LazyThreadSafetyMode.NONE

        a = kotlin.lazy(b, initializer)

      }

      else -> throw NoWhenBranchMatchedException()

    }

    return a

}

fun ViewBuilder<*, *>.initPlugin (block: AlertModule.() -> Unit): Unit {

    // Like initScroller and initView, this creates a fresh child and applies block to it through
    // addChild.
    this.addChild(AlertModule(), block)

    return

}

fun <T> asSingletonList (o1: T): List<T> {

    val a = java.util.Collections.singletonList(o1)

    return a

}

fun Clickable.src (s: String, z1: Boolean = false): Clickable {

    // Throws ClassCastException unless the receiver is an ImageView.
    val g1 = this as ImageView

    g1.setSrc(s, z1)

    return g1

}

fun charEquals(c1: Char, c2: Char, z1: Boolean): Boolean {

    if (c1 == c2) return true;

    if (! z1) return false;

    // With z1 set, both the upper-case and lower-case forms are compared, which catches characters
    // whose case mapping differs in only one direction.
    return java.lang.Character.toUpperCase(c1) == java.lang.Character.toUpperCase(c2) || java.lang.Character.toLowerCase(c1) == java.lang.Character.toLowerCase(c2)

}

fun getQueryParam(url: String, key: String): String {

    var i: Int = -1

    // Only the first '?' counts, so a later '?' becomes part of a value.
    for ((index, char) in url.withIndex()) {

        if (char == '?') {

            i = index

            break

        }

    }

    when (i) {

      -1 -> return ""
      else -> {}

    }

    val query = url.substring(i + 1)

    // Pairs that split into anything other than exactly two parts are skipped, such as "a" or
    // "a=b=c". The first matching key wins, and values are not percent-decoded. For example,
    // "p?x=1&y=2" with key "y" gives "2".
    for (param in query.split("&")) {

        val pair = param.split("=")

        if (pair.size != 2) continue

        val k = pair[0]

        val v = pair[1]

        if (key == k) return v

    }

    // A missing key and an empty value both give "".
    return ""

}

fun ViewBuilder<*, *>.initView(block: TextView2.() -> Unit): Unit {

    this.addChild(TextView2(), block)

    return

}

fun toJsonArray (list: List<Any?>): JsonArray {

    val array = JsonArray()

    for (v in list) {

        if (v is Int) array.items.add(v as Int)
        else if (v is Long) array.items.add(v as Long)
        else if (v is Float) array.items.add(v as Float)
        else if (v is Double) array.items.add(v as Double)
        else if (v is String) array.items.add(v as String)
        else if (v is Boolean) array.items.add(v as Boolean)
        else if (v is Map<*, *>) {

            val obj = toJsonObject(v as Map<String, Any?>)

            array.items.add(obj)

        } else if (v is List<*>) {

            val obj = toJsonArray(v as List<Any?>)

            array.items.add(obj)

        } else array.items.add(null)

    }

    return array

}

fun ViewBuilder<*, *>.collectChildren (): List<ViewNode<*, *>> {

    val out = ArrayList<ViewNode<*, *>>()

    val c1 = NodeCollector(out)

    // The list is filled only through the collector during visit, and that same list is returned.
    this.visit(c1)

    return out

}

fun captureSnapshot (pagerId: String, value: Int, callback: () -> Unit): String {

    val f = SnapshotCallback(callback)

    val obj = PagerCallbacks.instance
    // The id returned here is both sent along with value to the native side and returned to the
    // caller.
    val cb = obj.registerFunction(pagerId, f)

    val r: Int = value

    val br = NativeBridge2.instance

    br.sendCall(pagerId, r.toFloat(), cb)

    return cb

}

fun ViewNode<*, *>.isDisposed (): Boolean {

    return false;

}

fun JsonObject.toQueryString (): String {

    val iterator = this.map.keys.iterator()

    val queryBuilder = StringBuilder()

    while (iterator.hasNext()) {

        val name = iterator.next()

        val value = this.optString(name)

        // The separator is added before every pair except the first. Names and values are appended
        // without encoding, in the map's key order.
        if (queryBuilder.length > 0) queryBuilder.append("&")

        queryBuilder.append(name)

        queryBuilder.append("=")

        queryBuilder.append(value)

    }

    return queryBuilder.toString()

}
