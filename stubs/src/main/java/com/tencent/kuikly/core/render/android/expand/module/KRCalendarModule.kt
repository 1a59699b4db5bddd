// Stand-in for the page framework's host calendar module (com.tencent.kuikly render, Android): the
// time of a calendar (0: now, by the host's clock) after its operations, and formatting a time.
package com.tencent.kuikly.core.render.android.expand.module

import android.os.SystemClock
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import com.tencent.kuikly.core.render.android.export.KuiklyRenderCallback
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class KRCalendarModule : KuiklyRenderBaseModule() {
    override fun call(method: String, params: String?, callback: KuiklyRenderCallback?): Any? {
        val args = JSONObject(params ?: "{}")
        return when (method) {
            "method_get_time_in_millis" -> {
                val time = args.optLong("timeMillis")
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = if (time > 0) time else now()
                val operations = JSONArray(args.optString("operations", "[]"))
                for (i in 0 until operations.length()) {
                    val op = JSONObject(operations.getString(i))
                    if (op.optString("opt") == "set") {
                        calendar.set(op.optInt("field"), op.optInt("value"))
                    } else {
                        calendar.add(op.optInt("field"), op.optInt("value"))
                    }
                }
                calendar.timeInMillis.toString()
            }
            "method_format" -> SimpleDateFormat(args.optString("format"), Locale.US).format(Date(args.optLong("timeMillis")))
            else -> null
        }
    }

    companion object {
        /** The wall-clock time at boot; now is that plus the time since boot, the host's clock. */
        private val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()

        fun now(): Long = bootTime + SystemClock.elapsedRealtime()
    }
}
