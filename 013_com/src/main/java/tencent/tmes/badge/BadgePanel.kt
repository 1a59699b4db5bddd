/*
 * Builds and runs an overlay panel with four sections: the user's worn badge with level progress,
 * a daily reward claim button, the worn title with days left before it expires, and a team ranking
 * list. insert creates the panel hidden inside a RelativeLayout. show then lays it out for full or
 * half screen and sends three BadgeManager requests, and each callback fills its own section. The
 * fill methods share the view fields and the cached mBadgeRewardRecvInfo. updateBadge refreshes
 * sections from BadgeManager's cache, and only while the panel is visible. dismiss, switchScreen
 * and show keep KUIInfoManager's panel-shown flags in step with the current mode, and show and
 * click events go to ReportManager.
 */
package tencent.tmes.badge

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tga.common.widget.AsyncImageView
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.webview.WebPanelManager
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog
import com.tencent.tmes.gift.proxy.GiftProxy
import com.tencent.tmes.tkuikly.biz.KUIInfoManager
import java.text.DecimalFormat
import kotlin.math.max
import tencent.tmes.badge.bean.BadgeManager
import tencent.tmes.badge.bean.BadgeRewardRecvInfo
import tencent.tmes.badge.bean.RankInfo
import tencent.tmes.badge.bean.UserAdornInfo

/**
 * There is no (Context, AttributeSet) constructor, so the panel cannot be inflated from XML;
 * insert builds it in code with a null attribute set and default style 0.
 */
