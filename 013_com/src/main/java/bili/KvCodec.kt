@file:JvmMultifileClass
@file:JvmName("DanmakuSettingsKt")

package bili

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.lang.ref.WeakReference

/*
 * The key-value store's file helpers and value codec, as KeyValueStore, FieldKind, LazyValue,
 * KvSizes and the value writers (IntArrayWriter, SetWriter, ...) call them.
 *
 * A value is its tag (a varint) and then its body; the sizes are the ones KvSizes.valueSize
 * counts. The writers of this package give the tags 17 int[], 18 boolean, 22 float, 23 float[],
 * 24 byte, 25 byte[], 26 short, 27 short[], 29 double[], 31 char[], 65 set, and 64 is the string
 * tag; the other types follow their pattern (the array of a type is its tag + 1).
 */
private const val TAG_NULL = 0
/**
 * Scalar tags count up from 16, and each array tag is one above its element tag. Object tags start
 * at 64. These numbers are stored in files, so changing one makes existing files unreadable.
 */
private const val TAG_INT = 16
private const val TAG_INT_ARRAY = 17
private const val TAG_BOOLEAN = 18
private const val TAG_BOOLEAN_ARRAY = 19
private const val TAG_LONG = 20
private const val TAG_LONG_ARRAY = 21
private const val TAG_FLOAT = 22
private const val TAG_FLOAT_ARRAY = 23
private const val TAG_BYTE = 24
private const val TAG_BYTE_ARRAY = 25
private const val TAG_SHORT = 26
private const val TAG_SHORT_ARRAY = 27
private const val TAG_DOUBLE = 28
private const val TAG_DOUBLE_ARRAY = 29
private const val TAG_CHAR = 30
private const val TAG_CHAR_ARRAY = 31
private const val TAG_STRING = 64
private const val TAG_SET = 65
private const val TAG_ARRAY = 66
private const val TAG_STRING_ARRAY = 67
private const val TAG_MAP = 68

/** Header of a store file: magic, protocol code, stamp, data size; entries start at 28. */
private const val MAGIC = 1112298320

/**
 * Writes seven bits per byte, low bits first, with the high bit set on every byte but the last.
 * For example, 300 is written as 0xAC 0x02. A negative int always takes five bytes, because ushr
 * shifts in zeros.
 */
fun writeVarint(buffer: ByteBufferBase, value: Int) {
    var v = value
    while (v and 0x7F.inv() != 0) {
        buffer.putByte(((v and 0x7F) or 0x80).toByte())
        v = v ushr 7
    }
    buffer.putByte(v.toByte())
}

fun readVarint(buffer: ByteBufferBase): Int {
    var result = 0
    var shift = 0
    // Reads at most five bytes (shifts 0 to 28). A longer run throws instead of reading on.
    while (shift < 35) {
        val b = buffer.getByte().toInt()
        result = result or ((b and 0x7F) shl shift)
        if (b and 0x80 == 0) return result
        shift += 7
    }
    throw IllegalArgumentException("Malformed varint")
}

/**
 * This is the UTF-8 byte count, not the char count: "é" is 2 bytes but 1 char.
 */
fun encodedLength(value: String): Int = value.toByteArray(Charsets.UTF_8).size

/** A varint length and that many bytes. */
fun readBytes(buffer: ByteBufferBase): ByteArray {
    val length = readVarint(buffer)
    // A five-byte varint can decode to a negative number. It is refused before the array is
    // allocated.
    if (length < 0) throw IllegalArgumentException("Illegal length: $length")
    val bytes = ByteArray(length)
    buffer.getBytes(bytes)
    return bytes
}

private fun writeString(buffer: ByteBufferBase, value: String) {
    val bytes = value.toByteArray(Charsets.UTF_8)
    writeVarint(buffer, bytes.size)
    buffer.putBytes(bytes)
}

/**
 * Little-endian: bytes[index] is the lowest byte. The "and 0xff" stops a negative byte from
 * sign-extending over the higher bytes.
 */
fun readIntLE(bytes: ByteArray, index: Int): Int =
    (bytes[index].toInt() and 0xff) or ((bytes[index + 1].toInt() and 0xff) shl 8) or
        ((bytes[index + 2].toInt() and 0xff) shl 16) or ((bytes[index + 3].toInt() and 0xff) shl 24)

/**
 * The low word is masked so its sign bit does not fill the high word.
 */
fun readLongLE(bytes: ByteArray, index: Int): Long =
    (readIntLE(bytes, index).toLong() and 0xffffffffL) or (readIntLE(bytes, index + 4).toLong() shl 32)

/**
 * The default length is the rest of the array after offset.
 */
@JvmOverloads
fun wrap(bytes: ByteArray, offset: Int = 0, length: Int = bytes.size - offset): ByteBufferBase =
    ArrayByteBuffer(bytes, offset, length)

