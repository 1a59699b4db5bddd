/*
 * Shows the badge entry icon with a red dot, and picks its icon, status code and dot from
 * BadgeManager data, the badge switch and the adult check. Red-dot types arrive through
 * updateStatus(showRedPot, types) and are collected in redpodArray. checkRedpot compares them with
 * a JSON snapshot kept through LiveShareUitl, and saveRedPotInfo stores the outcome. onClickEvent
 * writes a new snapshot when a dot was visible, so the same badge, title and reward state does not
 * light the dot again; it then clears the collected types and opens the guide dialog or the badge
 * panel. Two fields are shared across these paths: badgeStatus feeds every report, and hasReport
 * lets the delayed BadgeEntryShow report fire once per view.
 */
package tencent.tmes.badge

import android.content.Context
import android.util.AttributeSet
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.LivePlayerEvent
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl
import com.tencent.tga.liveplugin.live.common.views.RedPotView
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.DateUtil
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog
import kotlin.jvm.JvmOverloads
import org.json.JSONObject
import tencent.tmes.badge.bean.BadgeManager

open class BadgeEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RedPotView(context, attrs, defStyleAttr) {
    /**
     * Red-dot type codes received so far. onClickEvent reads codes 1 and 2 to choose the panel
     * call, and both the clear path and a click empty the set.
     */
    private val redpodArray = mutableSetOf<Int>()
    /**
     * Set by the first delayed BadgeEntryShow report in either updateStatus overload, so later
     * delayed reports are skipped; the report in updateVisibility neither checks nor sets it.
     */
    private var hasReport = false

    /**
     * Restores the dot from the persisted flag that saveRedPotInfo and onClickEvent write, but
     * only for adults, and computes the first status code.
     */
    fun init() {
        val defRedPot = LiveShareUitl.getBadgeEntranceValidRed(context)
        TMELog.d("BadgeEntranceView defRedPot:$defRedPot")
        setTipOn(defRedPot && Globals.gameBean.isAdult())
        badgeStatus = updateStatus()
    }

     /**
      * Status code from the last updateStatus() result assigned here, sent as the status field of
      * every BadgeEntryShow and BadgeEntryClick report.
      */
     private var badgeStatus: String = "0"
     /**
      * The visibility passed in is applied only when the switch is on and the user is adult;
      * otherwise the view is forced to GONE. A report is sent only when needReport is set and the
      * view ended up visible.
      */
     fun updateVisibility(visibility: Int, needReport: Boolean = false) {
        if (BadgeManager.hasBadgeSwitch() && Globals.gameBean.isAdult()) {
            TMELog.d("BadgeEntranceView","$tag updateVisibility hasBadgeSwitch=${BadgeManager.hasBadgeSwitch()} isAdult=${Globals.gameBean.isAdult()} visibility=$visibility")
            setVisibility(visibility)
            if(this.isVisible()){
                badgeStatus = updateStatus()
                if(needReport){
                    ReportManager.getInstance().commonReportFun(
                        "BadgeEntryShow",
                        false, getScreenType(), badgeStatus, getRedpotType()
                    )
                }
            }
        } else {
            setVisibility(GONE)
            TMELog.d("BadgeEntranceView","$tag updateVisibility hasBadgeSwitch=${BadgeManager.hasBadgeSwitch()} isAdult=${Globals.gameBean.isAdult()} GONE")
        }

    }
    /**
     * Returns "2" during fullscreen playback and "1" otherwise.
     */
    private fun getScreenType():String{
        return if(PlayView.isFullscreen()) "2" else {
            return "1"
        }
    }

    /**
     * Returns "1" while the dot is shown and "0" otherwise.
     */
    private fun getRedpotType(): String{ //红点状态
        return if(isShowTip()) "1" else "0"
    }


