/*
 * Carries operate-card commands to an OperateCardView through TGARouter. The static helpers send a
 * numeric type plus arguments, addressed by the view and event class names, and execute, on an
 * event bound to a view, applies them. Layout commands update one field of view.layoutInfo and
 * call changeLayoutParams only when the value actually changes. show decodes a JSON byte payload
 * into OperateCardData before sending it, and dismiss sends no arguments.
 */
package com.tencent.tga.liveplugin.live.operateCard

import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tme.log.TMELog

import org.json.JSONObject

class OperateCardEvent(private val view: OperateCardView) : BaseEvent() {

    /**
     * Dispatches on type. params[0] must be an Int for the two height commands, a Boolean for
     * IS_FULL and an OperateCardData for SHOW, or the cast throws. An unknown or null type does
     * nothing, and every path returns null.
     */
    override fun execute(type: Int?, vararg params: Any): Any? {
        when (type) {
            CONTROLLER_VIEW_CHANGE -> {
                // Skipping equal values avoids a needless relayout: two controllerViewChange(120)
                // calls relayout once.
                if (view.layoutInfo.controllerHeight == (params[0] as Int)) {
                    return null
                }
                view.layoutInfo.controllerHeight = (params[0] as Int)
                view.changeLayoutParams()
            }
            GIFT_BATTLE_VIEW_CHANGE -> {
                if (view.layoutInfo.giftBattleHeight == (params[0] as Int)) {
                    return null
                }
                view.layoutInfo.giftBattleHeight = (params[0] as Int)
                view.changeLayoutParams()
            }
            IS_FULL -> {
                if (view.layoutInfo.isFull == (params[0] as Boolean)) {
                    return null
                }
                view.layoutInfo.isFull = (params[0] as Boolean)
                view.changeLayoutParams()
            }
            SHOW -> {
                view.show(params[0] as OperateCardData)
            }
            DISMISS -> {
                view.dismiss()
            }
        }
        return null
    }

    companion object {
        private const val TAG = "OperateCard:Event"
        /**
         * Type codes shared by the helpers and execute; they must stay distinct.
         */
        private const val CONTROLLER_VIEW_CHANGE = 1
        private const val GIFT_BATTLE_VIEW_CHANGE = 3
        private const val IS_FULL = 4
        private const val SHOW = 5
        private const val DISMISS = 6
        /**
         * Sends the type and params to TGARouter.execute, addressed by the view and event class
         * names, and returns whatever that call returns.
         */
        private fun doExc(tyep: Int, vararg params: Any) : Any? {
            return TGARouter.execute(
                OperateCardView::class.java.name,
                OperateCardEvent::class.java.name,
                tyep,
                *params
            )
        }

        @JvmStatic
        fun controllerViewChange(height: Int) {
            TMELog.d(TAG, "controllerViewChange::$height")
            doExc(CONTROLLER_VIEW_CHANGE, height)
        }

        @JvmStatic
        fun giftBattleViewChange(height: Int) {
            doExc(GIFT_BATTLE_VIEW_CHANGE, height)
        }

        @JvmStatic
        fun isFullScreen(isFull: Boolean) {
            TMELog.d(TAG, "isFullScreen::$isFull")
            doExc(IS_FULL, isFull)
        }

        @JvmStatic
        fun show(content: ByteArray?) {
            // Nothing is sent when the payload is null or the operate_card_switch config is off;
            // the log then prints an empty string for a null payload.
            if (content == null || !GlobalConfig.getBoolean("operate_card_switch")) {
                TMELog.d(
                    TAG,
                    "content: ${String(content ?: byteArrayOf())}\n switch:${GlobalConfig.getBoolean("operate_card_switch")}"
                )
                return
            }
            // runCatching drops malformed JSON and any failure inside doExc, so a bad payload
            // shows no card and throws nothing to the caller; missing keys become empty strings,
            // and show_time defaults to 60.
            kotlin.runCatching {
                val jsonString = String(content)
                TMELog.d(TAG, jsonString)
                val jsonProtocol = JSONObject(jsonString)
                doExc(
                    SHOW,
                    OperateCardData(
                        jsonProtocol.optString("pic_url"),
                        jsonProtocol.optString("schame_url"),
                        jsonProtocol.optInt("show_time", 60),
                        jsonProtocol.optString("activity_id")
                    )
                )
            }
        }

        @JvmStatic
        fun dismiss() {
            doExc(
                DISMISS
            )
        }
    }

}
