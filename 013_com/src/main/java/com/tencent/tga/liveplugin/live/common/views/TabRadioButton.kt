/*
 * Draws a radio-style tab in one of two modes: a text label with a leading drawable centered as a
 * group, or a single bitmap centered in the view that swaps with the checked state. showText sets
 * the start compound drawable and label and clears both bitmaps. showIcon clears the drawables and
 * label, scales both bitmaps to 14 by 14 via DeviceUtils.dip2px, and stores them. onDraw shifts
 * the canvas for the text mode, lets the superclass draw, then paints the stored bitmap on top.
 */
package com.tencent.tga.liveplugin.live.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.tencent.tga.liveplugin.base.util.DeviceUtils

class TabRadioButton : RedPotRadioView {

    /**
     * Used only to draw the centered bitmaps; this is separate from the TextView text paint
     * returned by getPaint(), which measures the label.
     */
    private var paint = Paint()
    var isShowText = true
    var mCenterIconCheckedBitmap: Bitmap? = null
    var mCenterIconUnCheckedBitmap: Bitmap? = null
    private val iconCenterWidth = 14
    private val iconCenterHeight = 14
    private val iconAheadWidth = 12
    private val iconAheadHeight = 12
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * The translate in drawLeftInCenter must run before super.onDraw so the label and drawable are
     * shifted. There is no save or restore, so drawCenterIcon draws on the same shifted canvas; in
     * icon mode no left drawable exists, so no shift happens.
     */
    override fun onDraw(canvas: Canvas) {
        drawLeftInCenter(canvas)
        super.onDraw(canvas)
        drawCenterIcon(canvas)
    }

    /**
     * Sums label width, drawable padding and drawable width, then squeezes the content box with
     * right padding and moves it halfway. Example: width 200, text 60, padding 8, drawable 24
     * gives 92, so right padding is 108 and the shift is 54, leaving 54 on each side.
     */
    private fun drawLeftInCenter(canvas: Canvas) {
        // 计算文字宽度
        var textWidth = 0f
        val drawables = compoundDrawables
        if (drawables != null) {
            val leftDrawable = drawables[0]
            if (leftDrawable != null) {
                textWidth += getPaint().measureText(text.toString())
                val paddingLeft = compoundDrawablePadding
                textWidth += paddingLeft.toFloat()
                textWidth += leftDrawable.intrinsicWidth.toFloat()
                setPadding(0, 0, (width - textWidth).toInt(), 0)
                canvas.translate((width - textWidth) / 2, 0f)
            }
        }
    }


    fun getPaint_2(): Paint {
        return paint
    }

    fun setPaint(paint: Paint) {
        this.paint = paint
    }

    fun showIcon(res_checked:Int, res_unchecked:Int) {
        val bitmap_checked_temp: Bitmap = BitmapFactory.decodeResource(this.resources, res_checked)
        val bitmap_unchecked_temp: Bitmap = BitmapFactory.decodeResource(this.resources, res_unchecked)
        showIcon(bitmap_checked_temp, bitmap_unchecked_temp)
    }

    fun showIcon(bitmap_checked: Bitmap, bitmap_unchecked: Bitmap) {
        isShowText = false
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        mCenterIconCheckedBitmap = getRightTabCenterIcon(bitmap_checked)
        mCenterIconUnCheckedBitmap = getRightTabCenterIcon(bitmap_unchecked)
        setText("")
        postInvalidate()
    }

    /**
     * The leading drawable is chosen from the checked state at the moment of this call only, so it
     * changes only when showText is called again.
     */
    fun showText(tab_name: String, res_checked: Int, res_unhecked: Int) {
        isShowText = true
        var leftDrawable: Drawable? = null
        if (isChecked) {
            leftDrawable = getRightTabAheadIcon(res_checked)
        }
        else{
            leftDrawable = getRightTabAheadIcon(res_unhecked)
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, null, null, null)
        mCenterIconUnCheckedBitmap = null
        mCenterIconCheckedBitmap = null
        setText(tab_name)
        postInvalidate()
    }

    private fun drawCenterIcon(canvas: Canvas) {
        val iconChecked = mCenterIconCheckedBitmap
        val iconUnchecked = mCenterIconUnCheckedBitmap
        // Both bitmaps must be set, which only showIcon does; otherwise nothing extra is drawn.
        if (iconChecked == null || iconUnchecked == null) return
        if (isChecked) {
            // Integer halves center the bitmap: width 100 and bitmap 42 give x = 50 - 21 = 29.
            canvas.drawBitmap(iconChecked, (width / 2 - iconChecked.width / 2).toFloat(), (height / 2 - iconChecked.height / 2).toFloat(), paint)
        } else {
            canvas.drawBitmap(iconUnchecked, (width / 2 - iconUnchecked.width / 2).toFloat(), (height / 2 - iconUnchecked.height / 2).toFloat(), paint)
        }
    }

    fun getRightTabCenterIcon(bitmap: Bitmap): Bitmap {
        return resizeRightTabIcon(
                bitmap,
                DeviceUtils.dip2px(context, iconCenterWidth),
                DeviceUtils.dip2px(context, iconCenterHeight)
        )
    }

    fun getRightTabAheadIcon(res:Int): Drawable {
        return resources.getDrawable(res)
    }

    fun resizeRightTabIcon(bitmap: Bitmap, w: Int, h: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }
}
