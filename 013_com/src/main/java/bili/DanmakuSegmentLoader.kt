/*
 * Fetches one danmaku segment with a blocking HTTP GET and wraps its element array in a
 * DanmakuDocument. It builds a one-off OkHttp client with its own timeouts and gathers sorted
 * query parameters from AppInfoProvider.delegate plus a seconds timestamp. The parameters are
 * signed with the delegate's secret through buildSignedQuery. The JSON reply yields data.elems
 * unless data.closed is true, and any failure is logged and gives null, so callers must treat null
 * as "no segment".
 */
package bili

import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.io.IOException
import java.util.concurrent.TimeUnit

object DanmakuSegmentLoader {
    private const val DOCUMENT_HELPER_TAG = "DanmakuDocumentHelper"
    /**
     * The getter reads the system property on every access, so setting game.server at runtime
     * changes the host for later requests.
     */
    private val DANMAKU_URL get() = System.getProperty("game.server", "https://app.bilibili.com") + "/x/thirdsdk/dm/seg?"

    @JvmStatic
    fun requestSegment(pid: Long, oid: Long, type: Int, segmentIndex:Long): DanmakuDocument? {
        // Only positive segment indexes are requested; zero or a negative index returns null
        // before any network work.
        if (segmentIndex <= 0) {
            BLog.w(DOCUMENT_HELPER_TAG, "danmaku index illegal,index：$segmentIndex");
            return null
        }
        BLog.i(DOCUMENT_HELPER_TAG, "request danmaku,pid:$pid,oid:$oid")
        val unit = TimeUnit.SECONDS
        // newBuilder keeps the shared client's settings, and the timeouts and retry flag set here
        // apply only to this derived client.
        val builder = OkHttpClientWrapper.get().newBuilder()
            .connectTimeout(10L, unit).readTimeout(30L, unit).writeTimeout(20L, unit)
        builder.retryOnConnectionFailure(true)
        val okHttpClient = builder.build()
        // sortedMapOf orders keys alphabetically, so the signed query sees a stable order, and
        // "ts" added later still sorts into place. A missing delegate sends empty strings.
        val params = sortedMapOf(
            "pid" to pid.toString(),
            "oid" to oid.toString(),
            "type" to type.toString(),
            "segment_index" to segmentIndex.toString(),
            "mobi_app" to AppInfoProvider.delegate?.getMobiApp().orEmpty(),
            "sdk_version" to AppInfoProvider.delegate?.getVersionName().orEmpty(),
            "sdk_identifier" to AppInfoProvider.delegate?.getPackageName().orEmpty(),
            "device" to AppInfoProvider.delegate?.getDevice().orEmpty(),
            "platform" to AppInfoProvider.delegate?.getPlatform().orEmpty(),
            "appkey" to AppInfoProvider.delegate?.getAppKey().orEmpty()
        )
        try {
            // Keeping the first 10 digits of the 13-digit millisecond string gives the same result
            // as dividing by 1000. If the string were shorter, substring would throw and ts would
            // simply be left out.
            val timeStampSec = System.currentTimeMillis().toString().substring(0, 10)
            params["ts"] = timeStampSec
        } catch (ignored: Exception) {
        }
        val url = DANMAKU_URL + buildSignedQuery(params, AppInfoProvider.delegate?.getSecret().orEmpty())
        val request: Request = Request.Builder().url(url).get().build()
        var elements: JSONArray? = null
        try {
            val response = okHttpClient.newCall(request).execute()
            var errorMessage: String? = null
            // A Content-Length of zero or less, or a missing body, is turned into an IOException
            // that the catch below logs. A non-numeric header throws NumberFormatException and
            // ends the same way.
            if (response.headers.values("Content-Length").size > 0 && Integer.parseInt(response.headers.values("Content-Length")[0]) <= 0) {
                errorMessage = "content-length is 0!"
            } else if (response.body == null) {
                errorMessage = "the body of response is null!"
            } else {
                errorMessage = null
            }
            errorMessage?.let {
                throw IOException(errorMessage)
            }
            // An empty or absent body string leaves elements null, so the method returns null
            // without logging an error.
            val body = response.body?.string()
            if (!body.isNullOrEmpty()) {
                val dataJson: JSONObject = JSONObject(body)
                if (dataJson.has("data")) {
                    val data = dataJson.getJSONObject("data")
                    // A missing closed flag counts as open. When closed is true, elements stays
                    // null even if elems is present.
                    if (!data.has("closed") || !data.getBoolean("closed")) {
                        elements = if (data.has("elems")) data.getJSONArray("elems") else elements
                    }
                }
            }
        } catch (e: Exception) {
            // Network, parsing and JSON errors all land here, and the method then returns null.
            BLog.e(DOCUMENT_HELPER_TAG, e.toString() + " load new danmaku error :" + e.message);
        }
        if (elements != null) {
            BLog.i(DOCUMENT_HELPER_TAG, "danmaku segment resolve success")
            val newCurDocument = DanmakuDocument()
            // The raw JSONArray is stored under its segment index, so the returned document holds
            // just this one segment.
            newCurDocument.segmentJson.put(segmentIndex, elements)
            return newCurDocument
        }
        return null
    }
}
