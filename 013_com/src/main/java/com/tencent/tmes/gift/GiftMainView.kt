/*
 * Shows a gift bar with two gift slots for each side of a match, a battle view, two recharge
 * entries and two arrows that open a send panel. The constructors run init(), which inflates the
 * layout and binds the views. It then registers with the battle-teams and first-charge live data
 * and with the coin-update notification, and onDetachedFromWindow removes those same three
 * registrations. Every data change leads into updateUI(), which redraws the slots from GiftManager
 * state, sends the bar-display report at most once per instance and swaps the recharge entries.
 * One shared listener routes all clicks by view id.
 */
package com.tencent.tmes.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.tga.common.button.ButtonInfo
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.LiveData
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader
import com.tencent.tme.log.TMELog
import com.tencent.tme.notification.NotificationCenter
import com.tencent.tme.notification.Subscriber
import com.tencent.tmes.gift.model.GiftBean
import com.tencent.tmes.gift.model.TeamCheckState
import com.tencent.tmes.gift.proxy.WalletProxy
import com.tencent.tmes.gift.service.GiftManager
import com.tencent.tmes.recharge.FirstRechargePanel
import com.tencent.tmes.recharge.RechargeHomePanel

class GiftMainView : LinearLayout {

    companion object {
        private const val TAG = "zhuwei|GiftMainView"

        /**
         * Returns whether the report was sent. Unless forceCommit is true, nothing is sent while
         * the gift proxy is not loaded or no match is running. The giftIds field is filled only
         * when both enterType and iPlayType are "1", and then only with host team gift ids: ids
         * "a" and "b" give "a,b", a missing gift is skipped, and no gifts give an empty string.
         */
        fun reportGiftBarDisplay(iPlayType: String, enterType: String, forceCommit: Boolean = false): Boolean {
            var hasRealDisplay = false
            if (!forceCommit) {
                if (!GiftManager.getInstance().isGiftProxyLoaded) {
                    return hasRealDisplay
                }
                if (!GiftManager.getInstance().isMatching) {
                    return hasRealDisplay
                }
            }
            hasRealDisplay = true
            val teams = GiftManager.getInstance().getBattleTeams()
            val hostTeamId = GiftManager.getInstance().hostTeamId
            val guestTeamId = GiftManager.getInstance().guestTeamId
            val matchId = GiftManager.getInstance().currentMatchId
            var giftIds = ""
            if (enterType == "1" && iPlayType == "1") {
                val gifts = ArrayList<String>()
                teams?.hostTeam?.firstGiftInfo?.giftItemId?.let { gifts.add(it) }
                teams?.hostTeam?.secondGiftInfo?.giftItemId?.let { gifts.add(it) }
                giftIds = gifts.joinToString(",")
            }
            ReportManager.getInstance().
                commonReportFun("CheerEntryShow", false, hostTeamId, guestTeamId, matchId, "1", giftIds, iPlayType, enterType)
            return hasRealDisplay
        }

    }

    private lateinit var leftGift1: GiftView
    private lateinit var leftGift2: GiftView

    private lateinit var rightGift1: GiftView
    private lateinit var rightGift2: GiftView

    internal lateinit var battleView: BattleView

    private lateinit var recharge: TextView
    private lateinit var firstRecharge: ImageView

    private lateinit var leftArrowUp: View
    private lateinit var rightArrowUp: View

    /**
     * Set once the display report has really been sent, so updateUI() reports at most once per
     * view instance even though it runs on every data change.
     */
    private var hasViewDisplayReport: Boolean = false