/**
 * Each value is its tag followed by its body. Maps recurse, so an unsupported key or value throws
 * partway through and leaves a partial value in the buffer.
 */
fun writeValue(buffer: ByteBufferBase, value: Any?) {
    when (value) {
        // Null is the tag 0 with no body.
        null -> writeVarint(buffer, TAG_NULL)
        is String -> { writeVarint(buffer, TAG_STRING); writeString(buffer, value) }
        is Int -> { writeVarint(buffer, TAG_INT); buffer.putInt(value) }
        is Boolean -> SetFlagAction(value).invoke(buffer)
        is Byte -> ByteSetter(value).invoke(buffer)
        is Short -> ShortPropertySetter(value).invoke(buffer)
        is Long -> { writeVarint(buffer, TAG_LONG); buffer.putLong(value) }
        is Float -> TextSizeApplier(value).invoke(buffer)
        is Double -> { writeVarint(buffer, TAG_DOUBLE); buffer.putDouble(value) }
        is Char -> { writeVarint(buffer, TAG_CHAR); buffer.putShort(value.code.toShort()) }
        is IntArray -> IntArrayWriter(value).invoke(buffer)
        is ByteArray -> ByteArrayWriter(value).invoke(buffer)
        is BooleanArray -> { writeVarint(buffer, TAG_BOOLEAN_ARRAY); writeVarint(buffer, value.size); value.forEach { buffer.putBoolean(it) } }
        is LongArray -> { writeVarint(buffer, TAG_LONG_ARRAY); writeVarint(buffer, value.size); value.forEach { buffer.putLong(it) } }
        is ShortArray -> ShortArrayWriter(value).invoke(buffer)
        is FloatArray -> FloatArrayWriter(value).invoke(buffer)
        is DoubleArray -> DoubleArrayWriter(value).invoke(buffer)
        is CharArray -> WriteCharArrayField(value).invoke(buffer)
        is Array<*> -> if (value.javaClass.componentType == String::class.java) {
            // Only arrays whose runtime component type is String take this path. Elements must be
            // non-null, or the cast throws.
            writeVarint(buffer, TAG_STRING_ARRAY)
            writeVarint(buffer, value.size)
            value.forEach { writeString(buffer, it as String) }
        } else {
            ArrayWriter(value as Array<Any?>).invoke(buffer)
        }
        is Set<*> -> SetWriter(value).invoke(buffer)
        is Map<*, *> -> {
            // Writes the count, then each key followed by its value, each as a full tagged value.
            writeVarint(buffer, TAG_MAP)
            writeVarint(buffer, value.size)
            for ((k, v) in value) { writeValue(buffer, k); writeValue(buffer, v) }
        }
        else -> throw IllegalArgumentException("Unsupported type: " + value.javaClass.name)
    }
}

/** Reads one value written by writeValue. */
fun ByteBufferBase.read(): Any? {
    val buffer = this
    // An unknown tag throws, because there is then no way to find where the body ends.
    return when (val tag = readVarint(buffer)) {
        TAG_NULL -> null
        TAG_STRING -> String(readBytes(buffer), Charsets.UTF_8)
        TAG_INT -> buffer.getInt()
        TAG_BOOLEAN -> buffer.getBoolean()
        TAG_BYTE -> buffer.getByte()
        TAG_SHORT -> buffer.getShort()
        TAG_LONG -> buffer.getLong()
        TAG_FLOAT -> buffer.getFloat()
        TAG_DOUBLE -> buffer.getDouble()
        // Sign extension of the short is cut off again by toChar, so chars above 0x7FFF come back
        // whole.
        TAG_CHAR -> buffer.getShort().toInt().toChar()
        TAG_INT_ARRAY -> IntArray(count(buffer)) { buffer.getInt() }
        TAG_BYTE_ARRAY -> ByteArray(count(buffer)).also { buffer.getBytes(it) }
        TAG_BOOLEAN_ARRAY -> BooleanArray(count(buffer)) { buffer.getBoolean() }
        TAG_LONG_ARRAY -> LongArray(count(buffer)) { buffer.getLong() }
        TAG_SHORT_ARRAY -> ShortArray(count(buffer)) { buffer.getShort() }
        TAG_FLOAT_ARRAY -> FloatArray(count(buffer)) { buffer.getFloat() }
        TAG_DOUBLE_ARRAY -> DoubleArray(count(buffer)) { buffer.getDouble() }
        TAG_CHAR_ARRAY -> CharArray(count(buffer)) { buffer.getShort().toInt().toChar() }
        TAG_STRING_ARRAY -> Array(count(buffer)) { String(readBytes(buffer), Charsets.UTF_8) }
        // Each element is a full tagged value, read in written order.
        TAG_ARRAY -> arrayOfNulls<Any>(count(buffer)).also { for (i in it.indices) it[i] = buffer.read() }
        // LinkedHashSet keeps the written order. Duplicate elements collapse into one.
        TAG_SET -> LinkedHashSet<Any?>().also { set -> repeat(count(buffer)) { set.add(buffer.read()) } }
        // map[k] = v evaluates the key before the value, matching the write order. A repeated key
        // keeps its last value.
        TAG_MAP -> LinkedHashMap<Any?, Any?>().also { map -> repeat(count(buffer)) { map[buffer.read()] = buffer.read() } }
        else -> throw IllegalArgumentException("Unknown tag: $tag")
    }
}

