/*
 * Gives an empty body for each ImageLoadingListener callback, so a listener only needs to override
 * the events it cares about.
 */
package com.tencent.tga.liveplugin.util

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * It is open so it can be subclassed. Each callback ignores its arguments, any of which may be
 * null.
 */
open class ImageLoadAdapter : ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {}
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}
    override fun onLoadingCancelled(imageUri: String?, view: View?) {}
}
