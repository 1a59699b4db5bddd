package com.tencent.tmes.tkuikly.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tencent.kuikly.core.render.android.adapter.IAPNGView
import com.tencent.kuikly.core.render.android.adapter.IAPNGViewAnimationListener
import com.tencent.tmes.tkuikly.service.ITMESAPNGAnimationListener
import com.tencent.tmes.tkuikly.service.ITMESAPNGService

/**
 * Wraps a host APNG service. Every call is a no-op when the service is null, so the view then
 * shows nothing animated.
 */
class KRAPNGImpView(context: Context, private var apngService: ITMESAPNGService?): ImageView(context), IAPNGView {
    companion object {
        const val TAG = "KRAPNGImpView"
    }

    private var jalderelApngListener: IAPNGViewAnimationListener? = null

    /**
     * A single bridge listener is installed on the service on each play. It forwards the end event
     * to whichever Jalderel listener is current.
     */
    private val listener: ITMESAPNGAnimationListener = object : ITMESAPNGAnimationListener {
        override fun onAnimationEnd() {
            jalderelApngListener?.onAnimationEnd(this@KRAPNGImpView)
        }
    }

    override fun setKRProp(propKey: String, propValue: Any): Boolean {
        // Routes prop handling to the IAPNGView default rather than the ImageView chain.
        return super<IAPNGView>.setKRProp(propKey, propValue)
    }

    override fun setFilePath(filePath: String) {
        apngService?.setFilePath(filePath)
    }

    override fun asView(): View {
        return this
    }

    override fun setRepeatCount(count: Int) {
        apngService?.setRepeatCount(count)
    }


    /**
     * The listener is set before play, so an end event raised during playback reaches the Jalderel
     * side.
     */
    override fun playAnimation() {
        apngService?.apply {
            this.setListener(listener)
            this.playAnimation(this@KRAPNGImpView)
        }
    }

    override fun stopAnimation() {
        apngService?.stopAnimation(this)

    }

    /**
     * Only one Jalderel listener is held, and a later call replaces the earlier one.
     */
    override fun addAnimationListener(jalderelApngListener: IAPNGViewAnimationListener) {
        this.jalderelApngListener = jalderelApngListener
    }

    override fun removeAnimationListener(listener: IAPNGViewAnimationListener) {
        jalderelApngListener?.apply {

        }
    }

    /**
     * The service is told about the detach after the platform detach has run.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        apngService?.onDetachedFromWindow(this)
    }
}
