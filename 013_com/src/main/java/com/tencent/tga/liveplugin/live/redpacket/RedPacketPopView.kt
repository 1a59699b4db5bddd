/*
 * Shows the current red packet group in a full-screen popup, with a left strip holding one
 * selectable item per packet and a right pane showing the detail view of the selected packet. The
 * companion show builds the view, calls init to build both per-packet view lists, then wraps it in
 * a BasePopWindow. Manager ticks and refreshes redraw the view. A disappear event, a blank group
 * or a missing group dismisses the window, and dismissal unregisters the listener. mCurrentChecked
 * holds the selection and is shared by the click handlers, the close report and
 * setCheckedRedPocket.
 */
package com.tencent.tga.liveplugin.live.redpacket

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.tencent.tga.liveplugin.base.utils.logD
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacket
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketManager
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketReportor
import com.tencent.tga.liveplugin.view.BasePopWindow
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tga.livesdk.R

import kotlin.math.max

class RedPacketPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        fun show(parent: View, isFromPush: Boolean) {
            RedPacketPopView(parent.context).apply {
                init()
                mParentView = parent
                mShowTime = System.currentTimeMillis()
                // The -1 sizes are MATCH_PARENT, so the window covers the parent. init has already
                // run at this point, so a dismiss it triggered found no window.
                mWindow = BasePopWindow(this, -1, -1, false).apply {
                    isFocusable = true
                    isOutsideTouchable = false
                    setOnDismissListener {
                        release()
                    }
                    showAtLocation(parent, Gravity.CENTER, 0, 0)
                }
                RedPacketReportor.onRedPacketPopWindowShow(isFromPush)
            }
        }
    }

    /**
     * Epoch millis at show time, used to measure how long the popup stayed open when it is closed.
     */
    private var mShowTime: Long = 0
    private var mWindow: PopupWindow? = null
    private var mParentView: View? = null
    private val mLeftView: ViewGroup
    private val mRedPacketContainer: LinearLayout
    private val mProgressText: TextView
    private val mIntervalText: TextView
    private val mLeftPacketViewList: MutableList<LeftRedPacketView> = mutableListOf()
    private val mRightContainer: FrameLayout
    /**
     * The right-pane view that is currently attached. It is swapped by setCheckedRedPocket.
     */
    private var mRightView: RedPacketRightContentView? = null
    private val mRightPacketViewList: MutableList<RedPacketRightContentView> = mutableListOf()
    private val mClose: View

    /**
     * onNewRedPacketGroup is ignored because the views are built once, in init, from the group
     * present then.
     */
    private val mListener = object : RedPacketManager.RedPacketListener {
        override fun onNewRedPacketGroup(isFromPush: Boolean) {
        }

        override fun onTick() {
            updateView()
        }

        override fun onDisappear() {
            mWindow?.dismiss()
        }

        override fun onRefresh() {
            updateView()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.tga_view_redpacket_expanded, this)
        mLeftView = findViewById(R.id.red_packet_left_layout) as ViewGroup
        mRedPacketContainer = findViewById(R.id.left_container) as LinearLayout
        mProgressText = findViewById(R.id.red_packet_left_progress) as TextView
        mIntervalText = findViewById(R.id.red_packet_left_interval) as TextView
        mRightContainer = findViewById(R.id.right_container) as FrameLayout
        mClose = findViewById(R.id.red_packet_close)
    }

    private var mCurrentChecked: RedPacket? = null

    private fun init() {
        RedPacketManager.getRedPacketGroup()?.apply {
            RedPacketManager.registerListener(mListener)
            mRedPacketContainer.removeAllViews()
            // Every left item receives the same total together with its own index.
            val total = mRedPacketList.size
            for ((index, redPacket) in mRedPacketList.withIndex()) {
                LeftRedPacketView(context).apply {
                    mRedPacket = redPacket
                    mTotal = total
                    mIndex = index
                    setOnClickListener {
                        // While the static opening flag is set, switching packets is ignored.
                        if (RedPacketRightContentView.mIsOpening) {
                            return@setOnClickListener
                        }
                        val last = mCurrentChecked
                        val current = (it as LeftRedPacketView).mRedPacket
                        // A switch is reported only when the selection actually changed.
                        if (setCheckedRedPocket(current)) {
                            RedPacketReportor.onSwitchRedPacketClick(last, current)
                        }
                    }
                    // The -2 sizes are WRAP_CONTENT.
                    mRedPacketContainer.addView(this, FrameLayout.LayoutParams(-2, -2))
                    mLeftPacketViewList.add(this)
                }

                // One right view is built per packet, in the same order, and it stays detached
                // until its packet is selected.
                RedPacketRightContentView(context).apply {
                    initRightView()
                    mRightPacketViewList.add(this)
                }
            }
            mClose.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    // Whole seconds, truncated. An open time of 400 ms gives 0, which max turns
                    // into 1 in the report.
                    val duration = (System.currentTimeMillis() - mShowTime) / 1000
                    RedPacketReportor.onCloseClick(mCurrentChecked, max(1L, duration))
                    mWindow?.dismiss()
                    val noPendingRedPackets =
                        RedPacketManager.getRedPacketGroup()?.pendingRedPackets.isNullOrEmpty()
                    val parentView = mParentView
                    // The entrance is hidden only when the group has no pending packets left.
                    if (noPendingRedPackets && parentView != null) {
                        RedPacketEntranceView.hide(parentView)
                    }
                }
            })
            // isDefault bypasses the waiting check, so the initial default can be a waiting
            // packet.
            setCheckedRedPocket(defaultRedPacket, true)
            updateView()
        }
    }

    /**
     * Returns false and changes nothing for a user pick of a waiting packet, or when the id and
     * state match the current one. Two nulls count as a match.
     */
    private fun setCheckedRedPocket(redPacket: RedPacket?, isDefault: Boolean = false): Boolean {
        if (!isDefault && redPacket?.state == RedPacket.STATE_WAITING) {
            return false
        } else if ((mCurrentChecked?.mRedPacketId == redPacket?.mRedPacketId) && (mCurrentChecked?.state == redPacket?.state)) {
            return false
        }
        mCurrentChecked = redPacket
        // If no packet in the group has this id, index stays -1. No left item is then checked and
        // the right pane stays as it was, yet the selection is stored and true is returned.
        var index = -1
        RedPacketManager.getRedPacketGroup()?.let { RedPacketGroup ->
            RedPacketGroup.mRedPacketList?.let { it ->
                for ((arrayIndex, packet) in it.withIndex()) {
                    if (packet.mRedPacketId == redPacket?.mRedPacketId) {
                        index = arrayIndex
                        break
                    }
                }
            }
        }
        for ((i, view) in mLeftPacketViewList.withIndex()) {
            val isCurrent = i == index
            // A waiting packet is never drawn as checked, even when it is the default selection.
            val state = (view.mRedPacket?.state == RedPacket.STATE_WAITING)
            view.setChecked(isCurrent && !state)
        }
        mRightPacketViewList.getOrNull(index)?.let {
            this.logD("RedPacketPopView", "setCheckedRedPocket v=${it.hashCode()} redpacket=${it.mRedPacket}")
            mRightView = it
            mRightContainer.removeAllViews()
            mRightContainer.addView(it)
            mRightView?.mRedPacket = redPacket
        }
        return true
    }

    private fun updateView() {
        RedPacketManager.getRedPacketGroup()?.apply {
            // A blank group id is treated as the group having ended.
            if (mGroupId.isBlank()) {
                mWindow?.dismiss()
                return
            }
            val timerOffset = RedPacketManager.mTimerOffset
            val total = mRedPacketList.size
            // The left strip is shown only when the group holds more than one packet.
            mLeftView.visibility = if (total > 1) View.VISIBLE else View.GONE
            mRedPacketContainer.visibility = View.VISIBLE
            for (view in mLeftPacketViewList) {
                view.updateState()
            }
            // Converts a zero-based index to a count, so a result of -1 displays 0.
            val curIndex = getLatestActiveRedPacketIndex(timerOffset) + 1
            mProgressText.text = "已发放$curIndex/$total"
            // interval in milliseconds, rounded to whole seconds
            val intervalSecond = (mPacketInterval / 1000.0f + 0.5f).toLong()
            // Example: 90400 ms gives 90.9 and then 90, which becomes 1分钟30秒. 120000 ms becomes
            // 2分钟 because the seconds part is empty.
            val intervalText = if (intervalSecond >= 60) {
                val minute = intervalSecond / 60
                val minuteText = if (minute > 0) {
                    "${minute}分钟"
                } else {
                    ""
                }
                val second = intervalSecond % 60
                val secondText = if (second > 0) {
                    "${second}秒"
                } else {
                    ""
                }
                "发放间隔$minuteText$secondText"
            } else {
                "发放间隔${intervalSecond}秒"
            }
            mIntervalText.text = intervalText
            mRightView?.updateRightView()
            return
        }
        // Reached only when there is no group at all.
        mWindow?.dismiss()
    }

    /**
     * Runs from the window's dismiss listener, so the manager stops calling into a closed popup.
     */
    internal fun release() {
        RedPacketManager.unregisterListener(mListener)
    }
}
