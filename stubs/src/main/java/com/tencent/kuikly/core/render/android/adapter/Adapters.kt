// Stand-ins for the page framework's host adapters (com.tencent.kuikly render, Android), written
// from their implementations in 013's page host.
package com.tencent.kuikly.core.render.android.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import org.json.JSONObject

interface IKRRouterAdapter {
    fun openPage(context: Context, pageName: String, pageData: JSONObject, assetsPath: String)

    fun closePage(context: Context)
}

interface IKRThreadAdapter {
    fun executeOnSubThread(execute: () -> Unit)
}

interface IKRImageAdapter {
    fun fetchDrawable(loadOption: HRImageLoadOption, callback: (Drawable?) -> Unit)
}

interface IKRFontAdapter {
    fun getTypeface(ttfName: String, callback: (Typeface?) -> Unit)
}

interface IKRUncaughtExceptionHandlerAdapter {
    fun uncaughtException(throwable: Throwable)
}

/** Nothing logs through it here: the pages' log goes to the host's bridge module. */
interface IKRLogAdapter

interface IKRAPNGViewAdapter {
    fun createAPNGView(context: Context): IAPNGView
}

interface IAPNGViewAnimationListener {
    fun onAnimationEnd(apngView: IAPNGView)
}

interface IAPNGView {
    fun setKRProp(propKey: String, propValue: Any): Boolean = false

    fun setFilePath(filePath: String)

    fun asView(): View

    fun setRepeatCount(count: Int)

    fun playAnimation()

    fun stopAnimation()

    fun addAnimationListener(jalderelApngListener: IAPNGViewAnimationListener)

    fun removeAnimationListener(listener: IAPNGViewAnimationListener)
}

/** What an image view asks the image adapter to load. */
class HRImageLoadOption(
    val src: String,
    val requestWidth: Int = 0,
    val requestHeight: Int = 0,
    val needResize: Boolean = false,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
) {
    val isWebUrl: Boolean get() = src.startsWith("http://") || src.startsWith("https://")
    val isAssets: Boolean get() = src.startsWith("assets://")
    val isFile: Boolean get() = src.startsWith("file://")
    val isBase64: Boolean get() = src.startsWith("data:")
}

/** The host's adapters, set once by the page host. */
object KuiklyRenderAdapterManager {
    var krRouterAdapter: IKRRouterAdapter? = null
    var krThreadAdapter: IKRThreadAdapter? = null
    var krImageAdapter: IKRImageAdapter? = null
    var krFontAdapter: IKRFontAdapter? = null
    var krLogAdapter: IKRLogAdapter? = null
    var krUncaughtExceptionHandlerAdapter: IKRUncaughtExceptionHandlerAdapter? = null
    var krAPNGViewAdapter: IKRAPNGViewAdapter? = null
}
