@file:JvmMultifileClass
@file:JvmName("DanmakuSettingsKt")

package bili

import java.security.MessageDigest
import java.util.SortedMap

/**
 * The query of a signed request: the parameters in key order, "k=v" joined by "&", then "&sign="
 * and the MD5 (lower-case hex) of that query followed by the app secret.
 */
fun buildSignedQuery(params: SortedMap<String, String>, secret: String): String {
    // Keys and values are URL-encoded as UTF-8, so a space becomes "+". The order is the sorted
    // map's order.
    val query = params.entries.joinToString("&") { (k, v) ->
        java.net.URLEncoder.encode(k, "UTF-8") + "=" + java.net.URLEncoder.encode(v, "UTF-8")
    }
    // For {a=1, b=2} and secret s, this hashes "a=1&b=2s".
    val digest = MessageDigest.getInstance("MD5").digest((query + secret).toByteArray())
    // Each byte becomes two lower-case hex digits, 32 characters in all.
    return query + "&sign=" + digest.joinToString("") { "%02x".format(it) }
}

/** Closes the resource, ignoring any failure; null is ignored. */
fun closeQuietly(closeable: java.io.Closeable?) {
    try {
        // Only exceptions are swallowed; errors still propagate.
        closeable?.close()
    } catch (ignored: Exception) {
    }
}
