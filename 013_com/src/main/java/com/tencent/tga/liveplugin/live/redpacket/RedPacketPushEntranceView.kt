/*
 * Shows a large red-packet entrance in the live view's push-animation container, scales it up,
 * then shrinks and slides it toward the small entrance icon before removing it. show() calls
 * RedPacketEntranceView.show, builds the view, runs init() and attaches it. init() fills the
 * titles and background from RedPacketManager's group and posts the scale-up. startAnimation()
 * queues the move, which runs 2000 ms later. A click, or the end of the move, reveals the small
 * icon and clears the container; a click also opens RedPacketPopView in that container.
 */
package com.tencent.tga.liveplugin.live.redpacket

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.tga.liveplugin.base.TMESFrameLayout
import com.tencent.tga.liveplugin.base.util.dp2px
import com.tencent.tga.liveplugin.base.util.isGone
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.base.util.setBackgroundUrl
import com.tencent.tga.liveplugin.base.utils.logD
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.liveView.LiveView
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketManager
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketReportor
import com.tencent.tga.liveplugin.view.SafeClickListener
import com.tencent.tga.livesdk.R
import com.tencent.tga.livesdk.util.post

class RedPacketPushEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TMESFrameLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        /**
         * The container is cleared first, so each call leaves one push entrance. mLiveView and
         * mContainerView are set after init(), but init() only reads them from posted code and its
         * click listener, so they are set by then.
         */
        fun show(parent: LiveView) {
            RedPacketEntranceView.show(parent, true)

            val context = parent.context
            val view = RedPacketPushEntranceView(context)
            view.init()
            view.mLiveView = parent
            val containerView =
                parent.findViewById<FrameLayout>(R.id.red_packet_push_animation_content)
            view.mContainerView = containerView
            containerView.removeAllViews()
            // -1 is MATCH_PARENT for both width and height.
            containerView.addView(view, FrameLayout.LayoutParams(-1, -1))
            RedPacketReportor.onPushEntranceShow()
        }

        /**
         * Does nothing if the container is missing or empty, or if its first child is not this
         * class.
         */
        fun setEnableShow(parentView: ViewGroup, show: Boolean) {
            val containerView =
                parentView.findViewById<FrameLayout>(R.id.red_packet_push_animation_content)
            if (containerView != null && containerView.childCount > 0) {
                val child = containerView.getChildAt(0)
                if (child != null && child is RedPacketPushEntranceView) {
                    child.setEnableShow(show)
                }
            }
        }

    }

    private val mEntranceImage: ViewGroup
    private val mTitle1: TextView
    private val mTitle2: TextView
    var mLiveView: LiveView? = null
    var mContainerView: ViewGroup? = null
    /**
     * Counted from the start of the 600 ms scale-up, so the entrance stays at full size for about
     * 1400 ms before it moves.
     */
    private val mAutoHideDelay = 2000L
    private val TAG = "RedPacketPush"

    init {
        LayoutInflater.from(context).inflate(R.layout.tga_view_redpacket_push_entrance, this)

        val fullView = findViewById<ViewGroup>(R.id.push_entrance)
        val layoutParams = fullView.layoutParams as MarginLayoutParams
        // Adds LiveInfo.safeAreaWidth to the margin the layout already sets, which moves the
        // entrance further from the end edge.
        layoutParams.marginEnd += LiveInfo.safeAreaWidth
        fullView.layoutParams = layoutParams

        mEntranceImage = findViewById(R.id.push_entrance_layout)
        mTitle1 = findViewById(R.id.title1)
        mTitle2 = findViewById(R.id.title2)


    }

    private fun init() {
        // Zero scale keeps the entrance invisible until startAnimation grows it.
        mEntranceImage.scaleX = 0f
        mEntranceImage.scaleY = 0f
        mEntranceImage.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                // With no container set, a click does nothing. Otherwise removeAllViews also
                // removes this view before the pop view takes its place.
                mContainerView?.let {
                    RedPacketReportor.onPushEntranceClick()
                    showLittleEntranceIcon()
                    it.removeAllViews()
                    RedPacketPopView.show(it, true)
                }

            }
        })

        // With no group, the titles and background keep their layout defaults.
        val group = RedPacketManager.getRedPacketGroup()
        group?.let {
            mTitle1.text = it.mTitle ?: ""
            mTitle2.text = it.mTitle2 ?: ""

            mEntranceImage.setBackgroundUrl(
                it.mUnopenedCover,
                R.drawable.tga_redpacket_entrance_big_bg
            )
        }

        // post defers the scale-up until after show() has attached the view.
        post {
            startAnimation()
        }
    }

    private fun startAnimation() {
        this.logD(TAG, "推送红包入口 scale up...")
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 600
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Float
                mEntranceImage.scaleX = value
                mEntranceImage.scaleY = value
            }
        })
        anim.start()

        // Runs right after the scale-up starts, not after it ends; the delay inside sets the
        // timing.
        move2BottomEndDelay()
    }

    private fun move2BottomEndDelay() {
        post({
            this.logD(TAG, "推送红包入口 translate ...")
            if (mEntranceImage == null) {
                return@post
            }
            mTitle1.isGone(true)
            mTitle2.isGone(true)

            // 缩小尺寸
            val endViewWidth = 28.dp2px()
            val endViewHeight = 34.dp2px()
            // 获取两个View在屏幕中的位置
            val startLocation = IntArray(2)
            mEntranceImage.getLocationOnScreen(startLocation)

            val redPacketEntranceSmall =
                mLiveView?.findViewById<ViewGroup>(R.id.red_packet_entrance_small)
            val endLocation = IntArray(2)
            redPacketEntranceSmall?.getLocationOnScreen(endLocation)

            // 计算需要移动的距离
            val maxX = endLocation[0] - startLocation[0] + 18.dp2px() / 2
            val maxY = endLocation[1] - startLocation[1] + 12.dp2px() / 2

            // 获取View的初始尺寸
            val originWidth = mEntranceImage.measuredWidth
            val originHeight = mEntranceImage.measuredHeight
            this.logD(
                TAG,
                "originWidth=$originWidth, originHeight=$originHeight" + " startLocation=[" + startLocation[0] + ", " + startLocation[1] + "]," + " endLocation=[" + endLocation[0] + ", " + endLocation[1] + "]"
            )

            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = 400
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    val value = animator.animatedValue as Float

                    // Position is driven by margins rather than translation, so each frame changes
                    // the layout params and triggers a new layout.
                    val layoutParams = mEntranceImage.layoutParams as MarginLayoutParams
                    // X轴移动
                    layoutParams.leftMargin = (maxX * value).toInt()
                    // Y轴移动
                    layoutParams.topMargin = (maxY * value).toInt()
                    // 缩放
                    layoutParams.width = (originWidth - (originWidth - endViewWidth) * value).toInt()
                    layoutParams.height = (originHeight - (originHeight - endViewHeight) * value).toInt()
                    mEntranceImage.layoutParams = layoutParams

                    // The last frame has value 1. It reveals the small icon and removes this view
                    // from the container.
                    if (value >= 1f) {
                        this@RedPacketPushEntranceView.logD(TAG, "推送红包入口 dismiss, value=$value")
                        showLittleEntranceIcon()
                        mContainerView?.removeAllViews()
                    }
                }
            })
            anim.start()
        }, mAutoHideDelay)
    }

    /**
     * Shared by the click handler and the end of the move animation; does nothing if mLiveView or
     * the small entrance is absent.
     */
    internal fun showLittleEntranceIcon() {
        val redPacketEntranceSmall =
            mLiveView?.findViewById<ViewGroup>(R.id.red_packet_entrance_small)
        redPacketEntranceSmall?.isVisible(true)
    }

}