class BadgePanel @JvmOverloads constructor(
    val mContext: Context
) : FrameLayout(mContext, null, 0) {

    /**
     * Read only to derive mHalfHeight.
     */
    private val mBannerHeight: Int
    private val mHalfMargin: Int
    private val mFullHeight: Int
    /**
     * Fixed 208dp root width for full screen; mHalfWidth comes from a dimen resource and is used
     * for half screen.
     */
    private val mFullWidth: Int
    private val mHalfWidth: Int
    /**
     * Full-screen video height minus mBannerHeight minus 10dp. For example, with a 1080 px video
     * height, a 200 px banner and 3x density, the value is 1080 - 200 - 30 = 850 px.
     */
    private val mHalfHeight: Int
    /**
     * Set from badge_level, with 0 mapped to 1. The two ids below keep their previous values when
     * the incoming id is blank.
     */
    private var mCurrentLevel = 1
    private var mCurrentBadgeId = ""
    private var mCurrentTitleId = ""
    private var mNotchHeight = 0//刘海屏屏幕高度
    private val mFullMargin: Int
    /**
     * Holds the mode of the last changeLayout. dismiss and switchScreen use it to decide whether
     * to clear KUIInfoManager's biz panel flag 5.
     */
    private var isFullScreen = false

    private val mRootView: FrameLayout
    private val mClosedImageView: ImageView
    private val mBadgeBar: BadgeTitle
    private val mBadgeIconImageView: AsyncImageView
    private val mBadgeNameTextView: TextView
    private val mBadgeDesTextView: TextView
    private val mBadgeToast: TextView
    private val mProgressLayout: FrameLayout
    private val mProgressBar: ProgressBar
    private val mProgressPercent: TextView
    private val mWelfareImageView: AsyncImageView
    private val mWelfareDesTextView: TextView
    private val mWelfareNumTextView: TextView
    private val mReceiveImageView: ImageView
    /**
     * Holds the last info passed to fillRewardRecvData. The receive button reads it to decide
     * whether a claim may go ahead and what to claim.
     */
    internal var mBadgeRewardRecvInfo: BadgeRewardRecvInfo? = null

    private val mTitleBar: BadgeTitle
    private val mTitleImageView: AsyncImageView
    private val mTitleNameTextView: TextView
    private val mExpiredTextView: TextView
    private val mTitleToast: TextView
    private val mTitleBottomToast: TextView
    private val mRankLayout: LinearLayout
    private val mRankEmptyView: TextView
    private val mSearchRankText: TextView
    private val mSearchRankImg: ImageView
    private val mSearchRankLayout: LinearLayout

    init {
        // Inflates into this view itself, so every findViewById below searches the panel's own
        // children; it has to run before them.
        LayoutInflater.from(mContext).inflate(R.layout.tmes_badge_panel, this)

        mBannerHeight =
            mContext.resources.getDimensionPixelSize(R.dimen.tga_video_scrollow_view_margin_top)
        mHalfMargin =
            mContext.resources.getDimensionPixelSize(R.dimen.tga_video_scrollow_view_margin)
        mFullHeight = DeviceUtils.getFullScreenVideoHeight(mContext)
        mFullWidth = DeviceUtils.dip2px(mContext, 208f)
        mHalfWidth =
            mContext.resources.getDimensionPixelSize(R.dimen.tga_live_right_container_width)
        mHalfHeight = mFullHeight - mBannerHeight - DeviceUtils.dip2px(mContext, 10f)
        // mNotchHeight stays 0 unless LiveInfo reports a notch.
        if (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch) {
            mNotchHeight = LiveInfo.notchInfo.notchHeight
        }
        mFullMargin = DeviceUtils.dip2px(mContext, 15f)

        mRootView = findViewById(R.id.badge_root)

        mClosedImageView = findViewById(R.id.closed_img)
        // Reports click type 4, the same value that the outside-tap close in insert sends, and
        // then hides the panel.
        mClosedImageView.setOnClickListener {
            reportClickEvent(4)
            dismiss()
        }

        mBadgeBar = findViewById(R.id.mine_badge_bar)
        mBadgeBar.setTitle("我的徽章")
        mBadgeBar.setKey(1.toString())
        // Clears the red dot and reports click type 1. When the opened web panel closes,
        // BadgeBarDismissListener asks BadgeManager to refresh.
        mBadgeBar.setOnClick {
            mBadgeBar.setRedPot(false)
            reportClickEvent(1)

            WebPanelManager.getInstance(mBadgeBar.context)
                .showPanel(
                    BadgeManager.getBadgeManagerUrl(),
                    BadgeBarDismissListener
                )

        }
        mBadgeIconImageView = findViewById(R.id.badge_icon_img)
        mBadgeNameTextView = findViewById(R.id.badge_name_txt)
        mBadgeDesTextView = findViewById(R.id.badge_desc_txt)
        mBadgeToast = findViewById(R.id.badge_toast)
        mProgressLayout = findViewById(R.id.progress_layout)
        mProgressBar = findViewById(R.id.progress_bar)
        mProgressPercent = findViewById(R.id.progress_percent_txt)
        mWelfareImageView = findViewById(R.id.welfare_img)
        mWelfareDesTextView = findViewById(R.id.welfare_desc_txt)
        mWelfareNumTextView = findViewById(R.id.welfare_num_txt)
        mReceiveImageView = findViewById(R.id.receive_img)
        // Taps flagged as double clicks are skipped. Nothing happens while no reward info or no
        // reward item has arrived. Otherwise the tap reports type 3 and claims reward_cnt of
        // item_id.
        mReceiveImageView.setOnClickListener {
            if (NoDoubleClickUtils.isDoubleClick()) return@setOnClickListener

            mBadgeRewardRecvInfo?.let {
                //已领取时直接返回
                if (it.is_recved && !it.has_reward) return@setOnClickListener

                it.reward?.let { reward ->
                    reportClickEvent(3)

                    // On success the callback refills the reward section from the returned info,
                    // which also switches the icon. It then reloads the gift lists for the
                    // home-page and full-list request types.
                    BadgeManager.recvBadgeRewardProxy(reward.reward_cnt, reward.item_id) { recvInfo ->
                        ToastUtil.show(mContext, "已领取成功")

                        fillRewardRecvData(recvInfo)

                        GiftProxy.getZhuWeiGiftList(GiftProxy.REQ_GIFT_LIST_TYPE_HOME_PAGE)
                        GiftProxy.getZhuWeiGiftList(GiftProxy.REQ_GIFT_LIST_TYPE_FULL_LIST)
                    }
                }
            }
        }

        mTitleBar = findViewById(R.id.mine_title_bar)
        mTitleBar.setTitle("我的称号")
        mTitleBar.setKey(2.toString())
        // Works like the badge bar: clears its dot, reports type 2, and refreshes through
        // BadgeTitleDismissListener when the web panel closes.
        mTitleBar.setOnClick {
            mTitleBar.setRedPot(false)
            reportClickEvent(2)

            WebPanelManager.getInstance(mTitleBar.context)
                .showPanel(
                    BadgeManager.getBadgeTitleManagerUrl(),
                    BadgeTitleDismissListener
                )
        }
        mTitleImageView = findViewById(R.id.title_img)
        mTitleNameTextView = findViewById(R.id.title_name_txt)
        mExpiredTextView = findViewById(R.id.expired_txt)
        mTitleToast = findViewById(R.id.title_toast)
        mTitleBottomToast = findViewById(R.id.title_bottom_toast)

        mRankLayout = findViewById(R.id.rank_layout)
        mRankEmptyView = findViewById(R.id.rank_empty_txt)

        mSearchRankText = findViewById(R.id.search_rank_text)
        mSearchRankImg = findViewById(R.id.rank_into_img)
        mSearchRankLayout = findViewById(R.id.search_rank_layout)

        // The rank entry appears only when the rank_switch config is on and the game bean reports
        // an adult. Otherwise it is removed from layout and gets no click handler.
        if (GlobalConfig.getBoolean("rank_switch") && Globals.gameBean.isAdult()) {
            mSearchRankLayout.visibility = View.VISIBLE
            mSearchRankLayout.setOnClickListener {
                if (NoDoubleClickUtils.isDoubleClick())
                    return@setOnClickListener
                reportClickEvent(5)
                // Reports type 5, then opens whatever schema the match_rank_schema config holds.
                SchemaDispatcher.dispatcherSchema(context, GlobalConfig.getString("match_rank_schema"))
            }
        } else {
            mSearchRankLayout.visibility = View.GONE
        }

        val spannableString =
            SpannableString(mContext.resources.getString(R.string.tmes_badge_rank_toast))
        // Colors characters 2 to 4 of the empty-rank text. The span is applied only when the text
        // is longer than 5 characters, so the end index 5 stays in range.
        if (spannableString.length > 5) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    mContext.resources.getColor(R.color.tmes_badge_panel_rank_span_color)
                ),
                2,
                5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mRankEmptyView.text = spannableString

        // Fills both sections from BadgeManager's cached info at construction; show later requests
        // fresh data and fills them again.
        fillBadgeTitleData(BadgeManager.getUserAdornInfo())
    }


    fun isShowing(): Boolean {
        return this.isVisible()
    }

    /**
     * Decided by PlayView, not by this panel's own isFullScreen: "2" means full screen and "1"
     * means anything else.
     */
    private fun getScreenType(): String {
        return if (PlayView.isFullscreen()) "2" else "1"
    }

    /**
     * The badge-panel flag is always cleared. Biz panel flag 5 is cleared only when the last
     * layout was full screen, which mirrors which flag show set.
     */
    fun dismiss() {
        this.isVisible(false)

        if (isFullScreen) {
            KUIInfoManager.getInstance().setBizPanelShow(5, false)
        }

        KUIInfoManager.getInstance().setBadgePanelShow(false)
    }

    /**
     * In full screen the root is clickable, so taps on its empty area reach the close listener set
     * in insert. In half screen it is not clickable, so those taps do not close the panel.
     */
    private fun setCancelOutside(isCancelOutside: Boolean) {
        isClickable = isCancelOutside
    }

    fun switchScreen(isFullScreen: Boolean) {
        TMELog.d(
            "badgePanel switchScreen isShowing:" + isShowing() + ",isFullScreen:" + isFullScreen
        )
        // Does nothing when the mode is unchanged or the panel is hidden, so a hidden panel keeps
        // its old layout until show runs.
        if (this.isFullScreen == isFullScreen || !isShowing()) {
            return
        }

        // Leaving full screen clears flag 5 here. Entering full screen does not set the flag; only
        // show sets it.
        if (this.isFullScreen) {
            KUIInfoManager.getInstance().setBizPanelShow(5, false)
        }

        changeLayout(isFullScreen)
    }

    /**
     * Ignored while the panel is hidden, and reads BadgeManager's cache rather than sending a
     * request. Type 0 refills both sections and lights both dots. Type 1 refills only the badge
     * section and its dot. Type 2 refills both sections through fillBadgeTitleData but lights only
     * the title dot. Any other type does nothing.
     */
    fun updateBadge(type: Int, isRefreshData: Boolean, isShowRedPot: Boolean = false) {
        if (!isShowing()) return

        val userAdornInfo = BadgeManager.getUserAdornInfo()

        when (type) {
            0 -> {
                if (isRefreshData) {
                    fillBadgeTitleData(userAdornInfo)
                }

                if (isShowRedPot) {
                    mBadgeBar.setRedPot(true)
                    mTitleBar.setRedPot(true)
                }
            }
            1 -> {
                if (isRefreshData) {
                    fillBadgeData(userAdornInfo)
                }

                if (isShowRedPot) {
                    mBadgeBar.setRedPot(true)
                }
            }
            2 -> {
                if (isRefreshData) {
                    fillBadgeTitleData(userAdornInfo)
                }

                if (isShowRedPot) {
                    mTitleBar.setRedPot(true)
                }
            }
        }
    }

    /**
     * Stores the mode first, because dismiss, switchScreen and show read isFullScreen afterwards.
     * The close button is hidden in full screen, where tapping outside closes the panel instead.
     * The method ends by making the panel visible.
     */
    private fun changeLayout(isFullScreen: Boolean) {
        this@BadgePanel.isFullScreen = isFullScreen
        setCancelOutside(isFullScreen)
        mClosedImageView.isVisible(!isFullScreen)

        if (isFullScreen) {
            DeviceUtils.changeLayoutByPx(
                mRootView,
                mFullWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                intArrayOf(0, 0, 0, 0)
            )
            mRootView.setPadding(0, mFullMargin, 0, 0)
            mRootView.setBackgroundColor(mContext.resources.getColor(R.color.tmes_badge_panel_color))
        } else {
            // Padding is reset before the half-screen layout so that the full-screen top padding
            // does not carry over. The margin array gets mHalfMargin in its second and third
            // slots.
            mRootView.setPadding(0, 0, 0, 0)
            DeviceUtils.changeLayoutByPx(
                mRootView,
                mHalfWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                intArrayOf(0, mHalfMargin, mHalfMargin, 0)
            )
            mRootView.setBackgroundResource(R.drawable.tmes_badge_panel_bg)
        }

        this.isVisible(true)
    }

    /**
     * Returns early only when the panel is already visible in the same mode. A panel that is
     * visible in the other mode is laid out again and its data requested again.
     */
    fun show(isFullScreen: Boolean) {
        TMELog.d(
            "badgePanel show isShowing:" + isShowing() + ",isFullScreen:" + isFullScreen
        )

        if (this.isFullScreen == isFullScreen && isShowing()) {
            return
        }

        changeLayout(isFullScreen)

        // Each request's callback fills only its own section, so the sections can arrive in any
        // order.
        BadgeManager.getUserAdornInfoProxy { userAdornInfo -> fillBadgeTitleData(userAdornInfo) }
        BadgeManager.getBadgeRewardRecvInfoProxy { fillRewardRecvData(it) }
        BadgeManager.getBadgeRankProxy { fillRankData(it) }

        // reportShowEvent runs 1.5 s later and reads BadgeManager's getters at that moment, not
        // the values handed to the callbacks above.
        postDelayed({ reportShowEvent() }, 1500)

        // Reads the mode just stored by changeLayout: full screen sets flag 5, and half screen
        // sets the badge-panel flag.
        if (this.isFullScreen) {
            KUIInfoManager.getInstance().setBizPanelShow(5, true)
        } else {
            KUIInfoManager.getInstance().setBadgePanelShow(true)
        }
    }

    /**
     * A null list leaves the section untouched. An empty list shows the empty text and returns
     * before removeAllViews, so earlier rows stay in the hidden layout. Otherwise the rows are
     * rebuilt from scratch, one inflated item per entry in list order.
     */
    private fun fillRankData(rankInfo: RankInfo) {
        rankInfo.list?.let { list ->
            mRankLayout.isVisible(list.isNotEmpty())
            mRankEmptyView.isVisible(list.isEmpty())

            if (list.isEmpty()) return

            mRankLayout.removeAllViews()

            list.forEach {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.tmes_badge_rank_item, null)
                view.findViewById<AsyncImageView>(R.id.rank_img).displayImage(it.team_logo)
                var textView: TextView = view.findViewById(R.id.team_name_txt)
                textView.text = it.team_name

                textView = view.findViewById(R.id.team_desc_txt)

                textView.text = getRankContributionStr(it.item_contribution)

                textView = view.findViewById(R.id.team_rank_txt)
                textView.text = getRankStr(it.rank)

                mRankLayout.addView(view)
            }
        }
    }

    /**
     * Examples: 0 gives "未上榜", 7 gives "第7名", 73 gives "前100名", and 150 or any negative rank gives
     * "100+名".
     */
    private fun getRankStr(rank: Int): String =
        when {
            rank == 0 -> "未上榜"
            1 <= rank && 50 >= rank -> "第${rank}名"
            51 <= rank && 100 >= rank -> "前100名"
            else -> "100+名"
        }

    /**
     * Unparseable or Int-overflowing text such as "3000000000" becomes 0 and gives "0助威值". "12345"
     * gives 1.2345 and shows as "1.2万助威值". 250000000 gives "2.5亿助威值". Both scaled branches keep
     * one decimal place.
     */
    private fun getRankContributionStr(contribution: String): String {
        val value = contribution.toIntOrNull() ?: 0

        return if (0 <= value && 9999 >= value) {
            value.toString()
        } else if (10000 <= value && 99999999 >= value) {
            "${DecimalFormat("0.0").format(value / 10000f)}万"
        } else {
            "${DecimalFormat("0.0").format(value / 100000000f)}亿"
        } + "助威值"
    }

    /**
     * Stores the info for the receive button, then picks the received icon only for the claimed
     * state (received and no reward left); every other state shows the receiving icon.
     */
    internal fun fillRewardRecvData(badgeRewardRecvInfo: BadgeRewardRecvInfo) {
        mBadgeRewardRecvInfo = badgeRewardRecvInfo

        if (badgeRewardRecvInfo.is_recved && !badgeRewardRecvInfo.has_reward) {
            mReceiveImageView.setImageResource(R.drawable.tmes_badge_received)
        } else {
            mReceiveImageView.setImageResource(R.drawable.tmes_badge_receiving)
        }

        badgeRewardRecvInfo.reward?.let {
            mWelfareImageView.displayImage(badgeRewardRecvInfo.getRewardUrl())
            mWelfareDesTextView.text = it.item_desc

            // The span starts at index 4, right after the four fixed characters "每日可领", so only
            // the item name and count are colored.
            val str = SpannableString("每日可领${it.item_name}x${it.reward_cnt}")
            str.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.tmes_badge_panel_recv_color)),
                4, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mWelfareNumTextView.text = str
        }

        // The button and both welfare texts share one rule: they are hidden when level is 0 or the
        // reward item_id is null or blank. For example, level 3 with item_id "" hides all three.
        mReceiveImageView.isVisible(
            !(badgeRewardRecvInfo.level == 0
                    || badgeRewardRecvInfo.reward?.item_id.isNullOrBlank())
        )

        mWelfareDesTextView.isVisible(
            !(badgeRewardRecvInfo.level == 0
                    || badgeRewardRecvInfo.reward?.item_id.isNullOrBlank())
        )

        mWelfareNumTextView.isVisible(
            !(badgeRewardRecvInfo.level == 0
                    || badgeRewardRecvInfo.reward?.item_id.isNullOrBlank())
        )
    }

    /**
     * Used wherever both sections need filling: construction, show, and updateBadge types 0 and 2.
     */
    private fun fillBadgeTitleData(userAdornInfo: UserAdornInfo) {
        fillBadgeData(userAdornInfo)
        fillTitleData(userAdornInfo)
    }

    private fun fillBadgeData(userAdornInfo: UserAdornInfo) {
        // A null team_badge_info returns before any view changes, so the section keeps whatever it
        // showed before.
        val badgeInfo = userAdornInfo.team_badge_info ?: return

        if (badgeInfo.badge_id.isNotBlank()) {
            mCurrentBadgeId = badgeInfo.badge_id
        }

        mCurrentLevel = if (badgeInfo.badge_level == 0) 1 else badgeInfo.badge_level

        // Runs before the worn branch below, which then narrows the views it made visible.
        showBadgeToast(userAdornInfo.hasWearBadge())

        if (userAdornInfo.hasWearBadge()) {
            mBadgeIconImageView.displayImage(userAdornInfo.getBadgeUrl())
            mBadgeNameTextView.text = "${badgeInfo.team_name} Lv.${badgeInfo.badge_level}"
            // A full-level badge shows the description; otherwise the progress block shows, never
            // both, because both were made visible just above.
            mBadgeDesTextView.isVisible(userAdornInfo.isFullLevel())
            mProgressLayout.isVisible(!userAdornInfo.isFullLevel())

            // An unparseable score counts as 0 and an unparseable next_level_score as 100. A next
            // score of 0 fills the bar. Otherwise progress is the integer percent with a floor of
            // 10, so 30/200 gives 15 and 5/200 gives 2, raised to 10.
            val score = badgeInfo.score.toIntOrNull() ?: 0
            val nextScore = badgeInfo.next_level_score.toIntOrNull() ?: 100
            if (nextScore == 0) {
                mProgressBar.progress = 100
            } else {
                val percent = score * 100 / nextScore
                mProgressBar.progress = max(percent, 10)
            }

            mProgressPercent.text = "$score/$nextScore"
        }
    }

    private fun fillTitleData(userAdornInfo: UserAdornInfo) {
        // Like the badge section, a null title_info leaves the title views as they were.
        val titleInfo = userAdornInfo.title_info ?: return

        if (titleInfo.title_id.isNotBlank()) {
            mCurrentTitleId = titleInfo.title_id
        }

        showTitleToast(userAdornInfo.hasBadgeAct(), userAdornInfo.hasWearBadgeAct())

        if (userAdornInfo.hasWearBadgeAct()) {
            mTitleImageView.displayImage(userAdornInfo.getBadgeActUrl())
            mTitleNameTextView.text = titleInfo.title_name
            mExpiredTextView.text = "${getExpiredDays(titleInfo.expire)}天后过期"
        }
    }

    /**
     * Treats expire as seconds and rounds any partial day up. 90000 gives 1 day plus a remainder
     * of 3600, so 2. 86400 gives exactly 1, and 0 or a negative value gives 0.
     */
    private fun getExpiredDays(expired: Int): Int {
        val days = expired / (24 * 60 * 60)
        return if (expired % (24 * 60 * 60) > 0) days + 1 else days
    }

    /**
     * The prompt shows when there is no title or it is not worn, with text for each case. When a
     * title is both held and worn, the prompt keeps its old text but is hidden.
     */
    private fun showTitleToast(hasTitle: Boolean, isWear: Boolean) {
        mTitleToast.isVisible(!hasTitle || !isWear)

        if (!hasTitle) {
            mTitleToast.text = mContext.resources.getString(R.string.tmes_badge_title_toast)
        } else if (!isWear) {
            mTitleToast.text = mContext.resources.getString(R.string.tmes_badge_title_unwear_toast)
        }

        mTitleImageView.isVisible(isWear)
        mTitleNameTextView.isVisible(isWear)
        mExpiredTextView.isVisible(isWear)
        mTitleBottomToast.isVisible(isWear)
    }

    /**
     * When no badge is worn only the prompt shows. When one is worn, fillBadgeData later hides
     * either the description or the progress block.
     */
    private fun showBadgeToast(isWear: Boolean) {
        mBadgeToast.isVisible(!isWear)
        mBadgeIconImageView.isVisible(isWear)
        mBadgeNameTextView.isVisible(isWear)
        mBadgeDesTextView.isVisible(isWear)
        mProgressLayout.isVisible(isWear)
    }

    /**
     * Worn flags are sent as "1" or "0". A badge with id "b12" at level 3 is sent as "b12_v3", and
     * an empty badge or title id is sent as "0".
     */
    private fun reportShowEvent() {
        val userAdornInfo = BadgeManager.getUserAdornInfo()

        val isWearBadge = if (userAdornInfo.hasWearBadge()) "1" else "0"
        val isWearTitle = if (userAdornInfo.hasWearBadgeAct()) "1" else "0"
        val currentBadge = if (TextUtils.isEmpty(userAdornInfo.getBadgeId())) "0" else
            "${userAdornInfo.getBadgeId()}_v${userAdornInfo.getBadgeLevel()}"
        val currentTitle =
            if (TextUtils.isEmpty(userAdornInfo.getBadgeActId())) "0" else userAdornInfo.getBadgeActId()
        val isRecv = BadgeManager.getBadgeRewardRecvInfo().getReportRecvStatus()
        val rankStatus = BadgeManager.getRankInfo().getReportRankInfo()

        ReportManager.getInstance().commonReportFun(
            "BadgeOverLayerShow", false,
            isWearBadge,
            isWearTitle,
            getScreenType(),
            currentBadge,
            currentTitle,
            isRecv, rankStatus
        )
    }

    /**
     * The user level comes from the cached reward info, not from the badge level shown on the
     * panel.
     */
    internal fun reportClickEvent(clickType: Int) {
        val userLevel = BadgeManager.getBadgeRewardRecvInfo().level.toString()

        ReportManager.getInstance().commonReportFun(
            "BadgeOverLayerClick", false,
            getScreenType(),
            clickType.toString(),
            userLevel
        )
    }

    companion object {
        /**
         * Creates the panel and adds it to parent with MATCH_PARENT in both directions, so its
         * empty area covers the whole parent.
         */
        fun insert(parent: RelativeLayout): BadgePanel {
            val context = parent.context
            val panel = BadgePanel(context)
            val params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            // Calling dismiss first makes the panel start hidden with the badge-panel flag
            // cleared. isFullScreen is still false, so flag 5 is left alone.
            panel.dismiss()
            // Setting the listener makes the view clickable. After a close it is set
            // non-clickable, and the next changeLayout sets it again for the mode.
            panel.setOnClickListener {
                panel.reportClickEvent(4)
                panel.dismiss()
                // 做关闭键功能不需要外部能关闭功能
                panel.isClickable = false
            }

            panel.layoutParams = params
            parent.addView(panel)

            return panel
        }
    }
}
