/*
 * Parses a response string into its error text, result code, sequence number and list of decoded
 * messages, returning null for empty input or any parse failure. Message entries are built one by
 * one through Message.fromJson, and entries that fail are dropped.
 */
package com.tencent.tga.liveplugin.live.common.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

data class MessageItem(
    val err_msg: String,
    val message_list: List<Message>,
    val result: Int,
    val seq: Long) {

    companion object {
        private const val TAG = "MessageItem"

        @JvmStatic
        fun fromJson(jsonStr: String?): MessageItem? {
            // Null or empty input returns null without logging.
            return if (jsonStr.isNullOrEmpty()) {
                null
            } else {
                try {
                    // Malformed JSON throws here and is caught below, which logs it and returns
                    // null.
                    val jsonObject = JSONObject(jsonStr)
                    val err_msg = jsonObject.optString("err_msg", "")
                    val message_list = parseMessageList(jsonObject.optJSONArray("message_list"))
                    // A missing result gives -1, distinct from a server-sent 0.
                    val result = jsonObject.optInt("result", -1)
                    val seq = jsonObject.optLong("seq", 0)
                    MessageItem(err_msg, message_list, result, seq)
                } catch (e: Throwable) {
                    TMELog.e(TAG, "Failed to parse JSON", e)
                    null
                }
            }
        }

        private fun parseMessageList(jsonArray: JSONArray?): List<Message> {
            val messageList = mutableListOf<Message>()
            // A missing "message_list" leaves the returned list empty.
            jsonArray?.let {
                for (i in 0 until it.length()) {
                    // A non-object entry gives null here, which Message.fromJson turns into null,
                    // so that entry is skipped.
                    val jsonObject = it.optJSONObject(i)
                    Message.fromJson(jsonObject)?.let { message ->
                        messageList.add(message)
                    }
                }
            }
            return messageList
        }
    }
}
