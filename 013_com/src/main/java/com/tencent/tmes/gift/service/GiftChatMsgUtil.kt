/*
 * Turns a gift event into a styled line in the live chat. The gift icon is loaded first, and the
 * message is built and posted only once a drawable comes back. The text is a
 * SpannableStringBuilder: the team name is coloured, the gift name is covered by a centred icon
 * span, and level and hit count are appended after it. The result is wrapped in a
 * LiveEvent.LocalChatMsg and handed to LiveViewEvent.addChatMsg.
 */
package com.tencent.tmes.gift.service

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.live.common.views.CenterImageSpan
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean
import com.tencent.tga.livesdk.R
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.nostra13.universalimageloader.core.imageaware.NonViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.tencent.tmes.gift.model.GiftChatMsgBean

object GiftChatMsgUtil {

    const val TAG = "devuser|GiftChatMsgUtil"

    @JvmStatic
    fun postMsgToChatView(data: GiftChatMsgBean?) {
        // A null event is dropped before any image loading starts.
        if (data == null) {
            return
        }
        loadIcon(data.getGiftItemUrl()) {
            if (it != null){
                postInner(data, it)
            }
        }
    }

    private fun postInner(data: GiftChatMsgBean, giftDrawable: Drawable){
        val msgData = ChatMsgBean()
        val colorSpanImportant = ForegroundColorSpan(Color.parseColor("#FF7A0F"))

        val msg = SpannableStringBuilder()
        msg.append("${data.nickName} 为")

        // Start and end indices are taken around each optional part. When teamName or giftItemName
        // is null, the range has zero length.
        val teamNameIndexStart = msg.length
        data.teamName?.let {
            msg.append(it)
        }
        msg.setSpan(colorSpanImportant, teamNameIndexStart, msg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        msg.append("送")
        val imageIndexStart = msg.length
        data.giftItemName?.let {
            msg.append(it)
        }
        // The bounds match the 16dp size requested in loadIcon, so the icon sits at text height.
        giftDrawable.setBounds(0, 0, DeviceUtils.dip2px(sApplicationContext, 16f), DeviceUtils.dip2px(sApplicationContext, 16f))
        // The image span covers the gift-name characters, so the icon is drawn in place of the
        // name rather than beside it.
        msg.setSpan(CenterImageSpan(giftDrawable), imageIndexStart, msg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // A level of 2 with hitCnt 3 appends "2x3". Either part is omitted when it is zero or
        // negative.
        if (data.level > 0) {
            msg.append(data.level.toString())
        }
        if (data.hitCnt > 0){
            msg.append("x").append(data.hitCnt.toString())
        }
        msgData.text = msg
        // This is the base colour for the whole line. Only the team-name span overrides it with
        // orange.
        msgData.textColor = Color.parseColor("#FAE655")
        val addMsg = LiveEvent.LocalChatMsg(msgData)
        addMsg.type = 4
        LiveViewEvent.addChatMsg(addMsg)
    }

    private fun loadIcon(uri: String, callBack: (Drawable?)-> Unit){
        // NonViewAware with a 16dp square and CROP lets the loader decode to icon size without a
        // target view.
        val DP_16 = DeviceUtils.dip2px(sApplicationContext, 16f)
        ImageLoaderUitl.loadImage(
            uri, NonViewAware(ImageSize(DP_16, DP_16), ViewScaleType.CROP),
            object : SimpleImageLoadingListener() {
                // A failed load falls back to the bundled default gift icon, so the message is
                // still posted.
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    val result = sApplicationContext.resources.getDrawable(R.drawable.tmes_gift_icon_default)
                    callBack(result)
                }
                override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                    val result: Drawable = BitmapDrawable(null, bitmap)
                    callBack(result)
                }
            })
    }

}
