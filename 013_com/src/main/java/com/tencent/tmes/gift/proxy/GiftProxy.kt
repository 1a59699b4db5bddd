/*
 * Issues the HTTP calls for team-support battles and keeps GiftManager's battleTeamsLiveData in
 * step with the replies. getCurrentZhuweiBattleStatus publishes a BattleTeams only when the
 * server's match agrees with the local live match. It then fetches both gift lists, whose replies
 * attach to whatever BattleTeams is current at that moment. doZhuweiHit sends a batch of hits, and
 * doZhuweiConfirm closes a hit run and then refreshes the balance and both lists. Both send calls
 * report through ZhuweiHitCallback.
 */
package com.tencent.tmes.gift.proxy

import android.text.TextUtils
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.common.util.MidasUtil
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent
import com.tencent.tme.log.TMELog
import com.tencent.tmes.gift.service.GiftManager
import org.json.JSONArray

object GiftProxy {
    const val TAG = "zhuwei|GiftProxy"

    /**
     * Sent as req_type and passed to setGiftInfo together with the returned list.
     */
    const val REQ_GIFT_LIST_TYPE_HOME_PAGE = 1
    const val REQ_GIFT_LIST_TYPE_FULL_LIST = 2

    fun getCurrentZhuweiBattleStatus() {
        TMELog.d(TAG, "getCurrentZhuweiBattleStatus, roomId=${LiveInfo.mRoomId}")
        // With no room id, no request is sent and battleTeamsLiveData keeps its last value.
        if (TextUtils.isEmpty(LiveInfo.mRoomId)) {
            return
        }
        HttpRepos.getCurrentZhuweiBattleStatus()
            .success { json ->
                val curMatchId = json.optString("match_id", "")
                val localMatch = LiveInfo.mCurMatch
                // Publishing requires the same match_id as LiveInfo.mCurMatch and a match_state
                // equal to 3. A missing local match or any other state clears the teams.
                if (localMatch?.match_id != curMatchId || LiveInfo.mCurMatch?.match_state != 3) {
                    TMELog.d(TAG, "getCurrentZhuweiBattleStatus, no match, curMatch=$curMatchId")
                    GiftManager.getInstance().battleTeamsLiveData.data = null
                    return@success
                }
                // Teams are published before the gift lists are requested, because each gift-list
                // reply attaches to the BattleTeams already held in battleTeamsLiveData.
                val battleTeams = GiftManager.BattleTeams()
                battleTeams.initFromJson(json)
                TMELog.d(TAG, "getCurrentZhuweiBattleStatus, matching, curMatch=$curMatchId")
                GiftManager.getInstance().battleTeamsLiveData.data = battleTeams
                getZhuWeiGiftList(REQ_GIFT_LIST_TYPE_HOME_PAGE)
                getZhuWeiGiftList(REQ_GIFT_LIST_TYPE_FULL_LIST)
            }
            .failed { code, msg ->
                TMELog.d(TAG, "getCurrentZhuweiBattleStatus, no match, code=$code msg=$msg")
                // A failed status request also clears the teams.
                GiftManager.getInstance().battleTeamsLiveData.data = null
            }
            .post()
    }

    fun getZhuWeiGiftList(giftListType: Int) {
        TMELog.d(TAG, "getZhuWeiGiftList, roomId=${LiveInfo.mRoomId} type=$giftListType")
        if (TextUtils.isEmpty(LiveInfo.mRoomId)) {
            return
        }
        HttpRepos.getZhuWeiTools()
            .addJsonParam("room_id", LiveInfo.mRoomId)
            .addJsonParam("req_type", giftListType)
            .success { json ->
                val array: JSONArray? = json.optJSONArray("item_list") ?: JSONArray()
                val battleTeamsLiveData = GiftManager.getInstance().battleTeamsLiveData
                val battleTeams: GiftManager.BattleTeams? = battleTeamsLiveData.data
                battleTeams?.apply {
                    // Set on every successful reply, whichever list type was requested.
                    isGiftOnHomePageLoaded = true
                }
                battleTeams?.hostTeam?.apply {
                    setGiftInfo(giftListType, array)
                }
                battleTeams?.guestTeam?.apply {
                    setGiftInfo(giftListType, array)
                }
                // Writes back the same object, or null when no teams are published.
                // onConfigsUpdated is fired in both cases.
                battleTeamsLiveData.data = battleTeams
                LiveViewEvent.onConfigsUpdated()
            }.post()
    }

