/*
 * Holds one operation-slot entrance read from a JSON object, keeping three flags as Long values
 * that the boolean helpers report as true only when the value is exactly 1. fromJson fills every
 * field with optString or optLong defaults, so missing keys give empty strings or 0, and any
 * thrown error is logged and returns null.
 */
package com.tencent.tga.liveplugin.live.operation.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

class OperativeSlotBean {
    var entrance_id = ""
    var entrance_pic_url = ""
    var entrance_title = ""
    var jump_url = ""
    var is_on: Long = 0
    var is_full_show: Long = 0
    var is_active: Long = 0
    var active_pic_url = ""
    var entrance_schema = ""

    /**
     * Only exactly 1 counts as on; values such as 0, 2 or -1 all read as off, and the same holds
     * for the other two helpers.
     */
    fun isOn():Boolean = is_on == 1L
    fun isFullShow():Boolean = is_full_show == 1L
    fun isActive():Boolean = is_active == 1L

    companion object {
        private const val TAG = "OperativeSlotBean"

        /**
         * Lets Java callers use OperativeSlotBean.fromJson without going through Companion.
         */
        @JvmStatic
        fun fromJson(
            jsonObject: JSONObject?
        ): OperativeSlotBean? {
            // A null object returns null straight away, without logging.
            if (jsonObject == null) return null
            return try {
                OperativeSlotBean().apply {
                    entrance_id = jsonObject.optString("entrance_id", "")
                    entrance_pic_url = jsonObject.optString("entrance_pic_url", "")
                    entrance_title = jsonObject.optString("entrance_title", "")
                    jump_url = jsonObject.optString("jump_url", "")
                    is_on = jsonObject.optLong("is_on", 0)
                    is_full_show = jsonObject.optLong("is_full_show", 0)
                    is_active = jsonObject.optLong("is_active", 0)
                    active_pic_url = jsonObject.optString("active_pic_url", "")
                    entrance_schema = jsonObject.optString("entrance_schema", "")
                }
            } catch (e: Throwable) {
                TMELog.e(TAG, "Failed to parse JSON", e)
                null
            }
        }

    }
}