    /**
     * Kotlin runs all property initializers before a secondary constructor body, so the listener
     * fields declared further down already exist when init() registers them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        initUI()
        GiftManager.getInstance().battleTeamsLiveData.registerListener(onBattleStateChangeListener)
        GiftManager.getInstance().firstChargeStatus.registerListener(onChargeStatusListener)
        NotificationCenter.defaultCenter().subscriber(LiveEvent.UpdateZhuWeiCoin::class.java, this.mUpdateZhuWeiCoin)
        // The callback ignores code and info and only reports which recharge entry is visible at
        // the moment the status arrives.
        WalletProxy.getUserChargeStatus { code: Int?, info: String? ->
            WalletView.chargeDisplayReport(recharge.isVisible(), firstRecharge.isVisible(), 1)
        }
    }

    private var currentQuickSendGiftId: String? = null

    fun setCurrentQuickSendGift(giftId: String) {
        currentQuickSendGiftId = giftId
        TMELog.d(TAG, "setCurrentQuickSendGift:$giftId")
        updateUI()
    }

    /**
     * A slot counts as enabled only when its id is non-blank and equal to currentQuickSendGiftId,
     * so a null gift or a blank id gives false. GiftView.updateUI receives the negation of that
     * flag: with current id "x", gift "x" gets false and every other gift gets true.
     */
    private fun setGiftViewUI(giftInfo: GiftBean?, gv: GiftView?) {
        val giftId = giftInfo?.giftItemId?:""
        var enabled = !giftId.isBlank() && currentQuickSendGiftId == giftId
        gv?.updateUI(giftInfo, !enabled)
    }


    fun updateUI() {
        val teams = GiftManager.getInstance().getBattleTeams()
        // The slots stay as last drawn when no match is running, the teams are absent or the
        // home-page gifts are not loaded yet.
        if (GiftManager.getInstance().isMatching && teams != null && teams.isGiftOnHomePageLoaded) {
            setGiftViewUI(teams.hostTeam?.firstGiftInfo, leftGift1)
            setGiftViewUI(teams.hostTeam?.secondGiftInfo, leftGift2)

            setGiftViewUI(teams.guestTeam?.firstGiftInfo, rightGift1)
            setGiftViewUI(teams.guestTeam?.secondGiftInfo, rightGift2)

            // The flag flips only when the report was really sent, so a report skipped because the
            // proxy was not loaded is tried again on a later call.
            if (!hasViewDisplayReport && reportGiftBarDisplay("1", "1", false)) {
                hasViewDisplayReport = true
            }
        }
        val chargeStatus = GiftManager.getInstance().firstChargeStatus
        // While the first-charge status is unknown, both recharge entries keep their current
        // visibility.
        if (chargeStatus.data != null) {
            val information = GlobalConfig.getString("gift_first_charge_cfg")
            val hide = (chargeStatus.data == GiftManager.FIRST_CHARGE_STATE_DONE)
            val canDown = ButtonInfo.parseFromJson(information) != null
            // The first-recharge entry replaces the normal one only when the config parses to a
            // ButtonInfo and the status is not FIRST_CHARGE_STATE_DONE; otherwise the normal
            // recharge entry shows.
            if (canDown && !hide) {
                recharge.visibility = GONE
                firstRecharge.visibility = VISIBLE
            } else {
                recharge.visibility = VISIBLE
                firstRecharge.visibility = GONE
            }
        }
    }

    private fun initFirstRechargeIcon() {
        // Falls back to the bundled drawable when no icon URL is configured.
        if (!TextUtils.isEmpty(GlobalConfig.getString("gift_first_charge_icon_url"))) {
            val url = GlobalConfig.getString("gift_first_charge_icon_url")
            SafeAPNGLoader.displayApng(url, firstRecharge, ApngImageLoader.ApngConfig(Int.MAX_VALUE, true, true))
        } else {
            firstRecharge.setImageResource(R.drawable.tmes_gift_first_recharge_icon)
        }
    }

