/*
 * A single item in a vertical list of red packets. It shows the packet's icon, state text and
 * colour, plus a progress track made of top line, dot and bottom line segments. Assigning
 * mRedPacket re-renders through updateState, which picks the track colours and starts or stops a
 * shake on the icon group according to the packet state. mIndex and mTotal place the item in the
 * list so the track's outer ends can be hidden. setChecked enlarges the icon and shows the
 * selection marker.
 */
package com.tencent.tga.liveplugin.live.redpacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.tga.liveplugin.base.util.dp2px
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacket
import com.tencent.tga.livesdk.R

class LeftRedPacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mIcon: ImageView
    private var mIconChecked: ImageView
    private var mProcessTop: ImageView
    private var mProcessCenter: ImageView
    private var mProcessBottom: ImageView
    private var mIconGroup: ViewGroup
    private var mTitle: TextView
    private var mCheckArrow: ImageView

    /**
     * The initializer writes the backing field directly, so this setter first runs on a later
     * assignment. It reads mTotal, so set mTotal before mIndex. Hidden segments are never made
     * visible again here.
     */
    var mIndex = 0
        set(value) {
            field = value
            // when takes the first matching branch. With mTotal 1, index 0 hides only the top
            // segment.
            when (value) {
                0 -> mProcessTop.visibility = View.INVISIBLE
                mTotal - 1 -> mProcessBottom.visibility = View.INVISIBLE
            }
        }

    var mTotal = 0

    var mRedPacket: RedPacket? = null
        set(value) {
            field = value
            updateState()
        }

    fun setChecked(isChecked: Boolean) {
        mIconChecked.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        mCheckArrow.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE

        // Checked icons are 27×33 dp, unchecked ones 24×29 dp. Reassigning layoutParams makes the
        // view re-lay out with the new size.
        val layoutParams = mIcon.layoutParams.apply {
            width = (if (isChecked) 27 else 24).dp2px()
            height = (if (isChecked) 33 else 29).dp2px()
        }
        mIcon.layoutParams = layoutParams
    }


    /**
     * The two line segments get a colour resource as their image, while the centre dot gets a
     * drawable. On and off pick matching pairs.
     */
    private fun setProcess(isOnProcess: Boolean) {
        if (isOnProcess) {
            mProcessTop.setImageResource(R.color.tga_redpacket_process_on)
            mProcessCenter.setImageResource(R.drawable.tga_redpacket_process_dot)
            mProcessBottom.setImageResource(R.color.tga_redpacket_process_on)
        } else {
            mProcessTop.setImageResource(R.color.tga_redpacket_process_off)
            mProcessCenter.setImageResource(R.drawable.tga_redpacket_process_dot_off)
            mProcessBottom.setImageResource(R.color.tga_redpacket_process_off)
        }
    }

    /**
     * Does nothing while mRedPacket is null, which is the case when init calls it. A state outside
     * the five listed keeps its previous track and animation but still gets the new icon and text.
     */
    fun updateState() {
        mRedPacket?.apply {
            mIcon.setImageResource(iconRes)
            mTitle.text = stateText
            mTitle.setTextColor(context.resources.getColor(stateTextColorRes))

            // Only STATE_CATCHING shakes. The track is lit for catching, caught and went-out, and
            // unlit for timer and waiting.
            when (state) {
                RedPacket.STATE_TIMER -> {
                    setProcess(false)
                    setShakeAnimation(false)
                }
                RedPacket.STATE_CATCHING -> {
                    setProcess(true)
                    setShakeAnimation(true)
                }
                RedPacket.STATE_CAUGHT -> {
                    setProcess(true)
                    setShakeAnimation(false)
                }
                RedPacket.STATE_WENT_OUT -> {
                    setProcess(true)
                    setShakeAnimation(false)
                }
                RedPacket.STATE_WAITING -> {
                    setProcess(false)
                    setShakeAnimation(false)
                }
            }

        }

    }

    private fun setShakeAnimation(enable: Boolean) {
        if (enable) {
            // Rocks the group from 0 to 5 degrees around its centre. CycleInterpolator(2f) gives
            // two back-and-forth cycles per 800 ms, repeated indefinitely.
            RotateAnimation(0f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                interpolator = CycleInterpolator(2f)
                duration = 800
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }.let {
                mIconGroup.startAnimation(it)
            }
        } else {
            mIconGroup.clearAnimation()
        }
    }

    init {
        // Inflating into this view must come first, because the findViewById calls below look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(
            R.layout.tga_view_redpacket_expanded_left_little_packet,
            this
        )


        mProcessTop = findViewById(R.id.process_top)
        mProcessCenter = findViewById(R.id.process_center)
        mProcessBottom = findViewById(R.id.process_bottom)
        mIcon = findViewById(R.id.icon)
        mIconChecked = findViewById(R.id.icon_checked)
        mIconGroup = findViewById(R.id.icon_group)
        mTitle = findViewById(R.id.red_packet_title)
        mCheckArrow = findViewById(R.id.check_arrow)

        // Starts unchecked, so the marker and arrow are hidden and the icon uses the small size
        // until a caller checks it.
        setChecked(false)
        updateState()

    }
}
