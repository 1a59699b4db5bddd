/*
 * Models a single message with content text and a type code, built from a JSON object; a null
 * object gives null.
 */
package com.tencent.tga.liveplugin.live.common.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class Message(
    val message_content: String,
    val message_type: Int
) {

    companion object {
        private const val TAG = "Message"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): Message? {
            return if (jsonObject == null) {
                null
            } else {
                try {
                    // Missing fields default to empty content and type 0, so even an empty object
                    // yields a Message.
                    val message_content = jsonObject.optString("message_content", "")
                    val message_type = jsonObject.optInt("message_type", 0)
                    Message(message_content, message_type)
                } catch (e: Throwable) {
                    TMELog.e(TAG, "Failed to parse JSON", e)
                    null
                }
            }
        }
    }
}
