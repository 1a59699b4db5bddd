/*
 * Draws a four-stage gift progress bar by clipping a full-bar image from the left. Construction
 * inflates the layout, wraps the full-bar drawable in a horizontal ClipDrawable and installs it on
 * the foreground image. Callers set the cumulative thresholds per1 to per4, then call setProcess,
 * which turns a progress value into a clip level from 0 to 10000.
 */
package com.tencent.tga.liveplugin.live.right.gift.view

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.tga.livesdk.R

/**
 * 百家赛礼物-进度条view
 */
class GiftProcess : FrameLayout {
    companion object {
        /**
         * Total bar width, in the same units as the stage widths below; setProcess divides by it
         * to turn a width into a fraction of the bar.
         */
        val processWidth = 277f
        val processHeight = 11f

    }
    /**
     * Cumulative stage thresholds in ascending order. A threshold left at 0 disables its stage, so
     * with all four at 0 any positive progress shows the full bar.
     */
    var per1: Int = 0
    var per2: Int = 0
    var per3: Int = 0
    var per4: Int = 0
    var mProgressImgView: ImageView? = null
    private var mProgressDrawable: ClipDrawable? = null

    val DURATION1 = 28f //第一阶段前面宽度
    val DURATION2 = 78f//第2阶段跟第一阶段拼接起来的宽度
    val DURATION3 = 83f//第3阶段跟第2阶段拼接起来的宽度
    val DURATION4 = 83f//第4阶段跟第3阶段拼接起来的宽度
    val OFFSET = 5.5f //中间分割线的宽度的一半

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mProgressImgView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_treasure_box_progess, this, true
            ).findViewById(
                R.id.iv_progress_foreground
            )
        // The drawable is clipped from the left, so raising the level reveals the bar from its
        // start, and level 0 hides it entirely.
        mProgressDrawable =
            ClipDrawable(resources.getDrawable(R.drawable.tga_gift_process_full), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressImgView?.let {
            it.setImageDrawable(mProgressDrawable);
        }
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mProgressImgView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_treasure_box_progess, this, true
            ).findViewById(
                R.id.iv_progress_foreground
            )
        mProgressDrawable =
            ClipDrawable(resources.getDrawable(R.drawable.tga_gift_process_full), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mProgressImgView?.let {
            it.setImageDrawable(mProgressDrawable);
        }
        mContext = context
    }

    /**
     * Finds the first stage whose threshold is at least process and fills that stage's width in
     * proportion to how far process lies within it, on top of OFFSET and all earlier stages.
     * Example: per1 = 10 and process = 5 give (5.5 + 28 × 0.5) / 277 × 10000 = 703.
     */
    fun setProcess(process: Float) {
        if (process <= 0) {
            //无进度
            mProgressDrawable?.level = 0
        } else if (process <= per1 && per1 > 0) {
            //第一阶段
            val level = ((OFFSET + DURATION1 * (process / per1)) / processWidth * 10000).toInt()
            mProgressDrawable?.level = level
        } else if (process <= per2 && per2 > 0) {
            //第二阶段
            val level =
                ((OFFSET + DURATION1 + DURATION2 * ((process - per1) / (per2 - per1))) / processWidth * 10000).toInt()
            mProgressDrawable?.level = level
        } else if (process <= per3 && per3 > 0) {
            //第三阶段
            val level =
                ((OFFSET + DURATION1 + DURATION2 + DURATION3 * ((process - per2) / (per3 - per2))) / processWidth * 10000).toInt()
            mProgressDrawable?.level = level
        } else if (process <= per4 && per4 > 0) {
            //第四阶段
            val level =
                ((OFFSET + DURATION1 + DURATION2 + DURATION3 + DURATION4 * ((process - per3) / (per4 - per3))) / processWidth * 10000).toInt()
            mProgressDrawable?.level = level
        } else {
            // 整个都显示出来
            mProgressDrawable?.level = 10000
        }
    }

}