    /**
     * With isClear, the collected types and the dot are cleared at once and nothing else happens.
     * Otherwise the types are added and the rest is posted to the view's message queue. A dot is
     * computed only when showRedPot is true. Either way, a BadgeEntryShow report is scheduled one
     * second later unless one was already sent.
     */
    fun updateStatus(showRedPot:Boolean, redpotIntArray:IntArray, isClear: Boolean = false) {
        if(isClear) {
            redpodArray.clear()
            setTipOn(false)
            return
        }
        redpodArray.addAll(redpotIntArray.asIterable())
        post {
            badgeStatus = updateStatus()
            TMELog.d("BadgeEntranceView badgeStatus showRedPot:$showRedPot,badgeStatus:$badgeStatus,isAdult:${Globals.gameBean.isAdult()} ")
            if(showRedPot) {
                var showRedPotFinal = false
                if(LiveViewEvent.isShowBadgePanel()) { //缘名弹窗已展开，记录当前红点信息为无效红点，不显示红点
                    showRedPotFinal = false
                    // The saved snapshot is what checkRedpot later compares against, so only
                    // changes made after this point can light the dot.
                    LiveShareUitl.saveBadgeEntranceInvalidRed(context, getRedpotString())
                } else {
                    showRedPotFinal = checkRedpot(redpotIntArray)
                }
                TMELog.d("BadgeEntranceView showRedPot:$showRedPot,showRedPotFinal:$showRedPotFinal")
                setTipOn(showRedPotFinal && BadgeManager.hasBadgeSwitch() && Globals.gameBean.isAdult())
                // The result is persisted even when false, so init() later restores the same dot
                // state.
                saveRedPotInfo(redpotIntArray, showRedPotFinal)
            }
            postDelayed({
                if(hasReport) {
                    return@postDelayed
                }
                hasReport = true
                // Visibility is checked when the delayed runnable runs, so a view hidden within
                // that second is not reported, yet hasReport stays set.
                if(visibility == VISIBLE) {
                    ReportManager.getInstance().commonReportFun(
                        "BadgeEntryShow",
                        false, getScreenType(), badgeStatus, getRedpotType()
                    )
                }
            },1000)
        }
    }

    /**
     * Persists whether the dot is shown. When it is, the invalid snapshot is emptied, so
     * checkRedpot returns true until a new snapshot is written. A flag is also stored for each of
     * types 1 and 2 under the keys "1" and "2"; other types are ignored here.
     */
    private fun saveRedPotInfo(redpodArray: IntArray, isShowTip: Boolean) {
        LiveShareUitl.saveBadgeEntranceValidRed(context, isShowTip)
        if(isShowTip) { //显示红点后，清空无效红点标识
            LiveShareUitl.saveBadgeEntranceInvalidRed(context, "")
            //保存当前栏目红点信息
            redpodArray.forEach {
                when(it) {
                    2 -> {//有称号
                        val redpot = 2
                        LiveShareUitl.saveBadgeTitleRedpot(LivePlayerEvent.getLiveActivity() as Context, redpot.toString(), true)
                    }
                    1 -> { //缘名
                        val redpot = 1
                        LiveShareUitl.saveBadgeTitleRedpot(LivePlayerEvent.getLiveActivity() as Context, redpot.toString(), true)
                    }
                }
            }
        }
    }

     /**
      * Chooses the icon and returns the status code. With the switch on and an adult user, the
      * view is made visible unless its tag is "PlayerController" outside fullscreen; in that case
      * nothing changes and "0" is returned. Codes are: a nonzero request result as its own number,
      * "1" with no badge, "2" with a badge that is not worn, and for a worn badge its id and
      * level, e.g. id "abc" at level 3 gives "abc_v3".
      */
     fun updateStatus():String {
         // This local shadows the badgeStatus field; the field changes only where callers assign
         // the return value.
         var badgeStatus = "0"
         if (BadgeManager.hasBadgeSwitch() && Globals.gameBean.isAdult()) {
             TMELog.d("BadgeEntranceView", "$tag updateStatus hasBadgeSwitch=${BadgeManager.hasBadgeSwitch()} isAdult=${Globals.gameBean.isAdult()} VISIBLE")
             if (PlayView.isFullscreen() || "PlayerController" != tag) {
                 setVisibility(VISIBLE)
                 val badgeInfo = BadgeManager.getUserAdornInfo()
                 if(badgeInfo.result!=0){//请求返回报错
                     setImageResource(R.drawable.tmes_badge_entrance_ic)
                     badgeStatus = badgeInfo.result.toString()
                 }else if (!badgeInfo.hasBadge()) {//没有缘名
                     setImageResource(R.drawable.tmes_badge_entrance_ic)
                     badgeStatus = "1"
                 } else{//有缘名
                     if (badgeInfo.hasWearBadge()) {//已装备
                         displayImage(badgeInfo.getBadgeUrl(),R.drawable.tmes_badge_entrance_closed_ic)
                         badgeStatus = "${badgeInfo.getBadgeId()}_v${badgeInfo.getBadgeLevel()}"
                     } else {
                         setImageResource(R.drawable.tmes_badge_wear_entrance_ic)
                         badgeStatus = "2"
                     }
                 }

             }
         } else {
             TMELog.d("BadgeEntranceView","$tag updateStatus hasBadgeSwitch=${BadgeManager.hasBadgeSwitch()} isAdult=${Globals.gameBean.isAdult()} GONE")
             setImageResource(R.drawable.tmes_badge_entrance_closed_ic)
             setVisibility(GONE)
             // If the switch is still off after 1.5 s, the dot is cleared. Outside fullscreen a
             // single BadgeEntryShow report is then sent, using the field's status code rather
             // than this method's local one.
             postDelayed(Runnable {//延迟1.5秒后再检查开关状态
                 if (!BadgeManager.hasBadgeSwitch()) {
                     setTipOn(false)
                     if(!PlayView.isFullscreen() && !hasReport){
                         ReportManager.getInstance().commonReportFun(
                             "BadgeEntryShow",
                             false, getScreenType(), this@BadgeEntranceView.badgeStatus, getRedpotType()
                         )
                         hasReport = true
                     }
                 }
             }, 1500)
         }
         return badgeStatus
     }

