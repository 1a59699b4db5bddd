/*
 * Loads an image from a URL into an ImageView or a view's background through ImageLoaderUitl,
 * passing a null URL as an empty string.
 */
package com.tencent.tga.liveplugin.base.util

import android.view.View
import android.widget.ImageView
import com.tencent.slugsdk.util.ImageLoaderUitl

fun ImageView.setUrl(url: String?, defaultRes: Int) {
    ImageLoaderUitl.loadImage(url ?: "", this, false, this, defaultRes)
}

fun View.setBackgroundUrl(url: String?, defaultRes: Int) {
    ImageLoaderUitl.loadImageForViewGroup(url ?: "", this, defaultRes)
}
