/*
 * Builds analytics events for the red packet entrances and popup panel, and sends each one through
 * ReportManager.commonReportFun with the flag false. Every method first fetches the current group
 * from RedPacketManager and sends nothing when it is null. The methods that take a packet also
 * send nothing when that packet is null. The arguments form a positional list of strings that
 * starts with the room id and the group id, so the order of the add calls decides which field each
 * value fills. Positions in the packet list are reported one-based.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.report.ReportManager

object RedPacketReportor {
    fun onPushEntranceShow(){
        val group = RedPacketManager.getRedPacketGroup()
        if (group != null) {
            val args = ArrayList<String>()
            args.add(LiveInfo.mRoomId)
            args.add(group.mGroupId)
            // Screen mode field: "2" when the player is fullscreen and "1" otherwise. The other
            // entrance and panel events use the same mapping.
            args.add(if (PlayView.isFullscreen()) "2" else "1")
            args.add(group.pendingRedPackets.size.toString() )

            val forEntrance = group.redPacketForEntrance
            val state = forEntrance?.state
            // Maps the entrance packet's state to "1" for timer and "2" for catching. Any other
            // state, or no entrance packet at all, gives "0".
            args.add( if (state == RedPacket.STATE_TIMER) "1" else if (state == RedPacket.STATE_CATCHING) "2" else "0"  )
            // counterSeconds falls back to 0 when there is no entrance packet.
            args.add( (forEntrance?.counterSeconds ?: 0L).toString() )
            ReportManager.getInstance().commonReportFun("RedPacketEnterShow",false, *args.toTypedArray() )
        }
    }

    fun onLittleEntranceShow(isFromPush: Boolean){
        val group = RedPacketManager.getRedPacketGroup()
        if (group != null) {
            val args = ArrayList<String>()
            args.add(LiveInfo.mRoomId)
            args.add(group.mGroupId)
            // The push flag here is "0" when the icon came from a push and "1" otherwise, which is
            // the reverse of the panel event below.
            args.add(if (isFromPush) "0" else "1")
            args.add(if (PlayView.isFullscreen()) "2" else "1")
            args.add(group.pendingRedPackets.size.toString() )

            val forEntrance = group.redPacketForEntrance
            val state = forEntrance?.state
            args.add( if (state == RedPacket.STATE_TIMER) "1" else if (state == RedPacket.STATE_CATCHING) "2" else "0"  )
            args.add( (forEntrance?.counterSeconds ?: 0L).toString() )

            ReportManager.getInstance().commonReportFun("RedPacketIconEnterShow",false, *args.toTypedArray() )
        }
    }

    fun onPushEntranceClick(){
        val group = RedPacketManager.getRedPacketGroup()
        if (group != null) {
            val args = ArrayList<String>()
            args.add(LiveInfo.mRoomId)
            args.add(group.mGroupId)
            args.add(if (PlayView.isFullscreen()) "2" else "1")
            // A click on the push entrance carries only the room, the group and the screen mode,
            // with no packet count or state.
            ReportManager.getInstance().commonReportFun("RedPacketPictureEnterClick",false, *args.toTypedArray() )
        }
    }

    fun onLittleEntranceClick(){
        val group = RedPacketManager.getRedPacketGroup()
        if (group != null) {
            val args = ArrayList<String>()
            args.add(LiveInfo.mRoomId)
            args.add(group.mGroupId)
            args.add(if (PlayView.isFullscreen()) "2" else "1")
            args.add(group.pendingRedPackets.size.toString() )

            val forEntrance = group.redPacketForEntrance
            // Unlike the show events, a missing entrance packet reports "2" here, the same as any
            // state other than timer. The seconds field reads getTimerSeconds instead of
            // counterSeconds.
            args.add(  if (forEntrance != null && forEntrance.state == RedPacket.STATE_TIMER) "1" else "2")
            args.add( (forEntrance?.getTimerSeconds() ?: 0L).toString() )
            ReportManager.getInstance().commonReportFun("RedPacketIconEnterClick",false, *args.toTypedArray() )
        }
    }

    fun onRedPacketPopWindowShow(isFromPush:Boolean){
        val group = RedPacketManager.getRedPacketGroup()
        if (group != null) {
            val args = ArrayList<String>()
            args.add(LiveInfo.mRoomId)
            args.add(group.mGroupId)
            // In this event push is "1" and non-push is "2".
            args.add(if (isFromPush) "1" else "2")
            val current = group.defaultRedPacket
            args.add(current?.mRedPacketId?.toString() ?: "" )
            // One-based position of the default packet. With no default packet it reports 1. A
            // default packet that is not in the list gives indexOf -1 plus 1, so 0.
            args.add((current?.let { group.mRedPacketList.indexOf(it) + 1 } ?: 1).toString() )
            // Always adds exactly five state slots, for list indices 0 to 4. A list of three
            // packets gives three states followed by two empty strings.
            for (i in 0..4){
                args.add(group.mRedPacketList.getOrNull(i)?.state?.toString() ?: "")
            }
            // mPacketInterval is divided by 1000 with integer division, so 2500 is reported as 2.
            args.add((group.mPacketInterval/1000).toString())
            // Remaining-state field: -2 for went out, 0 for catching, the timer seconds while
            // counting down and -1 for caught. Any other state, or no default packet, gives an
            // empty string, and toString turns each result into text.
            args.add(when(current?.state){
                RedPacket.STATE_WENT_OUT ->-2
                RedPacket.STATE_CATCHING -> 0
                RedPacket.STATE_TIMER -> current.getTimerSeconds()
                RedPacket.STATE_CAUGHT -> -1
                else -> ""
            }.toString() )


            ReportManager.getInstance().commonReportFun("RedPacketPanelShow",false, *args.toTypedArray() )
        }
    }

    fun onRedPacketOpenClick(redPacket: RedPacket?){
        if (redPacket != null) {
            val group = RedPacketManager.getRedPacketGroup()
            if (group != null) {
                val args = ArrayList<String>()
                args.add(LiveInfo.mRoomId)
                args.add(group.mGroupId)
                args.add(redPacket.mRedPacketId.toString())
                // indexOf returns -1 when the packet is not in the group's list, so in that case
                // the reported position is 0.
                args.add((group.mRedPacketList.indexOf(redPacket) + 1).toString())
                ReportManager.getInstance().commonReportFun("RedPacketOpenClick",false, *args.toTypedArray() )
            }
        }
    }

    fun onSwitchRedPacketClick(pre: RedPacket?, clicked: RedPacket?){
        if (clicked != null) {
            val group = RedPacketManager.getRedPacketGroup()
            if (group != null) {
                val args = ArrayList<String>()
                args.add(LiveInfo.mRoomId)
                args.add(group.mGroupId)
                // pre may be null. Its id then becomes an empty string, and indexOf(null) gives
                // -1, so its position is reported as 0.
                args.add(pre?.mRedPacketId?.toString() ?: "")
                args.add(clicked.mRedPacketId.toString())
                args.add((group.mRedPacketList.indexOf(pre) + 1).toString())
                args.add((group.mRedPacketList.indexOf(clicked) + 1).toString())
                for (i in 0..4){
                    args.add(group.mRedPacketList.getOrNull(i)?.state?.toString() ?: "")
                }
                ReportManager.getInstance().commonReportFun("RedPacketSwitchClick",false, *args.toTypedArray() )
            }
        }
    }

    fun onSeeOthersClick(clicked: RedPacket?){
        if (clicked != null) {
            val group = RedPacketManager.getRedPacketGroup()
            if (group != null) {
                val args = ArrayList<String>()
                args.add(LiveInfo.mRoomId)
                args.add(group.mGroupId)
                args.add(clicked.mRedPacketId.toString())
                args.add((group.mRedPacketList.indexOf(clicked) + 1).toString())
                ReportManager.getInstance().commonReportFun("RedPacketSeeOthersReceivedClick",false, *args.toTypedArray() )
            }
        }
    }

    /**
     * remainSecond is passed through unchanged as the last field, after the five state slots and
     * the clicked packet's position.
     */
    fun onCloseClick(clicked: RedPacket?, remainSecond:Long){
        if (clicked != null) {
            val group = RedPacketManager.getRedPacketGroup()
            if (group != null) {
                val args = ArrayList<String>()
                args.add(LiveInfo.mRoomId)
                args.add(group.mGroupId)
                args.add(clicked.mRedPacketId.toString())
                for (i in 0..4){
                    args.add(group.mRedPacketList.getOrNull(i)?.state?.toString() ?: "")
                }

                args.add((group.mRedPacketList.indexOf(clicked) + 1).toString())
                args.add(remainSecond.toString())
                ReportManager.getInstance().commonReportFun("RedPacketCloseClick",false, *args.toTypedArray() )
            }
        }
    }
}
