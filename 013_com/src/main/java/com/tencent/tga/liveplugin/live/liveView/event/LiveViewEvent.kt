package com.tencent.tga.liveplugin.live.liveView.event

import android.view.View
import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.live.liveView.LiveView
import com.tencent.tga.liveplugin.live.liveView.presenter.LiveViewPresenter
import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity
import com.tencent.tme.log.TMELog

/**
 * Routes calls from anywhere in the room to the live room view through TGARouter.
 */
class LiveViewEvent(view: View) : BaseEvent(view) {
    /**
     * Each code must match exactly one branch in execute. A caller's arguments must keep the order
     * and types that branch casts to.
     */
    companion object {
        private const val TAG = "LiveViewEvent"
        private const val LAUNCH_VIDEO_VIEW = 1
        private const val SET_PENDANT_LAYER_STATE = 2
        private const val STOP_TIMER = 3
        private const val START_TIMER = 4
        private const val ON_START = 5
        private const val ON_VIEW_STOP = 6
        private const val DISMISS_CONFIG_TAB = 7
        private const val LAUNCH_CONFIG_TAB = 8
        private const val UPDATE_PLAY_VIEW_VISIBILITY = 9
        private const val VIDEO_FINISH = 10
        private const val TREASURE_BOX_CLOSE = 11
        private const val UPDATE_MATCH_TAB = 12
        private const val OFF_LINE_MATCH_TAB = 13
        private const val INIT_MATCH_TAB = 14
        private const val SET_MATCH_TAB_SELECTED = 15
        private const val SHOW_TEXT_AND_DANMA_MSG = 16
        private const val INIT_CONFIG = 17
        private const val INIT_PROMOTION_PANEL = 18
        private const val ON_CONFIGS_UPDATED = 19
        private const val INIT_TIMER_GIFT_VIEW = 20
        private const val INIT_TREASURE_BOX_CONFIG = 21
        private const val UPDATE_OPERATIVE_SLOT = 22
        private const val SET_CURRENT_QUICK_SEND_GIFT = 23
        private const val ADD_CHAT_MSG = 24
        private const val UPDATE_BADGE_ENTRANCE = 25
        private const val SHOW_BADGE_PANEL = 26
        private const val IS_SHOW_BADGE_PANEL = 27

        @JvmStatic
        fun launchVideoView(vids: ArrayList<String>, titles: ArrayList<String>, index: Int, nums: ArrayList<Int>, source: String) {
            doExc(LAUNCH_VIDEO_VIEW, vids, titles, index, nums, source)
        }

        @JvmStatic
        fun setPendantLayerState(visible: Boolean) {
            doExc(SET_PENDANT_LAYER_STATE, visible)
        }

        @JvmStatic
        fun stopTimer() {
            doExc(STOP_TIMER)
        }

        @JvmStatic
        fun startTimer() {
            doExc(START_TIMER)
        }

        @JvmStatic
        fun onstart(reqMatch: Boolean) {
            doExc(ON_START, reqMatch)
        }

        @JvmStatic
        fun onViewStop() {
            doExc(ON_VIEW_STOP)
        }

        @JvmStatic
        fun disMissConfigTAB() {
            doExc(DISMISS_CONFIG_TAB)
        }

        @JvmStatic
        fun launchConfigTAB(url: String, title: String) {
            doExc(LAUNCH_CONFIG_TAB, url, title)
        }

        @JvmStatic
        fun updatePlayViewVisibility(visible: Boolean) {
            doExc(UPDATE_PLAY_VIEW_VISIBILITY, visible)
        }

        @JvmStatic
        fun videoFinish() {
            doExc(VIDEO_FINISH)
        }

        @JvmStatic
        fun treasureboxClose() {
            doExc(TREASURE_BOX_CLOSE)
        }

        @JvmStatic
        fun updateMatchTabView(roomInfo: RoomInfoBean, channelType: String, priority: Int) {
            doExc(UPDATE_MATCH_TAB, roomInfo, channelType, priority)
        }

        @JvmStatic
        fun offLineMatchTabView(sourceId: Int) {
            doExc(OFF_LINE_MATCH_TAB, sourceId)
        }

        @JvmStatic
        fun initMatchTabView(channelList: List<ChannelInfoBean>) {
            doExc(INIT_MATCH_TAB, channelList)
        }

        @JvmStatic
        fun setMatchTabSelected(channelInfo: ChannelInfoBean?, isFromChannelClick: Boolean) {
            // A null channel is dropped here because LiveView.setMatchTabSelected dereferences it.
            channelInfo?.let { doExc(SET_MATCH_TAB_SELECTED, it, isFromChannelClick) }
        }

        @JvmStatic
        fun showTextAndDanmaMsg(msg: ChatMsgEntity) {
            doExc(SHOW_TEXT_AND_DANMA_MSG, msg)
        }

        @JvmStatic
        fun initConfig() {
            doExc(INIT_CONFIG)
        }

        @JvmStatic
        fun initPromotionPanel() {
            doExc(INIT_PROMOTION_PANEL)
        }

        @JvmStatic
        fun onConfigsUpdated() {
            doExc(ON_CONFIGS_UPDATED)
        }

        @JvmStatic
        fun initTimerGiftView() {
            doExc(INIT_TIMER_GIFT_VIEW)
        }

        @JvmStatic
        fun initTreasureboxConfig() {
            doExc(INIT_TREASURE_BOX_CONFIG)
        }

        @JvmStatic
        fun updateOperativeSlot() {
            doExc(UPDATE_OPERATIVE_SLOT)
        }

        @JvmStatic
        fun setCurrentQuickSendGift(giftId: String?) {
            // Null becomes an empty string: vararg params are non-null Any, and execute casts this
            // one to String.
            doExc(SET_CURRENT_QUICK_SEND_GIFT, giftId ?: "")
        }

        @JvmStatic
        fun addChatMsg(msg: LiveEvent.LocalChatMsg) {
            doExc(ADD_CHAT_MSG, msg)
        }

        /**
         * Refreshes the chat's badge entrance; with isUpdate, the red dot of the given type shows,
         * with isClear the pending dots are dropped.
         */
        @JvmStatic
        @JvmOverloads
        fun updateBadgeEntrance(isUpdate: Boolean, type: Int = 0, isClear: Boolean = false) {
            doExc(UPDATE_BADGE_ENTRANCE, isUpdate, type, isClear)
        }

        /**
         * Opens the badge panel, or with isUpdate refreshes the open panel on the given tab.
         */
        @JvmStatic
        @JvmOverloads
        fun showBadgePanel(isUpdate: Boolean, type: Int = 0, isRefreshData: Boolean = false, reportEntrance: Boolean = false) {
            doExc(SHOW_BADGE_PANEL, isUpdate, type, isRefreshData, reportEntrance)
        }

        @JvmStatic
        fun isShowBadgePanel(): Boolean {
            // A null result, as execute returns on failure, reads as false.
            return doExc(IS_SHOW_BADGE_PANEL) as Boolean? ?: false
        }

        /**
         * The first name must be the key LiveViewPresenter.attach registers under. The second
         * names this event class.
         */
        private fun doExc(type: Int, vararg params: Any): Any? {
            return TGARouter.execute(LiveViewPresenter::class.java.name, LiveViewEvent::class.java.name, type, *params)
        }
    }

