/*
 * Shows a small red-packet entrance button in the bottom-right corner of a live view's operative
 * entrance layout, and opens the red-packet pop view when it is tapped. The companion's show()
 * first removes any existing entrance found by id. It then builds a 46dp square view, positions it
 * with notch-aware margins, adds it and fills it through updateView(). updateView() takes its
 * text, colour, image and count from RedPacketManager's current group. The companion's shared
 * full-screen flag is remembered, so entrances shown later use the same right margin.
 */
package com.tencent.tga.liveplugin.live.redpacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tga.liveplugin.base.TMESFrameLayout
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.liveView.LiveView
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacket
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketManager
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketReportor
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tga.livesdk.R

class RedPacketEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TMESFrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "RedPacketEntranceView"

    private val mEntranceImage: ImageView
    private val mEntranceCount: TextView
    private val mEntranceTimer: TextView

    private val mSmallEntranceView: ViewGroup

    private var isFullScreenView: Boolean = false
    var mParentView: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.tga_view_redpacket_entrance, this)
        mEntranceImage = findViewById(R.id.red_packet_entrance_image)
        mEntranceCount = findViewById(R.id.red_packet_entrance_count)
        mEntranceTimer = findViewById(R.id.red_packet_entrance_timer)
        mSmallEntranceView = findViewById(R.id.red_packet_entrance_small)
    }

    fun showView(isFromPush: Boolean) {
        // INVISIBLE rather than GONE hides the button for push-triggered shows while keeping its
        // space in the layout.
        mSmallEntranceView.visibility = if (isFromPush) View.INVISIBLE else View.VISIBLE
        updateView()
        mSmallEntranceView.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                // A tap does nothing unless mParentView is set; show() assigns it before adding
                // the view.
                mParentView?.let {
                    RedPacketReportor.onLittleEntranceClick()
                    RedPacketPopView.show(it, false)
                }
            }
        })
    }


    fun updateView() {
        // Without a group or an entrance packet, the method returns early and the views keep
        // whatever they showed before.
        val redPacketForEntrance: RedPacket = RedPacketManager.getRedPacketGroup()?.redPacketForEntrance
                ?: return
        // A missing group falls back to a count of 0.
        val redPacketCount: Int = RedPacketManager.getRedPacketGroup()?.redPacketCountForEntrance ?: 0
        mEntranceTimer.text = redPacketForEntrance.stateText
        mEntranceTimer.setTextColor(resources.getColor(redPacketForEntrance.stateTextColorRes))
        // The single image is used only when the packet's group holds exactly one packet. A null
        // group or list takes the multi branch, which shows the count.
        if (redPacketForEntrance.mGroup?.mRedPacketList?.size == 1) {
            mEntranceImage.setImageResource(R.drawable.tga_redpacket_entrance_small_single)
            mEntranceCount.setVisibility(View.GONE)
        } else {
            mEntranceImage.setImageResource(R.drawable.tga_redpacket_entrance_small_multi)
            mEntranceCount.text = "$redPacketCount"
            mEntranceCount.setVisibility(View.VISIBLE)
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        isFullScreenView = isFullScreen
        // The `as` cast throws unless this view sits in a RelativeLayout.
        val params: RelativeLayout.LayoutParams = getLayoutParams() as RelativeLayout.LayoutParams
        params.rightMargin = getRightMargin(context, isFullScreen)
    }

    companion object {

        /**
         * Kept in the companion so that a later show() builds the entrance with the current
         * full-screen margin.
         */
        var isFullScreen = false

        fun show(parentView: ViewGroup, isFromPush: Boolean) {
            // The cast throws unless parentView is a LiveView. If it has no operative entrance
            // layout, nothing is shown or reported.
            val view = parentView as LiveView
            val operativeEntranceLayout = view.mOperativeEntranceLayout
            operativeEntranceLayout?.let {
                // Removing any previous entrance first keeps at most one view with the entrance id
                // in this layout.
                hide(operativeEntranceLayout)
                val entranceView = RedPacketEntranceView(view.context)
                entranceView.mParentView = operativeEntranceLayout
                // hide, setFullScreen and setEnableShow find the view through this id.
                entranceView.setId(R.id.red_packet_entrance)
                val entranceWidth = DeviceUtils.dip2px(operativeEntranceLayout.context, 46f)
                val params = RelativeLayout.LayoutParams(entranceWidth, entranceWidth)
                params.rightMargin = getRightMargin(operativeEntranceLayout.context, isFullScreen)
                params.bottomMargin = operativeEntranceLayout.resources.getDimensionPixelSize(R.dimen.tga_red_packet_entrance_margin_bottom)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                operativeEntranceLayout.addView(entranceView, params)
                // Runs after addView, so the view is already attached when its content and click
                // listener are set.
                entranceView.showView(isFromPush)
                RedPacketReportor.onLittleEntranceShow(isFromPush)
            }
        }

        fun hide(parentView: View) {
            // Finds the first descendant with the entrance id and removes it from whatever parent
            // actually holds it.
            val shareResultView = parentView.findViewById<RedPacketEntranceView>(R.id.red_packet_entrance)
            if (shareResultView != null) {
                val parent = shareResultView.parent
                if (parent != null && parent is ViewGroup) {
                    parent.removeView(shareResultView)
                }
            }
        }

        fun setFullScreen(parentView: ViewGroup, isFullScreen: Boolean) {
            // The flag is stored even when no entrance exists, so the next show() still picks it
            // up.
            this.isFullScreen = isFullScreen
            val entranceView = parentView.findViewById<RedPacketEntranceView>(R.id.red_packet_entrance)
            if (entranceView != null) {
                entranceView.setFullScreen(isFullScreen)
            }
        }

        fun setEnableShow(parentView: ViewGroup, isEnable: Boolean) {
            val entranceView = parentView.findViewById<RedPacketEntranceView>(R.id.red_packet_entrance)
            if (entranceView != null) {
                entranceView.setEnableShow(isEnable)
            }
        }

        // In full screen on a notched device the entrance is shifted by the notch height
        fun getRightMargin(context: Context, isFullScreen: Boolean): Int {
            // For example, in full screen on a notched device with a notch height of 80 px, the
            // margin is 80. In any other case, including when notchInfo is null, it is the
            // margin_right dimension truncated to an int.
            val notchInfo = LiveInfo.notchInfo
            var margin: Int
            if (notchInfo != null) {
                margin = if (isFullScreen && notchInfo.isNotch) {
                    notchInfo.getNotchHeight()
                } else {
                    context.resources.getDimension(R.dimen.tga_red_packet_entrance_margin_right).toInt()
                }
            } else {
                margin = context.resources.getDimension(R.dimen.tga_red_packet_entrance_margin_right).toInt()
            }
            return margin
        }
    }
}
