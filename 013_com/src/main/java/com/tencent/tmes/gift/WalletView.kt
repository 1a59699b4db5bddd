/*
 * Shows the user's two coin balances, a recharge entry and up to two configurable image buttons,
 * and sends report events when they are shown or clicked. The constructor inflates the layout,
 * wires the click handlers and subscribes listeners to GiftManager live data and to a
 * NotificationCenter event. Those listeners redraw the balances or rebuild the buttons, and
 * onDetachedFromWindow removes them again. Button content comes from three GlobalConfig JSON
 * entries parsed into ButtonInfo. Each ButtonInfo is kept in its view's tag so that click handlers
 * and reports can read it back later.
 */
package com.tencent.tmes.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.tga.common.button.ButtonHandler
import com.tencent.tga.common.button.ButtonInfo
import com.tencent.tga.common.widget.AsyncImageView
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.LiveData
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tga.livesdk.R
import com.tencent.tga.livesdk.util.NumberUtils
import com.tencent.tme.log.TMELog
import com.tencent.tme.notification.NotificationCenter
import com.tencent.tme.notification.Subscriber
import com.tencent.tmes.gift.model.GiftBean
import com.tencent.tmes.gift.proxy.WalletProxy
import com.tencent.tmes.gift.service.GiftManager
import com.tencent.tmes.recharge.FirstRechargePanel
import com.tencent.tmes.recharge.RechargeHomePanel

class WalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "zhuwei|WalletView"

        /**
         * Upper limit on how many configured buttons are shown, matching the two image views
         * button1 and button2.
         */
        private const val BUTTON_COUNT = 2

        /**
         * True only when all three checks pass: the "gift_switch" config flag,
         * GiftManager.isMatching(), and a current room whose running_match has has_cheer equal to
         * 1. A null room or running_match yields false.
         */
        fun isGiftEnable(): Boolean {
            val giftEnableByConfig = (GlobalConfig.getBoolean("gift_switch"))
            val enableOperationByConfig: Boolean = (LiveInfo.mRoomInfo != null
                    && LiveInfo.mRoomInfo?.running_match != null)
                    && (LiveInfo.mRoomInfo?.running_match?.has_cheer == 1)
            return giftEnableByConfig && GiftManager.getInstance().isMatching() && enableOperationByConfig
        }

        /**
         * 入口展示
         * @param isRechargeShow 充值按钮是否展示
         * @param isFirstChargeBtnShown 首充按钮是否展示
         * @param entryType 入口类型
         */
        fun chargeDisplayReport(isRechargeShow: Boolean, isFirstChargeBtnShown: Boolean, entryType: Int) {
            ReportManager.getInstance().commonReportFun(
                "RechargeEntryShow", false,
                if (isGiftEnable()) "1" else "0", // 礼物功能是否开启
                Globals.gameBean.greetType, // 助威类型
                if (isRechargeShow) "1" else "0", // 充值按钮是否展示
                if (isFirstChargeBtnShown) "1" else "0", // 首充按钮是否展示
                entryType.toString()
            )
        }

        /**
         * 充值入口点击
         * @param isRechargeBtn 充值按钮是否在点击
         * @param isFirstChargeBtn 首充按钮点击或展示
         * @param entryType 入口类型
         */
        fun chargeEntryReport(isRechargeBtn: String, isFirstChargeBtn: String, entryType: String) {
            ReportManager.getInstance().commonReportFun(
                "RechargeEntryClick", false,
                if (isGiftEnable()) "1" else "0",
                Globals.gameBean.greetType,
                isRechargeBtn,
                isFirstChargeBtn,
                entryType
            )
        }
    }

    private lateinit var recharge: TextView
    private lateinit var button1: AsyncImageView
    private lateinit var button2: AsyncImageView
    private lateinit var coinFreeTv: TextView
    private lateinit var coinRMBTv: TextView
    private lateinit var divider: View

    /**
     * Picks the source codes given to FirstRechargePanel: "2" and "4" when true, "1" and "3" when
     * false.
     */
    var isShowInGiftSendPanel = false

    /**
     * Sent as the last field of every report from this view and passed to RechargeHomePanel. It
     * defaults to "1" until a caller changes it.
     */
    var source: String = "1"

    // 是否已经上报入口展示
    private var hasReportDisplay = false

    // 首充按钮是否显示
    private var isFirstChargeBtnShown = false

    /**
     * Set only by showAsUnderAge. It makes setButtonInfo hide a button instead of filling it, so
     * later rebuilds keep the buttons hidden.
     */
    private var isUnderAge = false

    /**
     * Recomputes isFirstChargeBtnShown before rebuilding, because updateButtons reads that flag to
     * decide whether the first-charge entry takes a slot. Only this listener calls
     * firstChargeBtnShown, so the flag stays false until the status first changes.
     */
    private val firstChargeStatusListener = object : LiveData.OnDateChangeListener<Int> {
        override fun onChanged(status: Int?, seq: Long) {
            TMELog.d(TAG, "firstChargeStatusListener, update buttons")
            // 每次该状态 状态变化都要更新一下按钮
            firstChargeBtnShown()
            updateButtons()
        }
    }

    /**
     * A change of battle teams only triggers a button rebuild; the new teams value itself is not
     * read.
     */
    private val onBattleStateChangedListener = object : LiveData.OnDateChangeListener<GiftManager.BattleTeams> {
        override fun onChanged(teams: GiftManager.BattleTeams?, seq: Long) {
            updateButtons()
        }
    }

    private val coinFreeChangedListener = object : LiveData.OnDateChangeListener<Long> {
        override fun onChanged(coins: Long?, seq: Long) {
            TMELog.d(TAG, "update coin free")
            updateBalanceView()
        }
    }

    private val coinRmbChangedListener = object : LiveData.OnDateChangeListener<Long> {
        override fun onChanged(coins: Long?, seq: Long) {
            TMELog.d(TAG, "update coin rmb")
            updateBalanceView()
        }
    }

    private val multiHitStateListener = object : LiveData.OnDateChangeListener<Boolean> {
        override fun onChanged(multiHit: Boolean?, seq: Long) {
            TMELog.d(TAG, "multiHitStateChange, updateBalanceView.")

            updateBalanceView()
        }
    }

    /**
     * On a coin-update event the balance is fetched again, and the view is redrawn inside the
     * callback so it shows the fetched values.
     */
    private val mUpdateZhuWeiCoin: Subscriber<LiveEvent.UpdateZhuWeiCoin> = object : Subscriber<LiveEvent.UpdateZhuWeiCoin> {
        override fun onEvent(coin: LiveEvent.UpdateZhuWeiCoin) {
            WalletProxy.getBalance { _, _ ->
                updateBalanceView()
            }
        }
    }

    /**
     * Two modes. While a multi-hit gift is being sent, only the text for that gift's currency is
     * replaced by a fixed status text, and the other balance keeps its last text. Otherwise both
     * balances are redrawn from GiftManager's live data.
     */
    internal fun updateBalanceView() {
        val isGivingGift: Boolean? = GiftManager.getInstance().multiHitState.data
        val currentHitGift = GiftManager.getInstance().currentHitGift
        // isGivingGift is nullable, so a null state counts as not sending. A null currentHitGift
        // also falls through to the balance branch.
        if (isGivingGift != null && isGivingGift && currentHitGift != null) {
            if (currentHitGift.giftCurrencyType == GiftBean.CURRENCY_COIN_RMB) {
                TMELog.d(TAG, "update coin rmb")
                coinRMBTv.text = "助威中…"
            } else {
                TMELog.d(TAG, "update coin rmb")
                coinFreeTv.text = "助威中.…"
            }
        } else {
            // A null value means the balance has not been loaded yet, so a placeholder is shown
            // instead of a formatted amount.
            val rmbBalance = GiftManager.getInstance().coinRMB.data
            TMELog.d(TAG, "update rmbBalance=$rmbBalance")
            val rmbBalanceStr =
                if (rmbBalance == null) "获取中" else NumberUtils.formatMoney(rmbBalance)
            coinRMBTv.text = rmbBalanceStr
            val freeBalance = GiftManager.getInstance().coinFree.data
            TMELog.d(TAG, "update freeBalance = $freeBalance")
            val freeBalanceStr = if (freeBalance == null) "获取中" else NumberUtils.formatMoney(freeBalance)
            coinFreeTv.text = freeBalanceStr
        }
    }

    /**
     * The views must be looked up before any listener is registered or updateBalanceView runs,
     * since those touch the lateinit fields. At the end it draws once with the current data,
     * rebuilds the buttons, sends the display report once the charge status returns, and requests
     * the balance.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.tmes_gift_wallet_panel, this, true)

        coinFreeTv = findViewById(R.id.coin_free)
        coinRMBTv = findViewById(R.id.coin_rmb)
        divider = findViewById(R.id.divider)
        recharge = findViewById(R.id.recharge)
        button1 = findViewById(R.id.button_1)
        button2 = findViewById(R.id.button_2)

        // Opens the recharge panel with the current source, reports the click as recharge "1" /
        // first-charge "0", and then closes the gift drawer.
        recharge.setOnClickListener(object: SafeClickListener() {
            override fun onClicked(view: View) {
                // 打开充值面板
                val rechargeHomePanel = RechargeHomePanel(context)
                rechargeHomePanel.source = source
                rechargeHomePanel.showPanel()

                // 充值入口点击上报
                chargeEntryReport("1", "0", source)

                // 关闭礼物抽屉
                GiftSendPanelExpand.dismiss()
            }
        })

        // The tag is the ButtonInfo stored by setButtonInfo. Any other tag, including null, makes
        // the click do nothing. The custom handler below takes over only the first-charge jump and
        // hands every other jump back to ButtonHandler.
        button1.setOnClickListener(object: SafeClickListener() {
            override fun onClicked(view: View) {
                val button = view.tag
                if (button is ButtonInfo) {
                    buttonsClickReport(button)
                    ButtonHandler.handleButton(context, button,
                        object : ButtonHandler.ICustomHandler {
                            override fun handleClick(buttonInfo: ButtonInfo): Boolean {
                                if (buttonInfo.jumpType == 2) {
                                    // Only jumpType 2 with exactly this URL opens
                                    // FirstRechargePanel, using the configured activityId and the
                                    // "back_url" property (empty if missing).
                                    if ("tmes_codm://firstCharge" == buttonInfo.jumpUrl) {
                                        val rechargePanel = FirstRechargePanel(context)
                                        rechargePanel.source = if (isShowInGiftSendPanel) "2" else "1"
                                        rechargePanel.rechargeSource = if (isShowInGiftSendPanel) "4" else "3"
                                        rechargePanel.showPanel(
                                            buttonInfo.activityId,
                                            buttonInfo.getProperty(
                                                "back_url", ""
                                            )
                                        )

                                        // 首充按钮点击上报
                                        chargeEntryReport("0","1",rechargePanel.source)
                                        // Returning true tells ButtonHandler the click was handled
                                        // here, so its default jump is skipped. The false below
                                        // lets ButtonHandler run its normal handling.
                                        return true
                                    }
                                }
                                // 其他按钮走原有跳转
                                return false
                            }
                        })

                    // 关闭礼物抽屉
                    GiftSendPanelExpand.dismiss()
                }
            }
        })

        // Unlike button1, this button passes no custom handler, so ButtonHandler handles every
        // jump, including a first-charge URL.
        button2.setOnClickListener(object: SafeClickListener() {
            override fun onClicked(view: View) {
                val button = view.tag
                if (button is ButtonInfo) {
                    buttonsClickReport(button)
                    ButtonHandler.handleButton(context, button)

                    // 关闭礼物抽屉
                    GiftSendPanelExpand.dismiss()
                }
            }
        })

        // 注册数据变化监听
        GiftManager.getInstance().coinFree.registerListener(coinFreeChangedListener)
        GiftManager.getInstance().coinRMB.registerListener(coinRmbChangedListener)
        GiftManager.getInstance()
            .firstChargeStatus
            .registerListener(firstChargeStatusListener)
        GiftManager.getInstance().battleTeamsLiveData
            .registerListener(onBattleStateChangedListener)
        GiftManager.getInstance().multiHitState.registerListener(multiHitStateListener)
        NotificationCenter.defaultCenter()
            .subscriber(LiveEvent.UpdateZhuWeiCoin::class.java, mUpdateZhuWeiCoin)

        // 更新一下钱
        updateBalanceView()
        // 更新一下按钮
        updateButtons()
        // 查询充值状态后上报展示
        WalletProxy.getUserChargeStatus { _, _ ->
            reportDisplay()
        }
        // 查询余额
        WalletProxy.getBalance()
    }

    /**
     * The first-charge entry is shown when "gift_first_charge_cfg" parses to a ButtonInfo and the
     * status is anything other than FIRST_CHARGE_STATE_DONE. For example, a valid config with a
     * not-done status gives true, and a config that fails to parse gives false whatever the
     * status.
     */
    private fun firstChargeBtnShown() {
        val buttonInfo = ButtonInfo.parseFromJson(
            GlobalConfig.getString(
                "gift_first_charge_cfg"
            )
        )
        val buttonStatus = GiftManager.getInstance().firstChargeStatus.getIntValue()

        this.isFirstChargeBtnShown = (buttonInfo != null && buttonStatus != GiftManager.FIRST_CHARGE_STATE_DONE)

        TMELog.d(TAG, "isFirstChargeBtnShown=${isFirstChargeBtnShown}")
    }

    /**
     * Both buttons are hidden first, so a slot that gets no ButtonInfo in this pass stays GONE.
     * The slots are filled in priority order: first charge, then operation 1, then operation 2.
     */
    private fun updateButtons() {
        button1.visibility = GONE
        button2.visibility = GONE

        val firstChargeCfgJson =
            GlobalConfig.getString("gift_first_charge_cfg")
        val firstOperationCfgJson =
            GlobalConfig.getString("gift_operation_1_cfg")
        val secondOperationCfgJson =
            GlobalConfig.getString("gift_operation_2_cfg")

        val giftFirstChargeCfg: ButtonInfo? = ButtonInfo.parseFromJson(firstChargeCfgJson)
        val firstOperationCfg: ButtonInfo? = ButtonInfo.parseFromJson(firstOperationCfgJson)
        val secondOperationCfg: ButtonInfo? = ButtonInfo.parseFromJson(secondOperationCfgJson)

        val allBtns: MutableList<ButtonInfo?> = mutableListOf()
        // This adds the config as re-read above, so if the config changed since
        // firstChargeBtnShown ran, a null entry can take a slot. setButtonInfo accepts null.
        if (isFirstChargeBtnShown) {
            allBtns.add(giftFirstChargeCfg)
        }
        if (firstOperationCfg != null) {
            allBtns.add(firstOperationCfg)
        }
        if (secondOperationCfg != null) {
            allBtns.add(secondOperationCfg)
        }

        // The list is capped at BUTTON_COUNT. For example, first charge plus both operation
        // configs gives size 3, coerced to 2, so operation 2 is dropped. With one entry, only
        // button1 is filled.
        val showingBtns = allBtns.subList(0, allBtns.size.coerceAtMost(BUTTON_COUNT))
        if (showingBtns.size >= 1) {
            setButtonInfo(showingBtns[0], button1)
        }
        if (showingBtns.size >= 2) {
            setButtonInfo(showingBtns[1], button2)
        }
    }

    /**
     * Guarded by hasReportDisplay so the display report is sent once per view, even if the
     * charge-status callback fires again.
     */
    private fun reportDisplay() {
        if (hasReportDisplay) {
            return
        }

        hasReportDisplay = true
        // 上报展示
        buttonsDisplayReport()

        // The entry type sent is 2 while GiftManager reports a match in progress, and 1 otherwise.
        val isCheering = GiftManager.getInstance().isMatching()

        // 充值入口展示上报
        chargeDisplayReport(
            recharge.isVisible(),
            isFirstChargeBtnShown,
            if (isCheering) 2 else 1
        )
    }

    /**
     * Builds a comma-joined list of the activityIds of the visible buttons that carry a
     * ButtonInfo. For example, "a" and "b" give "a,b". An empty first id with "b" gives "b". No
     * ids at all give "0".
     */
    private fun buttonsDisplayReport() {
        var showTabId = ""
        if (button1.isVisible()) {
            if ((button1.tag as? ButtonInfo) != null) {
                showTabId = (button1.tag as ButtonInfo).activityId
            }
        }
        if (button2.isVisible()) {
            if ((button2.tag as? ButtonInfo) != null) {
                if (!TextUtils.isEmpty(showTabId)) {
                    showTabId += "," + (button2.tag as ButtonInfo).activityId
                } else {
                    showTabId += (button2.tag as ButtonInfo).activityId
                }
            }
        }
        if (showTabId.isBlank()) {
            showTabId = "0"
        }

        ReportManager.getInstance().commonReportFun(
            "CheerActivityEntryShow", false, if (isGiftEnable()) "1" else "0",
            Globals.gameBean.greetType, showTabId, source
        )
    }

    /**
     * Reports a click on one of the image buttons with the button's activityId and the current
     * source. Both button click handlers call it before ButtonHandler runs.
     */
    internal fun buttonsClickReport(buttonInfo: ButtonInfo) {

        ReportManager.getInstance().commonReportFun(
            "CheerActivityClick", false, if (isGiftEnable()) "1" else "0",
            Globals.gameBean.greetType, buttonInfo.activityId, source
        )
    }

    /**
     * Sizes the button to a 25dp height and derives the width from the config's ratio. It then
     * makes the button visible and stores the ButtonInfo in its tag for the click handlers and
     * reports. With a null buttonInfo the width keeps its previous value and the tag becomes null.
     */
    private fun setButtonInfo(buttonInfo: ButtonInfo?, button: AsyncImageView?) {
        if (isUnderAge) {
            button?.visibility = GONE
            return
        }

        button ?: return
        button.displayApng(buttonInfo?.imageUrl)
        val layoutParams = button.layoutParams
        // 设置成目标高度
        layoutParams.height = DeviceUtils.dip2px(context, 25F)
        // 设置宽度，跟高度的比例一致
        if (buttonInfo != null) {
            // Adding 0.5 before toInt rounds to the nearest pixel. For example, a height of 75 px
            // with ratio 2.41 gives 180.75 + 0.5 = 181.25, which becomes 181.
            layoutParams.width = (0.5f + layoutParams.height * buttonInfo.ratio).toInt()
        }
        button.layoutParams = layoutParams
        button.visibility = View.VISIBLE
        button.tag = buttonInfo
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block comes
     * after the listener fields, so they are already non-null when init() registers them.
     */
    init {
        init()
    }

    /**
     * Hides the recharge entry, both buttons and the divider. The isUnderAge flag makes later
     * updateButtons passes keep the buttons hidden. Balances are still shown.
     */
    fun showAsUnderAge() {
        isUnderAge = true
        recharge.visibility = GONE
        button1.visibility = GONE
        button2.visibility = GONE
        divider.visibility = GONE
    }

    /**
     * Removes every listener and the subscriber registered in init(), so GiftManager and
     * NotificationCenter stop calling into a detached view.
     */
    override fun onDetachedFromWindow() {
        GiftManager.getInstance().coinFree.unregisterListener(coinFreeChangedListener)
        GiftManager.getInstance().coinRMB.unregisterListener(coinRmbChangedListener)
        GiftManager.getInstance()
            .firstChargeStatus
            .unregisterListener(firstChargeStatusListener)
        GiftManager.getInstance().battleTeamsLiveData
            .unregisterListener(onBattleStateChangedListener)
        GiftManager.getInstance().multiHitState.unregisterListener(multiHitStateListener)
        NotificationCenter.defaultCenter()
            .unsubscribe(LiveEvent.UpdateZhuWeiCoin::class.java, mUpdateZhuWeiCoin)

        super.onDetachedFromWindow()
    }
}
