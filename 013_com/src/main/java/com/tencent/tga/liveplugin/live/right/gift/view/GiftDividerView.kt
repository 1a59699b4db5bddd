/*
 * Inflates the gift divider layout into itself when constructed; it holds no data or state of its
 * own.
 */
package com.tencent.tga.liveplugin.live.right.gift.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.tencent.tga.livesdk.R

class GiftDividerView(private val mContext: Context) : RelativeLayout(mContext) {

    init {
        init()
    }


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.tga_gift_divider_item_view, this)
    }


}