    /**
     * Returns true when no snapshot is stored. Otherwise each type in the array assigns
     * showRedpot, so the result is the one computed for the last type. An empty array gives false,
     * and an unknown last type gives false.
     */
    private fun checkRedpot(redpotArray: IntArray): Boolean{
        //获取已记录的红点信息，判断是否需要展示红点
        val json = getRedpotedJson()
        if(json != null) {
            var showRedpot = false
            redpotArray.forEach {
                when(it) {
                    1 -> { //缘名
                        val badgeId = BadgeManager.getUserAdornInfo().getBadgeId() //当前排序的缘名
                        val badgeLevel = BadgeManager.getUserAdornInfo().getBadgeLevel() //当前排序的缘名Level
                        val broadcastBadgeId = BadgeManager.getBroadcastUserAdornInfo().getBadgeId() //当前第一的缘名
                        val broadcastBadgeLevel = BadgeManager.getBroadcastUserAdornInfo().getBadgeLevel() //当前第一的缘名Level
                        // A dot is due when the badge id changed or its level rose. For example, a
                        // snapshot level of 2 against a current level of 3 gives true, while an
                        // equal or lower current level with the same id gives false.
                        val badgeShowRedpot = json.optString("badgeId") != badgeId || json.optInt("badgeLevel", 0) < badgeLevel
                        val broadcastBadgeShowRedpot = json.optString("broadcastBadgeId") != broadcastBadgeId || json.optInt("broadcastBadgeLevel", 0) < broadcastBadgeLevel
                        showRedpot = badgeShowRedpot || broadcastBadgeShowRedpot
                        TMELog.d("BadgeEntranceView checkRedpot TYPE_BADGE showRedpot:$showRedpot,badgeShowRedpot:$badgeShowRedpot,broadcastBadgeShowRedpot:$broadcastBadgeShowRedpot")
                    }
                    2 -> {//有称号
                        val newTitle = BadgeManager.getUserAdornInfo().getBadgeActId()
                        val title = json.optString("titleId")
                        // A missing titleId reads as an empty string, so it differs from any
                        // non-empty current title id.
                        showRedpot = title != newTitle
                        TMELog.d("BadgeEntranceView checkRedpot TYPE_TITLE showRedpot:$showRedpot,title:$title,newTitle:$newTitle")

                    }
                    3 -> {
                        //领取礼包
                        val reward = BadgeManager.getBadgeRewardRecvInfo().reward
                        // With a reward present, the dot shows when its item id differs from the
                        // snapshot or the snapshot was taken on a different day as judged by
                        // DateUtil.isDifDays. It never shows for a blank item id.
                        showRedpot = if(reward != null) {
                            val startTime = json.optLong("date", 0)
                            val isDisDays = DateUtil.isDifDays(startTime, System.currentTimeMillis())
                            val rewardId = json.optString("rewardId")
                            val itemId = reward.item_id
                            TMELog.d("BadgeEntranceView checkRedpot TYPE_REWARD startTime:$startTime,isDisDays:$isDisDays rewardId=$rewardId itemId=$itemId")
                            (rewardId != itemId || isDisDays) && itemId.isNotBlank()
                        } else {
                            false
                        }
                        TMELog.d("BadgeEntranceView checkRedpot TYPE_REWARD showRedpot:$showRedpot")
                    }
                    else -> {
                        TMELog.d("BadgeEntranceView checkRedpot else showRedpot:$showRedpot")
                        showRedpot = false
                    }
                }
            }
            return showRedpot
        }
        return true
    }