    private fun initUI() {
        TMELog.d(TAG, "initAsMatching")
        LayoutInflater.from(context).inflate(R.layout.tmes_gift_matching_panel, this, true)

        leftGift1 = findViewById(R.id.left_gift_1)
        leftGift2 = findViewById(R.id.left_gift_2)

        rightGift1 = findViewById(R.id.right_gift_1)
        rightGift2 = findViewById(R.id.right_gift_2)

        battleView = findViewById(R.id.battle_view)

        recharge = findViewById(R.id.recharge)
        firstRecharge = findViewById(R.id.first_recharge)

        recharge.setOnClickListener(onClickListener)
        firstRecharge.setOnClickListener(onClickListener)

        leftArrowUp = findViewById(R.id.left_arrow_up)
        rightArrowUp = findViewById(R.id.right_arrow_up)

        leftArrowUp.setOnClickListener(onClickListener)
        rightArrowUp.setOnClickListener(onClickListener)

        initFirstRechargeIcon()

        // Draws the initial state before any listener fires; the arrow and recharge clicks are
        // wired above.
        updateUI()
    }

    private val onClickListener: SafeClickListener = object : SafeClickListener() {
        override fun onClicked(view: View) {
            if (view.id == R.id.recharge) {
                (RechargeHomePanel(context)).apply {
                    source = "1"
                    showPanel()
                }
            } else if (view.id == R.id.first_recharge) {
                // The config is parsed again on each click, and if it no longer parses, the click
                // does nothing.
                val configInfo = GlobalConfig.getString("gift_first_charge_cfg")
                val btn: ButtonInfo? = ButtonInfo.parseFromJson(configInfo)
                if (btn != null) {
                    FirstRechargePanel(context).apply {
                        source = "1"
                        rechargeSource = "3"
                        showPanel(btn.activityId, btn.getProperty("back_url", ""))
                        WalletView.chargeEntryReport("0","1", source)
                    }
                }
            } else if (view.id == R.id.left_arrow_up) {
                // The left arrow opens the send panel on the left team with source "1" and the
                // right arrow on the right team with "5"; the same code goes into the entrance
                // click report.
                battleView.showGiftSendPanel(TeamCheckState.LEFT, "1")
                BattleView.reportZhuWeiEntranceClick("1")
            } else if (view.id == R.id.right_arrow_up) {
                battleView.showGiftSendPanel(TeamCheckState.RIGHT, "5")
                BattleView.reportZhuWeiEntranceClick("5")
            }
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private val onChargeStatusListener: LiveData.OnDateChangeListener<Int> = object : LiveData.OnDateChangeListener<Int> {
        override fun onChanged(code: Int?, interval: Long) {
            TMELog.d(TAG, "onFirstChargeStatusChangedListener onChanged")
            updateUI()
        }
    }

    /**
     * On every coin-update event this only asks WalletProxy for the balance, and the result is not
     * handled here.
     */
    private val mUpdateZhuWeiCoin: Subscriber<LiveEvent.UpdateZhuWeiCoin> =
        object : Subscriber<LiveEvent.UpdateZhuWeiCoin> {
            override fun onEvent(coin: LiveEvent.UpdateZhuWeiCoin?) {
                WalletProxy.getBalance()
            }
        }

    /**
     * Undoes exactly the three registrations made in init(). Because init() runs only from the
     * constructors, a view that is attached again after detaching does not register again.
     */
    override fun onDetachedFromWindow() {
        GiftManager.getInstance().battleTeamsLiveData.unregisterListener(onBattleStateChangeListener)
        GiftManager.getInstance().firstChargeStatus.unregisterListener(onChargeStatusListener)
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.UpdateZhuWeiCoin::class.java, this.mUpdateZhuWeiCoin)
        super.onDetachedFromWindow()
    }

    /**
     * Any battle-teams change, including a null value, triggers a full redraw.
     */
    private val onBattleStateChangeListener = object : LiveData.OnDateChangeListener<GiftManager.BattleTeams> {
        override fun onChanged(teams: GiftManager.BattleTeams?, interval: Long) {
            updateUI()
        }
    }
}
