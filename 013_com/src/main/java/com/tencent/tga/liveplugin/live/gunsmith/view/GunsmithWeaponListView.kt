/*
 * Shows a weapon's attachments as a horizontally scrolling row of 35x40dp cells, with left and
 * right arrow icons laid over the row's edges. addList stores a copy of the list, then on the
 * layout's message queue the row is cleared by reset, refilled with one inflated cell per
 * attachment, and handed to initScrollListener. initScrollListener turns scrolling and the arrows
 * on only when there are more than five cells. The touch listener and scroll-edge callbacks drive
 * the arrows through the show methods. Each show method records its state in mCurrentArrowsType,
 * which the move handler reads to decide whether a drag shows both arrows.
 */
package com.tencent.tga.liveplugin.live.gunsmith.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithAttachMentBean
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader

/**
 * description: 枪械详情武器附件列表
 */
class GunsmithWeaponListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mHorizontalScrollView: TGAHorizontalScrollView
    private lateinit var mListLayout:LinearLayout
    private lateinit var mLeftImageView: ImageView
    private lateinit var mRightImageView: ImageView

    /**
     * Copy of the last list given to addList; the posted rebuild iterates this copy, not the
     * caller's list.
     */
    private var mGunsmithAttachMentList: List<GunsmithAttachMentBean>? = null

    /**
     * Builds the view tree once: a full-width, 40dp-tall scroll view holding the padded horizontal
     * row, then two 10x8dp arrows placed on top at the left and right edges, both hidden at first.
     */
    init {
        // 初始化 ScrollView
        mHorizontalScrollView = TGAHorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
        }

        // 初始化 LinearLayout
        mListLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(DeviceUtils.dip2px(context, 3F), 0, DeviceUtils.dip2px(context, 3F), 0)
        }
        val contentLayoutParams = LayoutParams(
            0,
            LayoutParams.MATCH_PARENT
        )
        mHorizontalScrollView.addView(mListLayout, contentLayoutParams)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DeviceUtils.dip2px(context, 40F)
        )
        addView(mHorizontalScrollView, layoutParams)
        // 添加箭头图标
        val arrowWidth = DeviceUtils.dip2px(context, 10f)
        val arrowHeight = DeviceUtils.dip2px(context, 8f)
        // 添加左箭头
        mLeftImageView = ImageView(context).apply {
            setImageResource(R.drawable.tga_weapon_left_ic)
            visibility = View.GONE
        }
        addView(mLeftImageView, LayoutParams(arrowWidth, arrowHeight).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        // 添加右箭头
        mRightImageView = ImageView(context).apply {
            visibility = View.GONE
        }
        addView(mRightImageView, LayoutParams(arrowWidth, arrowHeight).apply {
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        })
    }

    /**
     * 添加武器附件信息
     */

    fun addList(gunsmithAttachMentList: List<GunsmithAttachMentBean>){
        mGunsmithAttachMentList = gunsmithAttachMentList.toMutableList()
        // Posting defers the rebuild to the view's message queue, so it runs after the copy above
        // has been stored.
        mListLayout.post {
            // Every list clears the old items, so an empty list leaves no previous rows or arrows.
            reset()
            if (gunsmithAttachMentList.isNotEmpty()) {
                mGunsmithAttachMentList?.forEach {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.layout_gunsmith_weapon_item,null)
                    val emptyIV=itemView.findViewById<ImageView>(R.id.empty_view)
                    val icon = itemView.findViewById<ImageView>(R.id.gunsmith_info_weapon_attachments_icon)
                    val rarityIV = itemView.findViewById<ImageView>(R.id.gunsmith_info_weapon_attachments_rarity)
                    val titleTV = itemView.findViewById<TextView>(R.id.gunsmith_info_weapon_attachments_title)
                    updateWeaponAttachMentItem(rarityIV,titleTV,icon,it,emptyIV,R.drawable.tga_gunsmith_empty_weapon_default)
                    // Each cell is 35dp wide and 40dp tall with a 1dp gap to its right.
                    val layoutParams = LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 35F), DeviceUtils.dip2px(context, 40F)).apply {
                        rightMargin = DeviceUtils.dip2px(context, 1F)
                    }
                    mListLayout.addView(itemView,layoutParams)
                }
            }
           // Six or more attachments give true and enable scrolling and arrows; five or fewer give
           // false, so touches are swallowed and the row stays put.
           initScrollListener(mGunsmithAttachMentList!!.size>5)
        }
    }

    /**
     * 滚动监听
     */
    private fun initScrollListener(isScroll:Boolean) {
        // These locals are captured by the new listener, so each call starts with fresh gesture
        // state: lastState 2 means both arrows are already shown for this drag, and 1 means the
        // finger was lifted.
        var lastState = -1
        var xDown = 0f
        mHorizontalScrollView.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes every touch, so the scroll view never gets the events
                // and a short list cannot scroll.
                if(!isScroll){
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> xDown = event.x
                    MotionEvent.ACTION_MOVE -> {
                        val xMoveLength: Float = event.x - xDown
                        // For example, going down at x=100 and moving to x=40 gives -60, which is
                        // direction 0 and passes the 50-pixel threshold.
                        val moveDirection = if (xMoveLength > 0) 1 else 0
                        if (Math.abs(event.x - xDown) > 50) {
                            // Skips drags that push further past an edge: a right drag while only
                            // the right arrow shows (left edge), or a left drag while only the
                            // left arrow shows (right edge).
                            if (!(moveDirection == 1 && mCurrentArrowsType == ARROW_RIGHT || moveDirection == 0 && mCurrentArrowsType == ARROW_LEFT)) {
                                if (lastState != 2) {
                                    // 中间状态
                                    showLeftRightArrows()
                                    lastState = 2
                                }
                            }
                        }
                    }
                    // Resetting lastState lets the next drag show both arrows again before the
                    // scroll view's scroller task is started.
                    MotionEvent.ACTION_UP -> {
                        v.performClick()
                        lastState = 1
                        mHorizontalScrollView.startScrollerTask()
                    }
                }
                // Returning false leaves the event to the scroll view so it still scrolls.
                return false
            }
        })
        if (isScroll) {
            // 监听滚动
            mHorizontalScrollView.setOnScrollStopListener(object : TGAHorizontalScrollView.OnScrollStopListener{
                override fun onScrollStoped() {
                }

                override fun onScrollToLeftEdge() {
                    // 最左边状态
                    showRightArrows(true)
                }

                override fun onScrollToRightEdge() {
                    // 最右边状态
                    showLeftArrows()
                }

                override fun onScrollToMiddle() {
                    // 中间状态
                    showLeftRightArrows()
                }

            })
        }
        // After reset the scroll position is 0, so the row starts at its left edge and shows the
        // animated right arrow.
        if (isScroll) {
            showRightArrows(false)
        }
    }

    /**
     * 重置
     */
    private fun reset (){
        // 0 matches none of the ARROW constants, so the next drag past 50 pixels in either
        // direction shows both arrows.
        mCurrentArrowsType = 0
        mHorizontalScrollView.scrollX = 0
        mLeftImageView.visibility = View.GONE
        mRightImageView.visibility = View.GONE
        mListLayout.removeAllViews()
    }

    /**
     * isStatic picks a plain drawable when the left edge is reached by scrolling, or an animated
     * APNG asset on the first display after a list loads.
     */
    private fun showRightArrows(isStatic :Boolean) {
        mCurrentArrowsType = ARROW_RIGHT
        mLeftImageView.visibility = View.GONE
        mRightImageView.visibility = View.VISIBLE
        if (isStatic) {
            mRightImageView.setImageResource(R.drawable.tga_weapon_right_ic)
        } else {
            SafeAPNGLoader.displayApng("assets://tga_weapon_right_animate.png", mRightImageView, ApngImageLoader.ApngConfig(1,true,true))
        }
    }


    private fun showLeftArrows() {
        // The left image was set in init, so only visibility changes here.
        mCurrentArrowsType = ARROW_LEFT
        mLeftImageView.visibility = View.VISIBLE
        mRightImageView.visibility = View.GONE
    }

    private fun showLeftRightArrows() {
        mCurrentArrowsType = ARROW_MIDDLE
        mLeftImageView.visibility = View.VISIBLE
        mRightImageView.visibility = View.VISIBLE
        mLeftImageView.setImageResource(R.drawable.tga_weapon_left_ic)
        mRightImageView.setImageResource(R.drawable.tga_weapon_right_ic)
    }

    private fun updateWeaponAttachMentItem(rarityIV: ImageView?, titleTV: TextView?, view:ImageView?, bean: GunsmithAttachMentBean?, emptyView: ImageView?, defaultId:Int){
        // The rarity icon shows only when partsid is non-empty and the quality maps to a non-zero
        // resource id; a null bean hides it and leaves the title text empty.
        var  rarityId=GunsmithInfoDialog.getRarityResId(bean?.quality)
        if(TextUtils.isEmpty(bean?.partsid)||rarityId==0){
            rarityIV?.visibility=View.GONE
        }else{
            rarityIV?.setImageResource(rarityId)
            rarityIV?.visibility=View.VISIBLE
        }
        titleTV?.text=bean?.name
        // The icon URL is built from partsid with the weapon icon type, and the loader also gets
        // the empty view and the default drawable.
        val url = GunsmithInfoDialog.getImageIconUrl(bean?.partsid,GunsmithInfoDialog.ICON_TYPE_WEAPON)
        ImageLoaderUitl.loadImage(url,view,false,emptyView,defaultId)
    }
    companion object {
        private const val TAG = "GunsmithWeaponListView"

        private const val ARROW_LEFT = 1
        private const val ARROW_MIDDLE = 2
        private const val ARROW_RIGHT = 3

        /**
         * 当前箭头显示状态
         */
        internal var mCurrentArrowsType = 0
    }
}
