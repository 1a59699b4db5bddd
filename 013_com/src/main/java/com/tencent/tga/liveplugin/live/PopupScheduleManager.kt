/*
 * Keeps one lazily created manager that records which popup kinds are on screen, keyed by integer
 * type codes, and answers whether a popup may be shown. setPopupShownStatus writes a per-type flag
 * and judgePopupShouldShown gives the verdict. An inner Handler passes each queued message to that
 * verdict, with its what as the type and its obj as the listener. releaseLeak drops pending
 * messages and the singleton, so the next getInstance starts again with every flag false.
 */
package com.tencent.tga.liveplugin.live

import android.os.Handler
import android.os.Message

import com.tencent.tga.liveplugin.base.util.releaseLeak.ImpReleaseLeak
import com.tencent.tme.log.TMELog

/**
 * 浮层管理调度器
 */

class PopupScheduleManager private constructor() : ImpReleaseLeak {
    private var lotteryResultNotifyShown = false //是否中奖通知框已显示
    private var exitRetainNotifyShown = false //是否直播间退出留存是否显示
    private var floatPromotionViewShown = false //是否购买框已显示
    private var guessNotifyShown = false//是否竞猜框显示
    private var hengfuNotifyShown = false//是否有横幅通知
    private var millstoneNotifyShown = false//是否有里程碑通知
    private var marqueeNotifyShown = false//是否轮播条显示中
    private var supportViewNotifyShown = false//是否拥戴框显示中
    private var activityPanelShareNotifyShown = false//是否活动面板分享通知框显示中
    private var gachaPanelViewShown = false//是否扭蛋活动面板显示中
    private var timeGiftPanelViewShown = false//是否时光礼盒界面显示中
    private var lotteryPaticipateNotifyShown = false//是否概念抽奖通知框显示中
    private var redpacketViewNotify = false//是否红包包装盒界面显示中

    /**
     * The Handler's no-argument constructor binds it to the looper of the thread that creates the
     * manager, so its messages are handled on that thread.
     */
    private var mHandler: ScheduleHandler? = ScheduleHandler(this)

    interface IPopupShownListener {
        /**
         * 满足优先级展示条件时调用
         */
        fun canShown()
    }

    /**
     * desc:  设置当前浮层的显示状态
     * @param popType  浮层类型
     * @param isShown  是否展示中
     */
    fun setPopupShownStatus(
        popType: Int,
        isShown: Boolean
    ) {
        // Codes with no branch, such as 4, 5 and 7, leave every flag unchanged.
        when (popType) {
            POPUP_PRIORITY_LOTTERY_WIN_RESULT_NOTIFY -> lotteryResultNotifyShown = isShown//中奖框
            POPUP_PRIORITY_EXIT_RETAIN_NOTIFY -> exitRetainNotifyShown = isShown//退出留存框
            POPUP_PRIORITY_FLOAT_PROMOTION_NOTIFY -> floatPromotionViewShown = isShown//购买框
            POPUP_PRIORITY_GUESS_NOTIFY -> guessNotifyShown = isShown//竞猜框
            POPUP_PRIORITY_SUPPORT_VIEW_NOTIFY -> supportViewNotifyShown = isShown//拥戴框
            POPUP_PRIORITY_ACTIVITY_PANEL_VIEW_NOTIFY -> activityPanelShareNotifyShown = isShown//活动面板分享框
            POPUP_PRIORITY_GACHA_PANEL_VIEW_NOTIFY -> gachaPanelViewShown = isShown//扭蛋活动面板
            POPUP_PRIORITY_TIMEGIFT_PANEL_VIEW_NOTIFY -> timeGiftPanelViewShown = isShown//时光礼盒界面
            POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY -> lotteryPaticipateNotifyShown = isShown//概念参加奖券通知
            POPUP_PRIORITY_REDPACKET_VIEW_NOTIFY -> redpacketViewNotify = isShown//红包包装盒
        }
    }

    /**
     * desc: 判断当前紧急弹窗是否可展示
     * @param popupType 弹窗类型, {@link PopupScheduleManager}
     * @param listener 是否可显示结果监听
     * @return true：应该显示该弹窗，false：不应该显示该弹窗
     */
    fun judgePopupShouldShown(
        popupType: Int,
        listener: IPopupShownListener?
    ): Boolean {
        // Returns true for every type and never calls the listener, so callers see every popup as
        // allowed whatever the recorded flags say.
        return true
    }

    override fun releaseLeak() {
        if (null != mHandler) {
            // Passing null removes every pending callback and message, so queued checks do not run
            // after release.
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        mInstance = null
    }

    companion object {
        const val POPUP_PRIORITY_LOTTERY_WIN_RESULT_NOTIFY = 1 //中奖通知
        const val POPUP_PRIORITY_EXIT_RETAIN_NOTIFY = 2
        const val POPUP_PRIORITY_FLOAT_PROMOTION_NOTIFY = 3 //购买接口通知
        const val POPUP_PRIORITY_HENGFU_NOTIFY = 4//横幅通知
        const val POPUP_PRIORITY_MILLSTONE_NOTIFY = 5//里程碑通知
        const val POPUP_PRIORITY_GUESS_NOTIFY = 6 //竞猜 - 还有疑问、扭蛋等
        const val POPUP_PRIORITY_MARQUEE_NOTIFY = 7//轮播条
        const val POPUP_PRIORITY_SUPPORT_VIEW_NOTIFY = 8 //成为拥戴者通知
        const val POPUP_PRIORITY_ACTIVITY_PANEL_VIEW_NOTIFY = 9 //活动面板分享通知
        const val POPUP_PRIORITY_GACHA_PANEL_VIEW_NOTIFY = 10 //扭蛋活动面板
        const val POPUP_PRIORITY_TIMEGIFT_PANEL_VIEW_NOTIFY = 11 //时光礼盒界面
        const val POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY = 12 //概念抽奖参加通知
        const val POPUP_PRIORITY_REDPACKET_VIEW_NOTIFY = 13 //礼物包装盒
        private val TAG: String = PopupScheduleManager::class.java.simpleName
        private var mInstance: PopupScheduleManager? = null

        @JvmStatic
        fun getInstance(): PopupScheduleManager? {
            if (null == mInstance) {
                mInstance = PopupScheduleManager()
            }
            return mInstance
        }

        private class ScheduleHandler(private val popupScheduleManager: PopupScheduleManager) :
            Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val what = msg.what
                TMELog.d(TAG, "handler, what : $what")
                // obj must be an IPopupShownListener; a null or any other object makes this cast
                // throw. what carries the popup type code passed to the verdict.
                val listener = msg.obj as IPopupShownListener
                popupScheduleManager.judgePopupShouldShown(what, listener)
            }

        }
    }
}
