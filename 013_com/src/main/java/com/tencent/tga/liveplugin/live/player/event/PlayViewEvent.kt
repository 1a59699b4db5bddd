package com.tencent.tga.liveplugin.live.player.event

import android.view.View
import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean
import com.tencent.tga.liveplugin.live.player.presenter.PlayViewPresenter
import com.tencent.tme.log.TMELog

/**
 * Routes calls from anywhere in the room to the player view through TGARouter.
 */
class PlayViewEvent(view: View) : BaseEvent(view) {
    /**
     * Each code pairs a companion call with one branch of execute, and the parameters must match
     * what that branch casts. Renumbering one side alone sends calls to the wrong branch.
     */
    companion object {
        private const val TAG = "PlayViewEvent"
        private const val INIT_CONFIG = 1
        private const val REQ_CUR_MATCH = 2
        private const val SET_ONLINE_NUM = 3
        private const val UPDATE_ROOM_INFO = 4
        private const val OFF_LINE = 5
        private const val UPDATE_LOTTERY_ENTRANCE = 6
        private const val UPDATE_LOTTERY_RESULT = 7
        private const val SHOW_GUNSMITH = 8
        private const val SET_PLAYER_MUTE = 9
        private const val GET_PLAY_VIEW = 10

        @JvmStatic
        fun initConfig() {
            doExc(INIT_CONFIG)
        }

        @JvmStatic
        fun reqCurMatch() {
            doExc(REQ_CUR_MATCH)
        }

        @JvmStatic
        fun setOnlineNum(num: Int?) {
            // A null count is sent as 0: the vararg takes only non-null values, and execute casts
            // the first one to Int.
            doExc(SET_ONLINE_NUM, num ?: 0)
        }

        @JvmStatic
        fun updateRoomInfo(roomInfo: RoomInfoBean, reset: Boolean) {
            doExc(UPDATE_ROOM_INFO, roomInfo, reset)
        }

        @JvmStatic
        fun offLine(channelType: String) {
            doExc(OFF_LINE, channelType)
        }

        @JvmStatic
        fun updateLotteryEntranceView(bean: LotteryBean) {
            doExc(UPDATE_LOTTERY_ENTRANCE, bean)
        }

        @JvmStatic
        fun updateLotteryResultData(bean: LotteryResultBean) {
            doExc(UPDATE_LOTTERY_RESULT, bean)
        }

        @JvmStatic
        fun showGunsmithView(show: Boolean, source: Int) {
            doExc(SHOW_GUNSMITH, show, source)
        }

        @JvmStatic
        fun setPlayerMute(mute: Boolean) {
            doExc(SET_PLAYER_MUTE, mute)
        }

        /**
         * The room's player view, or null while there is none.
         */
        @JvmStatic
        fun getPlayView(): PlayView? {
            // execute returns something only for GET_PLAY_VIEW. It also gives null when the call
            // throws.
            return doExc(GET_PLAY_VIEW) as PlayView?
        }

        /**
         * The first argument must equal the key PlayViewPresenter.attach registers under, or
         * nothing reaches the view.
         */
        private fun doExc(type: Int, vararg params: Any): Any? {
            return TGARouter.execute(PlayViewPresenter::class.java.name, PlayViewEvent::class.java.name, type, *params)
        }
    }

    /**
     * Only a PlayView may be passed; any other view fails here with a ClassCastException.
     */
    private val mView = view as PlayView

    /**
     * A parameter of the wrong type or count throws inside the try. The exception is only logged
     * and the call returns null, so callers cannot tell a failure from a normal call.
     */
    override fun execute(type: Int?, vararg params: Any): Any? {
        try {
            TMELog.d("TGARouter", "$TAG execute : type :$type")
            when (type) {
                INIT_CONFIG -> mView.initConfig()
                REQ_CUR_MATCH -> mView.reqCurMatch()
                SET_ONLINE_NUM -> mView.setOnlineNum(params[0] as Int)
                UPDATE_ROOM_INFO -> mView.updateRoomInfo(params[0] as RoomInfoBean, params[1] as Boolean)
                OFF_LINE -> mView.offLine(params[0] as String)
                UPDATE_LOTTERY_ENTRANCE -> mView.updateLotteryEntranceView(params[0] as LotteryBean)
                UPDATE_LOTTERY_RESULT -> mView.updateLotteryResultData(params[0] as LotteryResultBean)
                SHOW_GUNSMITH -> mView.showGunsmithView(params[0] as Boolean, params[1] as Int)
                SET_PLAYER_MUTE -> mView.setPlayerMute(params[0] as Boolean)
                // The only branch that returns a value; all others fall through to null.
                GET_PLAY_VIEW -> return mView
            }
        } catch (e: Exception) {
            TMELog.e(TAG, e.message)
        }
        return null
    }
}