/**
 * Refuses a negative count before it is used as an array size.
 */
private fun count(buffer: ByteBufferBase): Int {
    val n = readVarint(buffer)
    if (n < 0) throw IllegalArgumentException("Illegal size: $n")
    return n
}

/** One V1_1 entry: the key's bytes and the value's bytes, each after its varint length. */
fun writeEntry(buffer: ByteBufferBase, key: String, value: LazyValue) {
    // The value's size is written before the value. KvSizes.valueSize must match the bytes
    // writeValue produces, or the following entries are misread.
    writeString(buffer, key)
    // getValue is called once, so the size and the body come from the same value.
    val v = value.getValue()
    writeVarint(buffer, KvSizes.valueSize(v))
    writeValue(buffer, v)
}

/**
 * The result is at least one page, otherwise rounded up to whole pages. For example, with a
 * 4096-byte page, 100 becomes 4096 and 5000 becomes 8192.
 */
fun roundUpToAlignment(size: Int): Int {
    val page = MapByteBuffer.PAGE_SIZE
    return if (size <= page) page else (size + page - 1) / page * page
}

/** The high half of a stamp counts rewrites, the low half the appends since. */
fun nextStamp(stamp: Long, rewrite: Boolean): Long =
    if (rewrite) ((stamp ushr 32) + 1) shl 32 else stamp + 1

/** Writes a fresh header for an empty data area and returns it. */
fun rebuildMeta(buffer: ByteBufferBase): MetaInfo {
    // Starts a new rewrite count and clears the append count: stamp 0x2_00000005 becomes
    // 0x3_00000000. A size of 28 is the header alone, so the data area is empty.
    val meta = MetaInfo(FieldKind.V1_1, nextStamp(buffer.getLongAt(8), true), 28)
    // Layout: magic at 0, protocol code at 4, stamp at 8, data size at 16.
    buffer.putIntAt(0, MAGIC)
    buffer.putIntAt(4, meta.protocol.code)
    buffer.putLongAt(8, meta.stamp)
    buffer.putIntAt(16, meta.size)
    return meta
}

fun openMapFile(file: File, readOnly: Boolean): MappedFile {
    // Creates missing parent directories first. parentFile is null for a bare file name, and then
    // this step is skipped.
    file.parentFile?.mkdirs()
    return RandomAccessStorage(file.path, readOnly)
}

/** One store per file in this process, shared while anything holds it. */
@JvmOverloads
fun openStore(file: File, multiProcess: Boolean, size: Int = MapByteBuffer.PAGE_SIZE): KeyValueStore {
    // Keyed by the canonical file, so two paths to the same file share one store.
    val key = file.canonicalFile
    synchronized(KeyValueStore.instances) {
        // A reference that was cleared falls through, and a new store replaces it.
        KeyValueStore.instances[key]?.get()?.let { return it }
        val store = KeyValueStore(key, multiProcess, size)
        // Held weakly, so the entry lets the store go once no caller holds it.
        KeyValueStore.instances[key] = WeakReference(store)
        return store
    }
}

private val openPreferences = HashMap<String, WeakReference<SharedPreferences>>()

/** The preferences kept in "blkv/<name>.blkv" under the app's files directory. */
fun getPreferences(context: Context, name: String, multiProcess: Boolean): SharedPreferences {
    // Falls back to the given context when applicationContext is null.
    val appContext = context.applicationContext ?: context
    val file = File(File(appContext.filesDir, "blkv"), "$name.blkv")
    synchronized(openPreferences) {
        // Returns the live instance for this path. A cleared reference is replaced below.
        openPreferences[file.path]?.get()?.let { return it }
        val prefs = BlkvPrefsFactory(PrefsMode.DEFAULT, multiProcess, context, null, appContext, file).invoke()
            as SharedPreferences
        openPreferences[file.path] = WeakReference(prefs)
        return prefs
    }
}

/** The open preferences kept in that file ("<name>.blkv") in this process, if any. */
fun openedPreferences(fileName: String?): SharedPreferences? = synchronized(openPreferences) {
    // Matches on file name only. If two directories hold the same name, which one is returned is
    // not defined, since HashMap order is not defined. Returns null when none is open or the
    // preferences were collected.
    openPreferences.entries.firstOrNull { File(it.key).name == fileName }?.value?.get()
}