    /**
     * Sends hits numbered beginHitSeq to endHitSeq under hitId, without checking the room id.
     * match_id and midas_token fall back to empty strings when there are no teams or getMidasInfo
     * returns null. The callback receives result and msg whatever the status.
     */
    fun doZhuweiHit(
        teamId: String?,
        giftId: String?,
        hitCnt: Int,
        beginHitSeq: Int,
        endHitSeq: Int,
        hitId: String?,
        level: Int,
        confirmSource: String,
        callback: ZhuweiHitCallback?
    ) {
        HttpRepos.doZhuweiHit()
            .addJsonParam("room_id", LiveInfo.mRoomId)
            .addJsonParam("item_id", giftId)
            .addJsonParam("hit_cnt", hitCnt)
            .addJsonParam("begin_hit_seq", beginHitSeq)
            .addJsonParam("end_hit_seq", endHitSeq)
            .addJsonParam("team_id", teamId)
            .addJsonParam("hit_id", hitId)
            .addJsonParam("user_nick", Globals.gameBean.nikeName)
            .addJsonParam("user_avatar", Globals.gameBean.avatarUrl)
            .addJsonParam("level", level)
            .addJsonParam(
                "match_id", GiftManager.getInstance().battleTeams?.matchId ?: ""
            )
            .addJsonParam("confirm_source", confirmSource)
            .addJsonParam(
                "midas_token", MidasUtil.getMidasInfo()?.midasToken ?: ""
            )
            .complete { status, result, msg, json ->
                callback?.onCallback(result, msg)
            }
            .post()
    }

    fun doZhuweiConfirm(
        teamId: String?, giftId: String?, totalHit: Int, hitId: String?,
        gradleLevel: Int, callback: ZhuweiHitCallback?
    ) {
        // With no published BattleTeams, nothing is sent and the callback is never invoked.
        if (GiftManager.getInstance().battleTeams == null) {
            return
        }
        val midasInfo = MidasUtil.getMidasInfo()
        HttpRepos.doZhuweiConfirm()
            .addJsonParam("room_id", LiveInfo.mRoomId)
            .addJsonParam("item_id", giftId)
            .addJsonParam("total_hit", totalHit)
            .addJsonParam("team_id", teamId)
            .addJsonParam("hit_id", hitId)
            .addJsonParam("level", gradleLevel)
            .addJsonParam("user_nick", Globals.gameBean.nikeName)
            .addJsonParam("user_avatar", Globals.gameBean.avatarUrl)
            .addJsonParam("midas_token", if (midasInfo != null) midasInfo.midasToken else "")
            .addJsonParam(
                "match_id", GiftManager.getInstance().battleTeams?.matchId ?: ""
            )
            .complete { status, result, msg, json ->
                WalletProxy.getBalance()
                // On every completion, success or not, the balance is requested and both gift
                // lists are reloaded before the callback is invoked.
                getZhuWeiGiftList(REQ_GIFT_LIST_TYPE_HOME_PAGE)
                getZhuWeiGiftList(REQ_GIFT_LIST_TYPE_FULL_LIST)
                callback?.onCallback(result, msg)
            }.post()
    }

    /**
     * As a fun interface it accepts a Kotlin lambda. Its arguments come straight from the
     * request's completion.
     */
    fun interface ZhuweiHitCallback {
        fun onCallback(result: Int, msg: String?)
    }
}
