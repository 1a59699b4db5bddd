/*
 * Drives the live room's red packet entrance. A red packet group arrives either from an HTTP list
 * request or from a pushed broadcast and becomes the single current group. That starts a
 * one-second repeating task that advances a time offset. Each tick is handed to post, where the
 * group is either ended through stopTimer or listeners are told to update; ending clears the group
 * and tells listeners to remove the entrance. initRedPacket must run first to bind the live view
 * and register both listeners, and releaseRedPacket undoes that.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

import android.view.View
import android.view.ViewGroup
import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType
import com.tencent.tga.common.http.CompleteListener
import com.tencent.tga.liveplugin.base.util.timeMillis2String
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.liveView.LiveView
import com.tencent.tga.liveplugin.live.redpacket.RedPacketEntranceView
import com.tencent.tga.liveplugin.live.redpacket.RedPacketPushEntranceView
import com.tencent.tga.liveplugin.networkutil.broadcast.ConnNotifyRepos
import com.tencent.tga.livesdk.R
import com.tencent.tga.livesdk.util.post
import com.tencent.tme.log.TMELog
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object RedPacketManager {

    /**
     * Tick interval in milliseconds. It is the initial delay, the period of the scheduled task,
     * and the amount added to mTimerOffset on each tick.
     */
    private const val PERIOD  = 1000L

    const val TAG = "RedPacketManager"

    //直播间视图
    private var mLiveView : LiveView? = null

    /**
     * Single-thread scheduler created lazily by startTimer and shut down and nulled by stopTimer,
     * so a timer started after a stop gets a fresh executor.
     */
    private var mScheduledExecutorService : ScheduledExecutorService? = null
    private var mScheduledFuture : ScheduledFuture<*>? = null

    //红包数据信息
    private var mRedPacketGroup : RedPacketGroup? = null

    //开始计时后到现在的计时时长，即偏移量
    var mTimerOffset : Long = 0

    //是否允许在直播间显示红包
    private var availableShow = true

    /**
     * Listeners notified of group changes; registerListener keeps each listener at most once.
     */
    private var mRedPacketListeners = mutableListOf<RedPacketListener>()

    //红包活动广播监听
    private val mRedPacketBroadcastListener = object : ConnNotifyRepos.BroadcastListener{
        // Pushed bytes are parsed into a group, which is started only while a live view is bound,
        // i.e. between initRedPacket and releaseRedPacket. Pushes pass isFromPush = true, so they
        // always restart the timer.
        override fun onMsg(bytes: ByteArray?, type: Int, seq: Int) {
            bytes?.let {
                val redPacketGroup = RedPacketGroup.parse(it)
                TMELog.d(TAG,"onMsg redPacketGroup=$redPacketGroup")
                if(mLiveView != null) {
                    startTimer(redPacketGroup!!, true)
                }
            }
        }
    }

    /**
     * View-side listener registered by initRedPacket; it turns manager events into changes on the
     * entrance views inside the bound live view.
     */
    private val mRedPacketListener : RedPacketListener = object : RedPacketListener{
        override fun onNewRedPacketGroup(isFromPush: Boolean) {
            mLiveView?.let {
                if(isFromPush) {
                    RedPacketPushEntranceView.show(it)
                } else {
                    RedPacketEntranceView.show(it as ViewGroup, false)
                }
                // Reapplies the stored enable flag so a freshly shown entrance respects an earlier
                // setEnableShow(false).
                setEnableShow(availableShow)
            }
        }

        override fun onTick() {
            (mLiveView?.findViewById(R.id.red_packet_entrance) as? RedPacketEntranceView)?.updateView()
        }

        // Removes the view with id red_packet_entrance from its parent; if no such view exists,
        // nothing happens.
        override fun onDisappear() {
            mLiveView?.findViewById<View>(R.id.red_packet_entrance)?.apply {
                (this.parent as? ViewGroup)?.removeView(this)
            }
        }

        override fun onRefresh() {
            (mLiveView?.findViewById(R.id.red_packet_entrance) as? RedPacketEntranceView)?.updateView()
        }

    }

    fun getRedPacketGroup() = mRedPacketGroup

    /**
     * When the config switch hongbao_switch is off, this only tears down earlier state. Otherwise
     * parent must be a LiveView, since the cast throws for any other ViewGroup.
     */
    fun initRedPacket(parent: ViewGroup) {
        if(!GlobalConfig.getBoolean("hongbao_switch")) {
            releaseRedPacket()
            return
        }

        mLiveView = parent as LiveView
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_HONGBAO_ACTIVITY_BROADCAST, mRedPacketBroadcastListener)
        registerListener(mRedPacketListener)

        // The load runs after both listeners are registered, so any onNewRedPacketGroup it
        // triggers reaches the view listener.
        loadRedPacket()
    }

    fun setScreenState(isFull: Boolean) {
        mLiveView?.let {
            RedPacketEntranceView.setFullScreen(it as ViewGroup, isFull)
        }
    }

    /**
     * The flag is stored only while a live view is bound; calls made before initRedPacket are
     * dropped entirely.
     */
    fun setEnableShow(isShow: Boolean) {
        mLiveView?.let {
            availableShow = isShow
            RedPacketEntranceView.setEnableShow(it as ViewGroup, isShow)
            RedPacketPushEntranceView.setEnableShow(it as ViewGroup, isShow)
        }
    }

    //重置
    fun releaseRedPacket() {
        // stopTimer runs while the view listener is still registered, so its onDisappear removes
        // the entrance before the listener and view are dropped.
        stopTimer()
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_HONGBAO_ACTIVITY_BROADCAST, mRedPacketBroadcastListener)
        unregisterListener(mRedPacketListener)
        mLiveView = null
        // Resets to visible so the next init starts shown.
        availableShow = true
    }

    private fun loadRedPacket() {
        HttpRepos.getCodmHongbaoList().complete(object: CompleteListener{
            override fun complete(
                statusCode: Int,
                result: Int,
                message: String?,
                response: JSONObject
            ) {
                // Non-200 responses are only logged and leave the current group and timer
                // untouched.
                if (statusCode == 200) {
                    val redPacketGroup = RedPacketGroup.parse(response)
                    if(redPacketGroup != null
                        && !redPacketGroup.pendingRedPackets.isNullOrEmpty()) {
                        // With the same group id, only the data is replaced and listeners are
                        // refreshed, so the timer and its offset keep running. A different id goes
                        // through startTimer, which stops the old timer first.
                        if (redPacketGroup.mGroupId == mRedPacketGroup?.mGroupId) {
                            mRedPacketGroup = redPacketGroup
                            for (listener in mRedPacketListeners) {
                                listener.onRefresh()
                            }
                        } else {
                            startTimer(redPacketGroup, false)
                        }
                    } else {
                        // An unparseable response, or one without pending packets, ends any
                        // running group.
                        stopTimer()
                    }
                } else {
                    TMELog.d(TAG,"loadRedPacket/onFail statusCode=$statusCode")
                }
            }
        }).post()
    }

    /**
     * The callback, if given, receives the result code and the parsed list, which may be null,
     * tagged with redPacketId. Parsing runs whatever the status code.
     */
    fun getPacketUserList(redPacketId: String, callback: ((result: Int?, data: RedPacketUserList?) -> Unit)?) {
        HttpRepos.getCodmHongbaoUserList()
            .addJsonParam("hongbao_activity_id", redPacketId)
            .complete(object : CompleteListener{
                override fun complete(
                    statusCode: Int,
                    result: Int,
                    message: String?,
                    response: JSONObject
                ) {
                    callback?.let {
                        val redPacketUserList = RedPacketUserList.parse(response)
                        redPacketUserList?.mRedPacketId = redPacketId
                        callback.invoke(result, redPacketUserList)
                    }
                }
            }).post()
    }

    fun openRedPacket(redPacketId: String, callback: ((result: Int?, data: GrabHongBaoBean?) -> Unit)) {
        openRedPackerHttp(redPacketId, callback)
    }

    data class GrabHongBaoBean(
        val result: Int?,
        val msg: String?,
        val grabbed_flag: Int?,
        val critical_level: Int?,
        val amount: Long?
    ) {
        companion object {
            /**
             * Missing fields take the org.json defaults: result becomes -1, msg an empty string,
             * and the numeric fields 0.
             */
            fun parseJson(json : JSONObject): GrabHongBaoBean {
                return GrabHongBaoBean(
                    json.optInt("result", -1),
                    json.optString("msg"),
                    json.optInt("grabbed_flag"),
                    json.optInt("critical_level"),
                    json.optLong("amount")
                )
            }
        }
    }

    /**
     * The callback always gets a parsed bean along with the result code, even when the request
     * fails.
     */
    private fun openRedPackerHttp(redPacketId: String, callback: ((result: Int?, data: GrabHongBaoBean?) -> Unit)) {
        HttpRepos.grabHongbao()
            .addJsonParam("nickname", Globals.gameBean.nickBase64())
            .addJsonParam("avatar", Globals.gameBean.avatarUrl)
            .addJsonParam("hongbao_activity_id", redPacketId)
            .complete(object : CompleteListener{
                override fun complete(
                    statusCode: Int,
                    result: Int,
                    message: String?,
                    response: JSONObject
                ) {
                    callback.invoke(result, GrabHongBaoBean.parseJson(response))
                }
            }).post()
    }

    fun startTimer(redPacketGroup: RedPacketGroup, isFromPush: Boolean) {
        // A different group, or any push, first stops the old timer. That clears the offset and
        // fires onDisappear, so the new group counts from zero.
        if(redPacketGroup.mGroupId != mRedPacketGroup?.mGroupId || isFromPush) {
            stopTimer()
        }
        // The group is set before listeners are notified, so getRedPacketGroup returns the new
        // group inside onNewRedPacketGroup.
        mRedPacketGroup = redPacketGroup

        for(listener in mRedPacketListeners) {
            listener.onNewRedPacketGroup(isFromPush)
        }

        TMELog.d(TAG,"startTimer: ${System.currentTimeMillis().timeMillis2String()}")
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1)
        }
        // The first tick comes one PERIOD after start.
        mScheduledFuture = mScheduledExecutorService?.scheduleAtFixedRate(
            mTask, PERIOD,
            PERIOD, TimeUnit.MILLISECONDS
        )
    }

    fun stopTimer() {
        TMELog.d(TAG,"stopTimer: ${System.currentTimeMillis().timeMillis2String()}")
        // cancel(true) and shutdownNow may interrupt a tick in progress. Nulling the executor
        // makes the next startTimer create a new one.
        mScheduledFuture?.cancel(true)
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null
        mRedPacketGroup = null
        mTimerOffset = 0
        // Listeners are copied first, so an onDisappear that unregisters a listener does not
        // modify the list being iterated.
        val listeners = mutableListOf<RedPacketListener>()
        for (listener in mRedPacketListeners) {
            listeners.add(listener)
        }
        for (listener in listeners) {
            listener.onDisappear()
        }
    }

    interface RedPacketListener {

        //新红包
        //isFromPush 是否来源于推送
        fun onNewRedPacketGroup(isFromPush: Boolean)

        //刷新
        fun onTick()

        //消失
        fun onDisappear()

        //同一红包组数据更新
        fun onRefresh()
    }

    fun registerListener(listener: RedPacketListener){
        // Removing first keeps registration idempotent: registering the same listener twice leaves
        // one entry.
        unregisterListener(listener)
        mRedPacketListeners.add(listener)
    }

    fun unregisterListener(listener: RedPacketListener){
        mRedPacketListeners.removeAll { it == listener }
    }


    private var mTask = object : Runnable{
        override fun run() {
            // The offset is advanced on the scheduler thread; the end check and listener calls are
            // then handed to post.
            mTimerOffset += PERIOD
            post {
                try {
                    if(isEnd()) {
                        stopTimer()
                    } else {
                        for (listener in mRedPacketListeners) {
                            listener.onTick()
                        }
                    }
                } catch (e : Exception) {
                    // Exceptions from the end check or listeners are printed and swallowed rather
                    // than propagated out of the posted block.
                    e.printStackTrace()
                }
            }
            val timeStr =  System.currentTimeMillis().timeMillis2String()
        }
    }

    /**
     * A group ends when there is no group, when its mRedPacketList is empty, or when the loaded
     * server time plus the elapsed offset passes the disappear time. A null group short-circuits
     * before the !! is reached. For example, with mServerCurrentTime 10000 and mDisappearTime
     * 15000, the group ends on the sixth tick, since 10000 + 6000 > 15000; at offset 5000 the sum
     * only equals 15000.
     */
    internal fun isEnd() : Boolean {
        return (mRedPacketGroup?.mRedPacketList?.size ?: 0) == 0
                || mRedPacketGroup!!.mServerCurrentTime + mTimerOffset > mRedPacketGroup!!.mDisappearTime
    }

}
