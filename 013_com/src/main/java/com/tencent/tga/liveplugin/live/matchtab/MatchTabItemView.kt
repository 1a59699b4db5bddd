/*
 * Tab item for a live channel whose image depends on the channel type, on whether any of its rooms
 * is live, and on selection state. setInfo stores channel_type and live_type, which setSelectd
 * later reuses, so setInfo is expected to run first. loadImage builds a CDN URL from a tag looked
 * up in the live_cfg_tag_cfg JSON, a state suffix and a version parameter. If the remote load
 * fails, bundled APNG assets or drawables for the same state are shown instead. On success, the
 * same URL is replayed through the APNG loader.
 */
package com.tencent.tga.liveplugin.live.matchtab

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.tencent.tme.log.TMELog
import org.json.JSONObject

/**
 * 直播tab
 */

class MatchTabItemView: RelativeLayout {
    val TAG = "MatchTabItemView"
     var mIvMatchTabItem : ImageView
     var mIvSelectAnim : ImageView
     var live_type = 0
     var sourceid: Int = 1
     var channel_type: String? = ""
     var tag: String = ""
     constructor(context: Context) : super(context) {
         LayoutInflater.from(context).inflate(R.layout.tga_match_tab_item_view, this)
         mIvMatchTabItem = findViewById(R.id.mIvMatchTabItem)
         mIvSelectAnim = findViewById(R.id.iv_select_anim)
    }

    /**
     * The image is reloaded with the stored channel_type and live_type. The animation view is made
     * visible only for a selection that did not come from a channel click. On deselect, its
     * animation is cleared and it is hidden. Any exception is printed and swallowed.
     */
    fun setSelectd(select: Boolean, isFromChannelClick: Boolean) {
        try {
            loadImage(channel_type, live_type, select)
            if (select) {
                if (!isFromChannelClick) {
                    mIvSelectAnim.visibility = View.VISIBLE
                }
            } else {
                if (mIvSelectAnim != null) {
                    mIvSelectAnim.clearAnimation()
                    mIvSelectAnim.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setInfo(channel_type: String?, roomList: List<RoomInfoBean>) {
        try {
            this.channel_type = channel_type
            // The first room whose live_type equals LIVE_TYPE_LIVE marks the whole tab as live and
            // ends the method.
            for (roomInfoBean: RoomInfoBean in roomList) {
                if (roomInfoBean.live_type == RoomInfoBean.LIVE_TYPE_LIVE) {
                    live_type = RoomInfoBean.LIVE_TYPE_LIVE
                    loadImage(channel_type, live_type, false)
                    return
                }
            }
            // Reached for an empty list or when no room is live, so the tab uses the non-live
            // images.
            live_type = 0
            loadImage(channel_type, live_type, false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun loadImage(channel_type: String?, type: Int, select: Boolean) {
        this.channel_type = channel_type
        val imageUrl  : String
        // The suffix picks one of four images. For example, selected and live gives
        // "_living_select.png", while unselected and not live gives "_unselect.png".
        imageUrl = if (select) {
            if (type == RoomInfoBean.LIVE_TYPE_LIVE) "_living_select.png" else "_select.png"
        } else {
            if (type == RoomInfoBean.LIVE_TYPE_LIVE) "_living_unselect.png" else "_unselect.png"
        }
        val sb = StringBuilder()
        // Example: with cdn_prefix "P/" and tag "t", a selected non-live tab gives
        // "P/live/t_select.png". If no tag is found, the file name is just the suffix.
        val realImageUrl = String.format("%slive/%s%s", GlobalConfig.getString("cdn_prefix"), findTagByChannelType(), imageUrl)
        val version = GlobalConfig.getString("room_pic_ver")
        sb.clear()
        // The room_pic_ver value is appended as a query parameter, as in
        // "P/live/t_select.png?ver=3". The same string is used for both the load and the APNG
        // replay.
        sb.append(realImageUrl).append("?ver=").append(version)
        TMELog.d(TAG,"dev loadImage imageUrl : $sb")
        ImageLoaderUitl.loadimage(sb.toString(), mIvMatchTabItem, object : ImageLoadingListener{
            override fun onLoadingStarted(imageUri: String?, view: View?) {

            }

            // The fallback follows the same select and live state. Live states use bundled APNG
            // assets, and non-live states use static drawables.
            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                if (mIvMatchTabItem != null) {
                    if (type == RoomInfoBean.LIVE_TYPE_LIVE) {
                        if (select) {
                            SafeAPNGLoader.displayApng("assets://tga_match_tab_default_living_selected.png", mIvMatchTabItem, ApngImageLoader.ApngConfig(Int.MAX_VALUE, true, true))
                        } else {
                            SafeAPNGLoader.displayApng("assets://tga_match_tab_default_living_unselect.png", mIvMatchTabItem, ApngImageLoader.ApngConfig(Int.MAX_VALUE, true, true))
                        }
                    } else {
                        if (select) {
                            mIvMatchTabItem.setImageResource(R.drawable.tga_match_tab_default_nolive_selected)
                        } else {
                            mIvMatchTabItem.setImageResource(R.drawable.tga_match_tab_default_nolive_unselect)
                        }
                    }
                }
            }

            // The same versioned URL is loaded a second time through SafeAPNGLoader, so the file
            // is shown as an APNG rather than only as the decoded bitmap.
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                TMELog.d("dev onLoadingComplete imageUrl : $sb")
                SafeAPNGLoader.displayApng(sb.toString(), mIvMatchTabItem, ApngImageLoader.ApngConfig(Int.MAX_VALUE, true, true))
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {

            }

        })
    }

    /**
     * Scans the keys of the live_cfg_tag_cfg JSON object and returns the value of the key equal to
     * channel_type. A null channel_type never equals a key.
     */
    fun findTagByChannelType(): String {
        try {
            TMELog.d(TAG, "dev LIVE_CFG_TAG_CFG : " + GlobalConfig.getString("live_cfg_tag_cfg"))
            TMELog.d(TAG, "dev channel_type : $channel_type")
            val jsonObject  = JSONObject(GlobalConfig.getString("live_cfg_tag_cfg"))
            val iterator  :  Iterator<String> = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                TMELog.d(TAG, "dev key  : $key")
                if (key == channel_type) {
                    TMELog.d(TAG, "dev key : $key value : " + jsonObject.optString(key))
                    return jsonObject.optString(key)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached when no key matches or when reading or parsing the config throws. In that case
        // the image URL is built with an empty tag.
        return ""
    }
}
