@file:JvmMultifileClass
@file:JvmName("DanmakuSettingsKt")

package bili

import android.content.Context
import android.net.ConnectivityManager
import android.os.Parcel
import com.google.protobuf.MapFieldLite
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** An event as stored in the report database. */
fun encode(event: TrackerRequest): ByteArray {
    // The Parcel goes back to the pool in finally, even when writing throws.
    val parcel = Parcel.obtain()
    try {
        event.writeToParcel(parcel, 0)
        return parcel.marshall()
    } finally {
        parcel.recycle()
    }
}

fun decode(data: ByteArray): TrackerRequest {
    val parcel = Parcel.obtain()
    try {
        parcel.unmarshall(data, 0, data.size)
        // unmarshall leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0)
        return TrackerRequest.CREATOR.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}

/**
 * The body of one report request: an EventBatch with an entry per event (the event id as its
 * value; the extras and the event's header fields as attributes), gzipped when the batch says so.
 */
@Throws(NeuronException::class)
fun encode(collection: ItemList): ByteArray {
    try {
        val batch = EventBatch()
        // Capacity for all items is set once, before the loop.
        batch.entries = batch.entries.mutableCopyWithCapacity(collection.items.size)
        for (event in collection.items) {
            val item = EventBatch.EventItem()
            item.value = event.path ?: ""
            val attributes: MapFieldLite<String, String> = MapFieldLite.emptyMapField<String, String>().mutableCopy()
            // Headers with a null key or value are skipped. The fixed attributes below are set
            // afterwards, so they replace any header with the same name.
            event.headers.forEach { (k, v) -> if (k != null && v != null) attributes[k] = v }
            // Null strings become empty strings, since map values must be non-null.
            attributes["log_id"] = event.host ?: ""
            attributes["sn"] = event.requestId.toString()
            attributes["ctime"] = event.createdAt.toString()
            attributes["category"] = event.type.toString()
            attributes["session_id"] = event.extra ?: ""
            attributes["pid"] = event.flags.toString()
            item.attributes = attributes
            batch.entries.add(item)
        }
        val bytes = batch.toByteArray()
        // When enabled is false, the plain bytes are returned. Otherwise they are gzipped.
        if (!collection.enabled) {
            return bytes
        }
        val out = ByteArrayOutputStream()
        // use closes the gzip stream, which writes its trailer before the bytes are taken.
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    } catch (e: Exception) {
        // Any failure becomes a NeuronException carrying 2001 and the number of items in the
        // batch.
        throw NeuronException(e.message, 2001, collection.items.size)
    }
}

/** The extras of an internal-failure track event. */
fun toTrackMessage(exception: NeuronException): Map<String, String> =
    mapOf("code" to exception.code.toString(), "sub_code" to exception.subCode.toString(), "message" to (exception.message ?: ""))

/** Whether the active network is a mobile one. */
fun isMobileNetwork(): Boolean {
    // A missing context, service or active network counts as not mobile.
    val context = NeuronManager.getInstance().context ?: return false
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val info = manager.activeNetworkInfo ?: return false
    return info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
}

fun writeStringMap(parcel: Parcel, map: Map<String, String>) {
    // Writes the count, then key and value pairs, in the order readStringMap reads them.
    parcel.writeInt(map.size)
    for ((k, v) in map) {
        parcel.writeString(k)
        parcel.writeString(v)
    }
}

fun readStringMap(parcel: Parcel, into: MutableMap<String, String>) {
    repeat(parcel.readInt()) {
        val k = parcel.readString()
        val v = parcel.readString()
        // Pairs with a null key or value are read but dropped, so the map can end up smaller than
        // the count.
        if (k != null && v != null) into[k] = v
    }
}