    /**
     * Reads the invalid-dot snapshot; a blank string means there is none. The JSONObject
     * constructor throws JSONException when the stored text is not valid JSON, and neither this
     * method nor checkRedpot catches it.
     */
    private fun getRedpotedJson(): JSONObject? {
        val redpotInfo = LiveShareUitl.getBadgeEntranceInvalidRed(context)
        return if (redpotInfo.isNotBlank()) {
            JSONObject(redpotInfo)
        } else {
            null
        }
    }

    /**
     * Builds the snapshot that checkRedpot compares against. It holds the own and broadcast badge
     * id and level, the title id, the reward item id (empty when there is no reward) and the
     * current time in milliseconds for the day check.
     */
    private fun getRedpotString(): String{
        val json = JSONObject()
        json.put("badgeId", BadgeManager.getUserAdornInfo().getBadgeId())
        json.put("badgeLevel", BadgeManager.getUserAdornInfo().getBadgeLevel())
        json.put("broadcastBadgeId",BadgeManager.getBroadcastUserAdornInfo().getBadgeId())
        json.put("broadcastBadgeLevel", BadgeManager.getBroadcastUserAdornInfo().getBadgeLevel())

        json.put("titleId",BadgeManager.getUserAdornInfo().getBadgeActId())
        val rewardId = BadgeManager.getBadgeRewardRecvInfo().reward?.item_id ?: ""
        json.put("rewardId",rewardId)
        json.put("date", System.currentTimeMillis())
        return json.toString()
    }

    /**
     * The click is reported with the status and dot state from before the dot is cleared below.
     */
    fun onClickEvent() {
        ReportManager.getInstance().commonReportFun(
            "BadgeEntryClick",
            false, getScreenType(), badgeStatus, getRedpotType()
        )
        if(isShowTip()) { //有红点，保存
            LiveShareUitl.saveBadgeEntranceInvalidRed(context, getRedpotString())
        }
        LiveShareUitl.saveBadgeEntranceValidRed(context, false)
        // The types are read before the set is cleared, since they select the panel call below.
        val isHasBadgeRedpot = redpodArray.contains(1)
        val isHasTitleRedpot = redpodArray.contains(2)
        setTipOn(false) //取消红点

        redpodArray.clear() //清空红点信息
        LiveViewEvent.updateBadgeEntrance(false, isClear = true)
        if(BadgeManager.hasBadgeSwitch() && Globals.gameBean.isAdult()) {
            if(BadgeManager.isBadgeEmpty()) {
                ToastUtil.show(context,context.resources.getString(R.string.tmes_badge_empty_toast))
            } else {
                if(!BadgeManager.getUserAdornInfo().hasBadge()){//没有缘名，弹出引导
                    BadgeGuideDialog(context).show()
                }else {
                    LiveViewEvent.showBadgePanel(false)//打开缘名面板
                    // The second showBadgePanel call gets 0 when types 1 and 2 are both present, 1
                    // with only type 1 and 2 with only type 2. With neither, only the first call
                    // is made.
                    if(isHasBadgeRedpot && isHasTitleRedpot) {
                        LiveViewEvent.showBadgePanel(true,0, false, reportEntrance = true)
                        return
                    }
                    if(isHasBadgeRedpot) {
                        LiveViewEvent.showBadgePanel(true,1, false, reportEntrance = true)
                        return
                    }
                    if(isHasTitleRedpot) {
                        LiveViewEvent.showBadgePanel(true,2, false, reportEntrance = true)
                        return
                    }
                }
            }
        } else {
            ToastUtil.show(context,context.resources.getString(R.string.tmes_badge_closed_toast))
        }
    }

}
