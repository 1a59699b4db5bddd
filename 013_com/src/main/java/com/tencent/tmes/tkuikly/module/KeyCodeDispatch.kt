/*
 * Passes each non-null key event to the Kuikly page as a "handleKeyCodeEvent" event, then checks
 * it against a filter list. The list starts as Enter and Delete for any action, and register
 * replaces it from JSON. handleKeyCodeEvent returns false for listed keys and true for all others.
 */
package com.tencent.tmes.tkuikly.module

import android.content.Context
import android.view.KeyEvent
import com.tencent.kuikly.core.render.android.expand.module.sendKuiklyEvent
import org.json.JSONObject

private const val TAG = "KeyCodeDispatch"

class KeyCodeDispatch {
    /**
     * The entries default to action -1, so both down and up events match until register replaces
     * the list.
     */
    private val keyCodeList = mutableListOf<KeyCodeInfo>(KeyCodeInfo(KeyEvent.KEYCODE_ENTER), KeyCodeInfo(KeyEvent.KEYCODE_DEL))
    
    private data class KeyCodeInfo(val keyCode: Int, val action: Int = -1)

    /**
     * 处理按键事件
     */
    fun handleKeyCodeEvent(context: Context, event: KeyEvent?, pageInstanceId: String): Boolean {
        // A null event is neither sent nor filtered.
        if(event == null) {
            return false
        }
        // The event is sent before the filter check, so a filtered key still reaches the page and
        // only the return value changes.
        sendKuiklyEvent(context, "handleKeyCodeEvent",converTouchEvent2JSONObject(pageInstanceId,event))

        // 检查当前按键是否在过滤列表中
        val isFiltered = keyCodeList.find { keyCodeInfo ->
            // 按键码匹配，且（不限制事件类型或事件类型匹配）
            event.keyCode == keyCodeInfo.keyCode &&
                    (keyCodeInfo.action == -1 || event.action == keyCodeInfo.action)
        } != null

        // 不在过滤列表中时返回 true
        return !isFiltered
    }

    /**
     * 注册按键过滤列表
     * @param params 格式: {"keyCodeInfos": [{"keyCode": 66, "action": 0}, {"keyCode": 67}]}
     * keyCode: 按键码（KeyEvent.KEYCODE_*）
     * action: 事件类型（0=ACTION_DOWN, 1=ACTION_UP, 不传或-1=处理所有类型）
     */
    fun register(params: String?) {
        if (params.isNullOrEmpty()) {
            return
        }

        try {
            // The list is cleared before parsing. Input such as {"foo":1}, or a parse error,
            // therefore leaves the list empty or holding only the items added before the failure.
            keyCodeList.clear()

            val jsonObject = JSONObject(params)
            val jsonArray = jsonObject.optJSONArray("keyCodeInfos")
                ?: return

            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.optJSONObject(i)
                item?.let {
                    // A missing keyCode becomes 0 through optInt. A missing action becomes -1,
                    // which matches every action.
                    val keyCode = it.optInt("keyCode")
                    val action = it.optInt("action", -1)
                    keyCodeList.add(KeyCodeInfo(keyCode, action))
                }
            }
        } catch (e: Throwable) {
            // 捕获所有异常，避免崩溃
        }
    }

    /**
     * Returns an empty object when event is null.
     */
    private fun converTouchEvent2JSONObject(pageInstanceId: String, event: KeyEvent?): JSONObject {
        val json = JSONObject()
        event?.let {
            json.put("pageInstanceId", pageInstanceId)
            json.put("action", it.action)
            json.put("keyCode", it.keyCode)
        }
        return json
    }
}