    /**
     * The view must be a LiveView. Any other view throws when the event is built.
     */
    private val mView = view as LiveView

    @Suppress("UNCHECKED_CAST")
    override fun execute(type: Int?, vararg params: Any): Any? {
        try {
            TMELog.d("TGARouter", "$TAG execute : type :$type")
            when (type) {
                LAUNCH_VIDEO_VIEW -> mView.launchVideoView(params[0] as ArrayList<String>, params[1] as ArrayList<String>,
                    params[2] as Int, params[3] as ArrayList<Int>, params[4] as String)
                SET_PENDANT_LAYER_STATE -> mView.setPendantLayerState(params[0] as Boolean)
                STOP_TIMER -> mView.stopTimer()
                START_TIMER -> mView.startTimer()
                // The router always passes isRestart as false.
                ON_START -> mView.onStart(false, params[0] as Boolean)
                ON_VIEW_STOP -> mView.onViewStop()
                DISMISS_CONFIG_TAB -> mView.disMissConfigTAB()
                LAUNCH_CONFIG_TAB -> mView.launchConfigTAB(params[0] as String, params[1] as String)
                UPDATE_PLAY_VIEW_VISIBILITY -> mView.updatePlayViewVisibility(params[0] as Boolean)
                VIDEO_FINISH -> mView.videoFinish()
                TREASURE_BOX_CLOSE -> mView.treasureboxClose()
                UPDATE_MATCH_TAB -> mView.updateMatchTabView(params[0] as RoomInfoBean, params[1] as String, params[2] as Int)
                OFF_LINE_MATCH_TAB -> mView.offLineMatchTabView(params[0] as Int)
                INIT_MATCH_TAB -> mView.initMatchTabView(params[0] as List<ChannelInfoBean>)
                SET_MATCH_TAB_SELECTED -> mView.setMatchTabSelected(params[0] as ChannelInfoBean, params[1] as Boolean)
                SHOW_TEXT_AND_DANMA_MSG -> mView.showTextAndDanmaMsg(params[0] as ChatMsgEntity)
                INIT_CONFIG -> mView.initConfig()
                INIT_PROMOTION_PANEL -> mView.initPromotionPanel()
                ON_CONFIGS_UPDATED -> mView.onConfigsUpdated()
                INIT_TIMER_GIFT_VIEW -> mView.initTimerGiftView()
                INIT_TREASURE_BOX_CONFIG -> mView.initTreasureboxConfig()
                UPDATE_OPERATIVE_SLOT -> mView.updateOperativeSlot()
                SET_CURRENT_QUICK_SEND_GIFT -> mView.setCurrentQuickSendGift(params[0] as String)
                ADD_CHAT_MSG -> mView.addChatMsg(params[0] as LiveEvent.LocalChatMsg)
                UPDATE_BADGE_ENTRANCE -> mView.updateBadgeEntrance(params[0] as Boolean, params[1] as Int, params[2] as Boolean)
                SHOW_BADGE_PANEL -> mView.showBadgePanel(params[0] as Boolean, params[1] as Int, params[2] as Boolean, params[3] as Boolean)
                // Only this type returns a value. All others yield null.
                IS_SHOW_BADGE_PANEL -> return mView.isShowBadgePanel()
            }
        } catch (e: Exception) {
            TMELog.e(TAG, e.message)
        }
        return null
    }
}
