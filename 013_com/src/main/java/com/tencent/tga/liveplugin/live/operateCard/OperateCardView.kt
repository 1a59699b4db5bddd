/*
 * Shows a promotional card: show loads the picture by URL and, once a bitmap arrives, makes the
 * view visible, positions it, sets up click handling and schedules an automatic dismiss after
 * showTime seconds. Placement comes from layoutInfo, which callers change before calling
 * changeLayoutParams. While attached to a window, the view registers its OperateCardEvent with
 * TGARouter under its class name. On detach it unregisters and cancels the pending dismiss. Each
 * shown card, card click and close sends a "Promotion" report.
 */
package com.tencent.tga.liveplugin.live.operateCard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.base.util.isVisible
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.ImageLoadAdapter
import com.tencent.tga.liveplugin.util.NetUtils
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog

class OperateCardView constructor(
    context: Context,
    attr: AttributeSet? = null
): FrameLayout(context, attr) {

    companion object {
        private const val TAG = "OperateCard:View"
    }

    /**
     * The fields are mutable so callers can update them in place. The defaults mean a non-full
     * layout with zero heights.
     */
    data class LayoutInfo(
        var isFull: Boolean = false,
        var controllerHeight: Int = 0,
        var giftBattleHeight: Int = 0,
        )

    private val event = OperateCardEvent(this)

    private val cardImage: ImageView
    private val closeBtn: ImageView
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the dismiss that was posted.
     */
    private val dismissRun = Runnable { dismiss() }

    val layoutInfo = LayoutInfo()

    init {
        cardImage = ImageView(context)
        addView(cardImage, LayoutParams(
            DeviceUtils.dip2px(context, 210f),
            DeviceUtils.dip2px(context, 70f)).apply {
            // The card sits 7.5dp down, so the 15dp close button at the top-right overlaps the
            // card's corner.
            topMargin = DeviceUtils.dip2px(context, 7.5f)
        })

        closeBtn = ImageView(context)
        addView(closeBtn, LayoutParams(
            DeviceUtils.dip2px(context, 15f),
            DeviceUtils.dip2px(context, 15f)).apply {
            gravity = Gravity.TOP or Gravity.RIGHT
        })
        closeBtn.setImageResource(R.drawable.tga_operate_card_close)
    }

    fun show(data: OperateCardData) {
        TMELog.d(TAG, "show data == ${data}")
        // An empty picUrl returns early and leaves the current visibility as it was.
        if (data.picUrl.isEmpty()) {
            return
        }
        ImageLoaderUitl.loadimage(data.picUrl, object : ImageLoadAdapter() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                // A failed load gives a null bitmap, so the card is neither shown nor reported.
                if (loadedImage != null) {
                    resetView(loadedImage, data)
                }
            }
        })
    }

    private fun resetView(bitmap: Bitmap, data: OperateCardData) {
        cardImage.setImageDrawable(BitmapDrawable(bitmap))
        isVisible(true)
        changeLayoutParams()
        // Cancelling first restarts the timer for each new card; for example, a showTime of 5
        // posts the dismiss 5000 ms later.
        removeCallbacks(dismissRun)
        postDelayed(dismissRun, data.showTime * 1000L)

        cardImage.setOnClickListener {
            // With no scheme, a click only reports and the card stays visible.
            if (data.schemeUrl.isEmpty()) {
                report(data, 1, "promotion")
                return@setOnClickListener
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            // Dispatch errors are logged, not thrown, and an error skips the dismiss and the
            // report. With no network, a toast is shown and the card stays visible without a
            // report.
            runCatching {
                if (!NetUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, "当前网络不可用，请检查网络")
                    return@runCatching
                }
                SchemaDispatcher.dispatcherSchema(context, data.schemeUrl)
                dismiss()
                report(data, 1, "promotion")
            }.onFailure { e: Throwable ->
                TMELog.e(TAG, "dispatcherSchema exception", e)
            }
        }

        closeBtn.setOnClickListener {
            dismiss()
            report(data, 1, "close")
        }
        // An exposure report uses type 0 and an empty position, once per successfully loaded card.
        report(data, 0, "")
    }

    fun dismiss() {
        runCatching {
            isVisible(false)
            removeCallbacks(dismissRun)
        }
    }

    fun changeLayoutParams() {
        // A hidden view is skipped. resetView calls this method after making the view visible, so
        // layout changes made while hidden take effect then.
        if (!isVisible()) return
        TMELog.d(TAG, "changeLayoutParams info == ${layoutInfo}")
        (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // Full-screen stacks the controller and gift-battle heights; for example, 100 + 40
            // gives a 140px bottom margin. Otherwise the gift-bar dimension replaces the
            // gift-battle height.
            bottomMargin = if (layoutInfo.isFull) {
                layoutInfo.controllerHeight + layoutInfo.giftBattleHeight
            } else {
                layoutInfo.controllerHeight + resources.getDimension(R.dimen.tmes_gift_bar_height_with_top_margin).toInt()
            }
            // In full-screen, the notch height is used when the device has a notch; otherwise, or
            // when notchInfo is null, the slot margin dimension is used, and 52dp is added. In
            // non-full mode it is 36dp plus the right-container width.
            rightMargin = (if (layoutInfo.isFull) {
                LiveInfo.notchInfo?.run {
                    if (isNotch()) {
                        notchHeight
                    } else {
                        resources.getDimension(R.dimen.tga_operative_slot_right_margin).toInt()
                    }
                } ?: resources.getDimension(R.dimen.tga_operative_slot_right_margin).toInt()
            } else {
                DeviceUtils.dip2px(context, 36f)
            }) + if (layoutInfo.isFull) {
                DeviceUtils.dip2px(context, 52f)
            } else {
                resources.getDimension(R.dimen.tga_live_right_container_width).toInt()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The runtime class name is the key, so register and unregister always match.
        TGARouter.registerEvent(this::class.java.name, event)
    }

    override fun onDetachedFromWindow() {
        TGARouter.unregisterEvent(this::class.java.name, event)
        removeCallbacks(dismissRun)
        super.onDetachedFromWindow()
    }

    /**
     * The report fields, in order, are room id, activity id, type (0 for exposure, 1 for click)
     * and click position.
     */
    private fun report(data: OperateCardData, type: Int, clickPosition: String) {
        ReportManager.getInstance().commonReportFun("Promotion",
            false, *arrayOf(
                LiveInfo.mRoomId,
                data.activityId,
                type.toString(),
                clickPosition)
        )
    }
}
