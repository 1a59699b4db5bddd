/*
 * Draws the right-hand panel of an expanded red packet and handles opening it. Assigning
 * mRedPacket redraws the panel through updateRightView, and a packet that is already caught also
 * fetches the winner list. initRightView wires the open button and the see-others controls, so it
 * must run before the user can interact. Tapping open in the catching state shows an APNG
 * animation and sends the open request. At least 500 ms later the result is written onto the
 * packet and the panel is redrawn. The opening flag lives in the companion object, so every
 * instance shares it.
 */
package com.tencent.tga.liveplugin.live.redpacket

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.tga.livesdk.R
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.base.util.setUrl
import com.tencent.tga.liveplugin.base.utils.logD
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.live.redpacket.model.CriticalLevel
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacket
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketManager
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketReportor
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketUserList
import com.tencent.tga.liveplugin.util.NetUtils
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tme.apngplayer.ApngImageLoader
import com.tencent.tme.log.TMELog
import com.tencent.tme.notification.NotificationCenter
import com.tencent.tga.livesdk.util.post

class RedPacketRightContentView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set to true by loadUserList and never cleared, so once the winners have been requested,
     * later redraws in the went-out and caught states keep the list open and the button hidden.
     */
    private var mIsSeeOthersVisible = false
    /**
     * Time the open request was sent; the response callback uses it to work out how much animation
     * time is left.
     */
    private var mStartTime: Long = 0

    private val TAG = "RedPacketRightContentView"

    private val mRedPacketBg: ImageView
    private val mTitle: TextView
    private val mSubTitle: TextView
    private val mOpen: TextView
    private val mCaughtTitle: View
    private val mCaughtAmount: TextView
    private val mOpenAnimation: ImageView
    private val mSeeOthersBtn: TextView
    private val mOthersContent: View
    private val mUserListContainer: LinearLayout
    private val mSeeOtherTitle: View
    private val mCriticalLevel: ImageView
    /**
     * Every assignment redraws the panel, and a null value changes nothing on screen. A packet
     * that arrives already caught loads the winner list at once, without a tap.
     */
    var mRedPacket: RedPacket? = null
        set(value) {
            field = value
            updateRightView()
            if (value?.state == RedPacket.STATE_CAUGHT) {
                loadUserList()
            }
        }

    init {
        // Inflates with this FrameLayout as root, so the lookups below search that layout; each id
        // must exist there because the fields are non-null vals.
        LayoutInflater.from(context).inflate(R.layout.tga_view_redpacket_expanded_right, this)

        mRedPacketBg = findViewById(R.id.redpacket_bg)
        mTitle = findViewById(R.id.right_red_packet_title)
        mSubTitle = findViewById(R.id.red_packet_subtitle)
        mOpen = findViewById(R.id.red_packet_open)
        mCaughtTitle = findViewById(R.id.red_packet_title_caught)
        mCaughtAmount = findViewById(R.id.caught_amount)

        mOpenAnimation = findViewById(R.id.red_packet_open_animation)
        mSeeOthersBtn = findViewById(R.id.see_others)
        mOthersContent = findViewById(R.id.others_content)
        mUserListContainer = findViewById(R.id.user_list_container)
        mSeeOtherTitle = findViewById(R.id.see_others_title)
        mCriticalLevel = findViewById(R.id.critical_level)
    }

    fun initRightView() {
        // Only the catching state may open, so taps on a timer, waiting or already-opened button
        // send no request.
        mOpen.setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                //只有待开红包状态才能做打开操作
                if (mRedPacket != null && mRedPacket!!.state == RedPacket.STATE_CATCHING) {
                    openRedPacket()
                }
            }
        })
        mSeeOthersBtn.visibility = View.GONE
        mOthersContent.visibility = View.GONE

        mSeeOthersBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Checked before reporting, so offline taps are neither reported nor fetched.
                if (!NetUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, "当前网络不可用，请检查网络！")
                    return
                }
                //查看他人点击埋点
                RedPacketReportor.onSeeOthersClick(mRedPacket)
                loadUserList()
            }

        })
        // Long-pressing the list title reloads the list without the network check or the report
        // done by the button.
        mSeeOtherTitle.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View): Boolean {
                loadUserList()
                return true
            }

        })
    }

    private fun openRedPacket() {
        // Drops repeat taps while a request is pending; the flag is cleared in the delayed
        // callback, whether or not the view still has a packet.
        if (mIsOpening) {
            return
        }
        // Returns before the flag is set and the button is hidden, so the user can tap again once
        // online.
        if (!NetUtils.isNetworkAvailable(context)) {
            ToastUtil.show(context, "当前网络不可用，请检查网络！")
            return
        }
        // Set before the request goes out, so repeat taps return early and updateRightView keeps
        // the button hidden while the animation plays.
        mIsOpening = true
        mOpenAnimation.isVisible(true)
        SafeAPNGLoader.displayApng("assets://tag_redpackt_open_anim.png", mOpenAnimation, ApngImageLoader.ApngConfig(0, true, true))
        mOpen.isVisible(false)
        mStartTime = System.currentTimeMillis()
        TMELog.d(TAG, "openRedPacket.")
        // The click handler has already checked that the packet is non-null and catching before
        // calling here.
        RedPacketManager.openRedPacket(mRedPacket!!.mRedPacketId) { code, rsp ->
            // keep the open animation visible for at least mMiniAnimationTime
            val delay = Math.max(mMiniAnimationTime - (System.currentTimeMillis() - mStartTime), 0L)
            TMELog.d(TAG, "openRedPacket code=$code ${rsp?.result} msg=${rsp?.msg} rsp=${rsp}, delay=$delay")
            post({
                TMELog.d(TAG, "openRedPacket animation end.")
                mIsOpening = false
                // The packet may have been cleared while the animation ran; in that case the
                // animation is left as it is.
                if (mRedPacket == null)
                    return@post
                mOpenAnimation.isVisible(false)
                // Success needs both a zero transport code and a zero result. grabbed_flag 1
                // stores the critical level and amount, with 0 as the fallback for each, and then
                // loads the winners. Any other flag stores -1 as the amount.
                if (code == 0 && rsp?.result == 0) {
                    if (rsp?.grabbed_flag == 1) {
                        mRedPacket!!.setCriticalLevel(rsp?.critical_level ?: 0)
                        mRedPacket!!.mWinAmount = rsp?.amount ?: 0L
                        loadUserList()
                    } else {
                        mRedPacket!!.mWinAmount = -1
                    }
                } else {
                    // Any failure still falls through to the redraw below, so the open button
                    // comes back for another try.
                    ToastUtil.show(context, "抢红包活动过于火爆，请稍候再试")
                }
                // With mIsOpening now false, a packet still in the catching state shows its open
                // button again.
                updateRightView()
            }, delay)
        }

        //开红包点击埋点
        RedPacketReportor.onRedPacketOpenClick(mRedPacket!!)
    }

    private fun loadUserList() {
        // The views and the flag switch before the fetch. If the fetch fails, the list area stays
        // open, either empty or with its earlier rows. With no packet, the flag is still set but
        // nothing is fetched.
        mSeeOthersBtn.visibility = View.GONE
        mOthersContent.visibility = View.VISIBLE
        mIsSeeOthersVisible = true
        mRedPacket?.let {
            RedPacketManager.getPacketUserList(it.mRedPacketId) { code, list ->
                logD("RedPacketPopView", "getuserlist code=$code list=$list")
                // A null or empty list is handled like an error and only shows the busy toast.
                if (code == 0 && list != null && !list.mUserList.isNullOrEmpty()) {
                    showUserList(list.mUserList as List<RedPacketUserList.RedPacketUser>)
                    return@getPacketUserList
                }
                ToastUtil.show(context, "抢红包活动过于火爆，请稍候再试")
            }
        }

    }

    private fun showUserList(list: List<RedPacketUserList.RedPacketUser>) {
        // Old rows are removed first, because the list can load several times: from the setter,
        // the button, a long press or a successful open.
        mUserListContainer.removeAllViews()
        for (user in list) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.tga_view_redpacket_expanded_user_item, mUserListContainer, false)
            val nameTv = itemView.findViewById<TextView>(R.id.nickname)
            val amountTv = itemView.findViewById<TextView>(R.id.amount)
            nameTv.text = user.mNickName
            amountTv.text = user.mAmount.toString()
            // Only high-critical users get the icon, as a left drawable; everyone else gets 0,
            // meaning no drawable.
            amountTv.setCompoundDrawablesWithIntrinsicBounds(if (user.mCriticalLevel == CriticalLevel.kHighCritial)
                R.drawable.tga_redpacket_userlist_baoji else 0, 0, 0, 0)
            mUserListContainer.addView(itemView)
        }
    }

    /**
     * First resets the shared views to their defaults, then lets the state branch override them. A
     * null packet leaves the panel untouched. A state that matches no branch keeps the defaults.
     */
    fun updateRightView() {
        logD(TAG, "updateRightView v=${this.hashCode()} mRedPacket=$mRedPacket")
        mRedPacket?.let {
            mTitle.visibility = View.VISIBLE
            mCaughtTitle.visibility = View.GONE
            mCriticalLevel.visibility = View.GONE
            mSeeOthersBtn.visibility = View.GONE
            mOthersContent.visibility = View.GONE

            // These are the default title and size; the went-out branch replaces both with its own
            // text at 12dp.
            mTitle.text = it.mGroup?.mFallContent ?: ""
            mSubTitle.text = "本轮共发放${it.mCount}个红包，共${it.mTotalAmount}竞猜积分"
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            when (it.state) {
                RedPacket.STATE_CATCHING -> { //待开红包
                    // Hidden while any open is pending, so the animation isn't covered. Because
                    // the flag is shared, a pending open in another instance hides this button
                    // too.
                    mOpen.isVisible(!mIsOpening)
                    mOpen.text = ""
                    mOpen.setBackgroundResource(R.drawable.tga_redpacket_open_click_bg)
                    mRedPacketBg.setUrl(it.mGroup?.mUnopenedCover, R.drawable.tga_redpacket_expanded_unopen_bg)
                    mSubTitle.setTextColor(resources.getColor(R.color.tga_redpacket_subtitle_red))
                }
                RedPacket.STATE_TIMER -> { //抢红包中
                    mOpen.isVisible(true)
                    mOpen.text = it.stateText
                    mOpen.setBackgroundResource(R.drawable.tga_redpacket_open_timer_bg)
                    mRedPacketBg.setUrl(it.mGroup?.mUnopenedCover, R.drawable.tga_redpacket_expanded_unopen_bg)
                    mSubTitle.setTextColor(resources.getColor(R.color.tga_redpacket_subtitle_red))
                }
                RedPacket.STATE_WENT_OUT -> { //抢红包结束
                    mTitle.text = "来晚啦，本轮红包已抢完"
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    // Chooses between the button and the list from mIsSeeOthersVisible, overriding
                    // the GONE reset above.
                    mSeeOthersBtn.visibility = if (mIsSeeOthersVisible) View.GONE else View.VISIBLE
                    mOthersContent.visibility = if (mIsSeeOthersVisible) View.VISIBLE else View.GONE
                    mOpen.isVisible(false)
                    mRedPacketBg.setUrl(it.mGroup?.mOpenedCover, R.drawable.tga_redpacket_expanded_opened_bg)
                    mSubTitle.setTextColor(resources.getColor(R.color.tga_redpacket_subtitle_gray))
                }
                RedPacket.STATE_CAUGHT -> { //已抢到
                    // INVISIBLE rather than GONE keeps the title's space in the layout, so the
                    // caught title can appear without shifting the views around it.
                    mTitle.visibility = View.INVISIBLE
                    mCaughtTitle.visibility = View.VISIBLE
                    mCaughtAmount.text = it.mWinAmount.toString()
                    mSeeOthersBtn.visibility = if (mIsSeeOthersVisible) View.GONE else View.VISIBLE
                    mOthersContent.visibility = if (mIsSeeOthersVisible) View.VISIBLE else View.GONE
                    mOpen.isVisible(false)
                    mRedPacketBg.setUrl(it.mGroup?.mOpenedCover, R.drawable.tga_redpacket_expanded_opened_bg)
                    // The icon shows only for a high critical level; otherwise it stays hidden
                    // from the reset above.
                    if (it.mCriticalLevel == CriticalLevel.kHighCritial) {
                        mCriticalLevel.visibility = View.VISIBLE
                    }
                    mSubTitle.setTextColor(resources.getColor(R.color.tga_redpacket_subtitle_gray))
                }
                RedPacket.STATE_WAITING -> { //等待中
                    mOpen.isVisible(true)
                    mOpen.text = "等待中"
                    mOpen.setBackgroundResource(R.drawable.tga_redpacket_open_timer_bg)
                    mRedPacketBg.setUrl(it.mGroup?.mUnopenedCover, R.drawable.tga_redpacket_expanded_unopen_bg)
                    mSubTitle.setTextColor(resources.getColor(R.color.tga_redpacket_subtitle_red))
                }
            }
        }
    }

    /**
     * Minimum time in milliseconds that the open animation stays on screen, compared against
     * currentTimeMillis differences.
     */
    private val mMiniAnimationTime = 500

    override fun onDetachedFromWindow() {
        (NotificationCenter.defaultCenter().publish(LiveEvent.UpdateZhuWeiCoin()))
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * One flag shared by all instances of this view. It is set when an open starts and cleared
         * only in the delayed response callback.
         */
        var mIsOpening = false
    }
}
