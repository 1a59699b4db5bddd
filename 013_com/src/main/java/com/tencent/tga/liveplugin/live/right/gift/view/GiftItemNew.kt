/*
 * Shows one timed treasure box in the gift list and changes its look as watch time passes. setData
 * stores the BoxBean, loads its prize picture and shows the plain state. updateGift is then called
 * with the watched seconds to choose a countdown, a claimable sweep animation or a received mark.
 * Every state setter first runs clearData, so the views only carry the settings of the latest
 * state. isReceiveable applies the same time comparison together with the claimable state.
 */
package com.tencent.tga.liveplugin.live.right.gift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.right.gift.bean.BoxBean
import com.tencent.tga.liveplugin.live.right.gift.bean.GiftItemState
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader

class GiftItemNew : RelativeLayout {
    private var mIvGiftItemBg: ImageView? = null
    private var mIvGiftItemPrize: ImageView? = null
    private var mIvGiftItemCover: ImageView? = null
    private var mIvGiftItemState: ImageView? = null
    private var mTvGiftItemRemainTime: TextView? = null
    /**
     * Defaults to an empty BoxBean so that updateGift and isReceiveable can run before setData.
     */
    var mData: BoxBean = BoxBean()
    private var mContext: Context? = null
    /**
     * leftTime, minute and second are recomputed on every updateGift call and only used there.
     */
    private var leftTime = 0//剩余秒数
    private var minute: Int = 0
    private var second: Int = 0
    /**
     * Set once the sweep animation has started, so repeated setCanReceive calls don't reload it.
     * clearData hides the cover but keeps this flag, so a later setCanReceive only makes the cover
     * visible again.
     */
    private var coverApngHasSeted = false

    /**
     * This constructor inflates the layout through init, the same as the attribute constructor.
     */
    constructor(context: Context?) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.tga_gift_item_view, this)
        mIvGiftItemBg = findViewById(R.id.mIvGiftItemBg)
        mIvGiftItemPrize = findViewById(R.id.mIvGiftItemPrize)
        mIvGiftItemCover = findViewById(R.id.mIvGiftItemCover)
        mIvGiftItemState = findViewById(R.id.mIvGiftItemState)
        mTvGiftItemRemainTime = findViewById(R.id.mTvGiftItemRemainTime)
    }


    /**
     * Leaves the item with no timer. The caller must call updateGift to show the countdown or the
     * claim state.
     */
    fun setData(box: BoxBean) {
        mData = box
        ImageLoaderUitl.loadimage(box.pic_url, mIvGiftItemPrize)
        setCannotReceiveWithOutTime()
    }

    /**
     * Returns true only while the countdown runs. Example: recv_time 300 and mWatchTime 175 give
     * leftTime 125, shown as 02:05. Once leftTime is 0 or less and recv_state is neither receiving
     * nor received, no setter runs, the view keeps its previous look and false is returned.
     */
    fun updateGift(mWatchTime: Int, isKaisai: Boolean): Boolean {
        leftTime = mData.recv_time - mWatchTime//计算领取倒计时
        minute = leftTime / 60
        second = leftTime % 60
        if (leftTime > 0) {
            //未领取，且时间未到
            val time = String.format("%02d:%02d", minute, second)
            setCannotReceiveWithTime(time, isKaisai)

            return true

        } else {
            if (mData.recv_state == GiftItemState.STATE_RECEVIEING) {
                setCanReceive()
            } else if (mData!!.recv_state == GiftItemState.STATE_RECEVIED) {
                setHasReceiveD()
            }
        }
        return false
    }

    //能领取
    fun setCanReceive() {
        clearData()
        mIvGiftItemCover?.visibility = View.VISIBLE
        if (!this.coverApngHasSeted) {
            this.coverApngHasSeted = true
            val apngConfig = ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true, true)
            SafeAPNGLoader.displayApng(getImageIconUrl("DurationSweep"), mIvGiftItemCover, apngConfig)
        }
    }

    //已领取
    fun setHasReceiveD() {
        clearData()
        mIvGiftItemState?.visibility = View.VISIBLE
        mIvGiftItemState?.setBackgroundResource(R.drawable.icon_box_has_received)
        // Half alpha dims the prize picture; clearData restores it to 255 for every other state.
        mIvGiftItemPrize?.imageAlpha = 128
        mIvGiftItemCover?.visibility = View.GONE
    }

    //还不能领取,倒计时
    fun setCannotReceiveWithTime(time: String, isKaisai: Boolean) {
        clearData()
        mIvGiftItemBg?.setBackgroundResource(R.drawable.tga_icon_box_not_receive_bg)
        mTvGiftItemRemainTime?.setBackgroundResource(R.drawable.tga_gift_remain_timer_bg)
        mTvGiftItemRemainTime?.text = time
        if (LiveInfo.mFont != null) {
            mTvGiftItemRemainTime?.typeface = LiveInfo.mFont
        }
        // Before the match starts the timer is INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        if (isKaisai) {
            mTvGiftItemRemainTime?.visibility = View.VISIBLE
        } else {
            mTvGiftItemRemainTime?.visibility = View.INVISIBLE//未开赛不显示计时器
        }
    }

    //还不能领取，不显示计时时间
    fun setCannotReceiveWithOutTime() {
        clearData()
    }

    /**
     * Resets the text, backgrounds, alpha and visibility of all five child views, so nothing from
     * a previous state is left behind.
     */
    private fun clearData() {
        mTvGiftItemRemainTime?.text = ""
        mTvGiftItemRemainTime?.background = null
        mIvGiftItemPrize?.imageAlpha = 255
        mIvGiftItemCover?.visibility = View.GONE
        mIvGiftItemBg?.background = null
        mIvGiftItemState?.visibility = View.GONE
        mIvGiftItemState?.background = null
    }

    /**
     * Equal times count as reached, which matches updateGift, where leftTime 0 already leaves the
     * countdown.
     */
    fun isReceiveable(mWatchTime: Int): Boolean {
        if (mData.recv_state == GiftItemState.STATE_RECEVIEING && mData.recv_time <= mWatchTime) {
            return true
        }
        return false
    }

    /**
     * Builds cdn_prefix + "TreasureBox/" + name + ".png?ver=" + treasure_box_pic_ver from
     * GlobalConfig. A null or empty name returns an empty string. If an exception is thrown,
     * whatever was appended so far is returned.
     */
    fun getImageIconUrl(name: String?): String? {
        val url = StringBuilder()
        try {
            if (TextUtils.isEmpty(name)) {
                return ""
            }
            val cdnPrefix = GlobalConfig.getString("cdn_prefix")
            val picVertion = GlobalConfig.getString("treasure_box_pic_ver")
            url.clear()
            url.append(cdnPrefix)
            url.append("TreasureBox/").append(name).append(".png")
            url.append("?ver=")
            url.append(picVertion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return url.toString()
    }
}
