/*
 * Builds and queries a group of timed red packets that a broadcast delivers, either from a
 * protobuf message through WireHelper or from a JSON object. Both parsers copy the group fields,
 * make one RedPacket per list entry that points back to the group, and then run setEndTime so that
 * each packet gets an end time from the spacing of the start times. The query methods compare
 * packet start times with mServerCurrentTime plus a caller-supplied offset, which defaults to
 * RedPacketManager.mTimerOffset. They then pick which packet to show or what state a packet is in.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

import com.tencent.protocol.tmes.codm.broadcast.HongbaoListBroadcastMsg
import com.tencent.tga.liveplugin.base.util.WireHelper
import com.tencent.tga.liveplugin.base.util.forEach
import com.tencent.tga.liveplugin.base.util.timeMillis2String
import com.tencent.tga.liveplugin.base.utils.logD
import org.json.JSONObject

class RedPacketGroup {
    var mGroupId: String = ""

    var mTitle: String? = null
    var mTitle2: String? = null
    var mFallContent: String? = null
    var mUnopenedCover: String? = null
    var mOpenedCover: String? = null

    var mPushTime = 0L
    var mDisappearTime = 0L

    var mPacketInterval = 0L

    /**
     * Kept in the order the server sent. The time lookups below depend on that order, since they
     * use the previous entry and the last or first match.
     */
    var mRedPacketList = mutableListOf<RedPacket>()

    var mServerCurrentTime = 0L

    var mSeasonId: String? = ""

    val redPacketCountForEntrance: Int
        get() = pendingRedPackets.size

    /**
     * Recomputed on each read from the packets' current state, so the entrance count follows state
     * changes without any caching.
     */
    val pendingRedPackets : List<RedPacket>
        get() = mRedPacketList.filter {
            it.state == RedPacket.STATE_TIMER ||
                    it.state == RedPacket.STATE_WAITING ||
                    it.state == RedPacket.STATE_CATCHING
        }

    /**
     * Returns the position of the last packet whose start time is strictly earlier than the
     * adjusted server time, or -1 if none has started. For example, with starts 0, 10000 and 20000
     * and an adjusted time of 15000, the result is 1.
     */
    fun getLatestActiveRedPacketIndex(offset: Long = RedPacketManager.mTimerOffset): Int {
        val curServerTime = mServerCurrentTime + offset
        val activeTask = mRedPacketList.lastOrNull { curServerTime > it.mStartTime }
        return if (activeTask == null) {
            -1
        } else {
            mRedPacketList.indexOf(activeTask)
        }
    }

    /**
     * A packet not found by id counts as waiting. Once a packet's start time is reached, it
     * reports its own wineState. A later packet reports waiting while even its predecessor has not
     * started, and timer otherwise. For example, with starts 0, 10000 and 20000 and an adjusted
     * time of 15000, the packet at 20000 is timer, because its predecessor started at 10000.
     */
    fun getRedPacketState(redPacket: RedPacket, timeOffset: Long = RedPacketManager.mTimerOffset): Int {
        val curServerTime = mServerCurrentTime + timeOffset
        val index = mRedPacketList.indexOfFirst { it.mRedPacketId == redPacket.mRedPacketId }
        return if (index == -1 || mRedPacketList.isEmpty()) {
            RedPacket.STATE_WAITING
        } else if (index != 0 && mRedPacketList.size != 1) {
            val prevRedPacket = mRedPacketList[index - 1]
            when {
                curServerTime >= redPacket.mStartTime -> {
                    return redPacket.wineState
                }
                curServerTime < prevRedPacket.mStartTime -> {
                    return RedPacket.STATE_WAITING
                }
                else -> {
                    RedPacket.STATE_TIMER
                }
            }
        } else {
            if (curServerTime >= redPacket.mStartTime) {
                return redPacket.wineState
            }
            RedPacket.STATE_TIMER
        }
    }

    val redPacketForEntrance: RedPacket?
        get() = defaultRedPacket

    /**
     * Prefers the last packet in catching state, then the first packet in timer state, and
     * otherwise falls back to the first packet. Returns null only for an empty list.
     */
    val defaultRedPacket: RedPacket?
        get() = if (mRedPacketList.isEmpty()) {
            null
        } else {
            val activeTask = mRedPacketList.lastOrNull { it.state == RedPacket.STATE_CATCHING }
            if (activeTask != null) {
                activeTask
            } else {
                val willTask = mRedPacketList.firstOrNull { it.state == RedPacket.STATE_TIMER }
                if (willTask != null) {
                    willTask
                } else {
                    mRedPacketList.first()
                }
            }
        }

    override fun toString(): String {
        return "RedPacketGroup(" +
                "mGroupId='$mGroupId', " +
                "mTitle=$mTitle, " +
                "mSubTitle=$, " +
                "mFallContent=$mFallContent, " +
                "mPushTime=${mPushTime.timeMillis2String()}, " +
                "mServerCurrentTime=${mServerCurrentTime.timeMillis2String()}, " +
                "mDisappearTime=${mDisappearTime.timeMillis2String()}, " +
                "mPacketInterval=$mPacketInterval ms, " +
                "mRedPacketList=$mRedPacketList, " +
                ")"
    }

    companion object {
        /**
         * Each packet starts with its available count equal to its total count and a win amount of
         * zero. End times are filled in only by the setEndTime call once the list is complete.
         */
        fun parse(bytes: ByteArray): RedPacketGroup {
            val msg = WireHelper.parseFrom(bytes, HongbaoListBroadcastMsg::class.java)
            val group = RedPacketGroup()
            group.mGroupId = msg.hongbao_group_id.utf8()
            group.mTitle = msg.title1.utf8()
            group.mTitle2 = msg.title2.utf8()
            group.mFallContent = msg.fall_content.utf8()
            group.mPushTime = msg.push_time
            group.mDisappearTime = msg.disappear_time
            group.mSeasonId = msg.seasonid.utf8()
            group.mServerCurrentTime = msg.server_current_time
            group.mUnopenedCover = msg.front_cover1.utf8()
            group.mOpenedCover = msg.back_cover.utf8()
            msg.hongbao_info_list?.forEach {
                val packet = RedPacket()
                packet.mRedPacketId = it.hongbao_activity_id.utf8()
                packet.mCount = it.hongbao_cnt
                packet.mAvailableCount = it.hongbao_cnt
                packet.mTotalAmount = it.hongbao_amount
                packet.mWinAmount = 0
                packet.mStartTime = it.available_time
                packet.mGroup = group
                group.mRedPacketList.add(packet)
            }
            group.setEndTime()
            return group
        }

        /**
         * Builds a local group with five packets spaced 10000 ms apart, starting at the current
         * time. Each packet's end time is set directly here, and setEndTime is not called, so
         * mPacketInterval stays 0.
         */
        fun makeAJoke(): RedPacketGroup {
            val joke = RedPacketGroup()
            joke.mGroupId = "1"
            joke.mTitle = "标题很大气"
            joke.mTitle2 = "小标题也非常大气"
            joke.mPushTime = System.currentTimeMillis()
            // The group disappears 350 seconds after the current time, well after the last packet
            // ends at 50 seconds.
            joke.mDisappearTime = System.currentTimeMillis() + 50 * 1000 + 5 * 60 * 1000
            joke.mSeasonId = "1"
            joke.mServerCurrentTime = System.currentTimeMillis()
            for (i in 0..4) {
                val packet = RedPacket()
                packet.mRedPacketId = "1-" + i
                packet.mCount = 10
                packet.mAvailableCount = 8
                packet.mWinAmount = 0
                packet.mStartTime = joke.mServerCurrentTime + i * 10_000
                packet.mEndTime = packet.mStartTime + 10_000
                packet.mTotalAmount = 10_000
                packet.mGroup = joke
                joke.mRedPacketList.add(packet)
            }
            return joke
        }

        /**
         * Returns null when "result" is not 0, and a missing key reads as -1 here and so also
         * gives null. It also returns null for a blank group id, or when any exception is thrown
         * while parsing. Missing string keys come back from optString as empty strings.
         */
        fun parse(json: JSONObject): RedPacketGroup? {
            return try {
                this.logD("RedPacketGroup", "json:" + json.toString(2))
                if (json.optInt("result", -1) != 0) {
                    return null
                }
                val groupId = json.optString("hongbao_group_id")
                if (groupId == null || groupId.isBlank()) {
                    return null
                }
                val group = RedPacketGroup()
                group.mGroupId = json.optString("hongbao_group_id")
                group.mTitle = json.optString("title1")
                group.mTitle2 = json.optString("title2")
                group.mFallContent = json.optString("fall_content")
                group.mPushTime = json.optLong("push_time")
                group.mDisappearTime = json.optLong("disappear_time")
                group.mSeasonId = json.optString("seasonid")
                group.mServerCurrentTime = json.optLong("server_current_time")
                group.mUnopenedCover = json.optString("front_cover1")
                group.mOpenedCover = json.optString("back_cover")
                json.optJSONArray("hongbao_info_list")?.forEach {
                    val packet = RedPacket.parse(it)
                    // Entries that RedPacket.parse rejects are dropped, so the list may be shorter
                    // than the JSON array.
                    if (packet != null) {
                        packet.mGroup = group
                        group.mRedPacketList.add(packet)
                    }
                }
                group.setEndTime()
                return group
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 设置结束时间
         */
        private fun RedPacketGroup.setEndTime() {
            if (mRedPacketList.size > 1) {
                mPacketInterval = mRedPacketList[1].mStartTime - mRedPacketList[0].mStartTime
                mRedPacketList.forEach {
                    it.mEndTime = it.mStartTime + mPacketInterval
                }
            } else {
                // With a single packet, the interval is the time from push to its start, floored
                // at 0, and that packet's end time is left unchanged. With no packets, nothing is
                // set.
                val firstRedPacket = mRedPacketList.getOrNull(0)
                if (firstRedPacket != null) {
                    mPacketInterval = maxOf(0L, firstRedPacket.mStartTime - mPushTime)
                }
            }
        }
    }
}
