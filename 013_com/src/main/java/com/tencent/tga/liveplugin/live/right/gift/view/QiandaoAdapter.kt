/*
 * Supplies list rows for the sign-in reward entries held in qiandaoList. getView picks a layout by
 * the entry's type, then setItemData fills in its texts, background, prize icon, status badge and
 * overlay according to recvStatus. Remote images come from getImageIconUrl, which builds a
 * versioned URL under the configured CDN prefix, and most of them are loaded together with a
 * bundled drawable resource. updateData swaps the list and asks the host view to redraw.
 */
package com.tencent.tga.liveplugin.live.right.gift.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.right.gift.bean.QiandaoBean
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader
import com.tencent.tme.log.TMELog

class QiandaoAdapter(context: Context) : BaseAdapter() {

    companion object {
        val TAG = "QiandaoAdapter"
        /**
         * Values of QiandaoBean.recvStatus that setItemData compares against.
         */
        val STATE_AVAILABLE_LATER = 0
        val STATE_AVAILABLE_NOW = 1
        val STATE_GOTTEN = 2
        val STATE_EXPIRED = 3
    }

    var mInflater: LayoutInflater? = null
    var mContext: Context? = null
    var qiandaoList: List<QiandaoBean>? = null

    init {
        mContext = context
        mInflater = LayoutInflater.from(context)
    }

    private var mCurrentPosition = -1
    /**
     * Returns null instead of throwing when no list has been set or the position is past its end;
     * getView treats null as no row.
     */
    override fun getItem(position: Int): Any? {
        if ((qiandaoList == null) || (qiandaoList!!.size <= position)) {
            return null
        }
        return qiandaoList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        if (qiandaoList != null) {
            return qiandaoList!!.size
        }
        return 0
    }

    /**
     * Inflates a new view on every call and never reuses convertView. A type other than the three
     * known ones leaves the view null, so setItemData does nothing and null is returned; any
     * exception is logged and also yields null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            val qiandaoBean = getItem(position) ?: return null
            var convertView: View? = null
            val data = qiandaoBean as QiandaoBean
            if(data.type == QiandaoBean.ITEM_TYPE_FOUR){
                convertView = mInflater?.inflate(R.layout.tga_qiandao_team_four_less, null)
            }
            if(data.type == QiandaoBean.ITEM_TYPE_FIVE_OR_MORE){
                convertView = mInflater?.inflate(R.layout.tga_qiandao_team_five_more, null)
            }
            if(data.type == QiandaoBean.ITEM_TYPE_NONE){
                convertView = mInflater?.inflate(R.layout.tga_qiandao_team_holder, null)
            }

            setItemData(data, convertView)
            return convertView
        } catch (e: Exception) {
            TMELog.e(TAG, "ActivityTabAdapter getView error")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads the type-specific background from the CDN and passes a bundled drawable of the same
     * design to the same call; an unknown type loads nothing.
     */
    private fun setBgImage(data: QiandaoBean?, imageView: ImageView){
        if(data == null){
            return
        }
        if(data.type == QiandaoBean.ITEM_TYPE_FOUR){
            ImageLoaderUitl.loadImage(getImageIconUrl("SignBack_4"), imageView, false, imageView, R.drawable.tga_qiandao_signback_4)
        }
        if(data.type == QiandaoBean.ITEM_TYPE_FIVE_OR_MORE){
            ImageLoaderUitl.loadImage(getImageIconUrl("SignBack_5"), imageView, false, imageView, R.drawable.tga_qiandao_signback_5)
        }
        if(data.type == QiandaoBean.ITEM_TYPE_NONE){
            ImageLoaderUitl.loadImage(getImageIconUrl("NonSign_4"), imageView, false, imageView, R.drawable.tga_qiandao_nonsign_4)
        }
    }

    private fun setItemData(data: QiandaoBean?, convertView: View?){
        if(data == null){
            return
        }
        convertView?.findViewById<ImageView>(R.id.iv_bg)?.let {
            setBgImage(data, it)
        }
        convertView?.findViewById<TextView>(R.id.tv_match_name)?.let {
            it.text = data.matchName
        }
        convertView?.findViewById<TextView>(R.id.tv_time)?.let {
            it.text = data.matchTime
        }
        convertView?.findViewById<TextView>(R.id.tv_price_name)?.let {
            it.text = data.name
        }
        convertView?.findViewById<ImageView>(R.id.iv_price_icon)?.let {
            ImageLoaderUitl.displayImage(it, data.picUrl)
        }
        // The badge is GONE for every state other than received and expired, so it takes no space
        // in the row.
        convertView?.findViewById<ImageView>(R.id.iv_state)?.let {
            //已领取、已过期
            if (data.recvStatus == STATE_GOTTEN) {
                it.visibility = View.VISIBLE
                ImageLoaderUitl.loadImage(getImageIconUrl("Received"), it, false, it, R.drawable.tga_qiandao_received)
            } else if (data.recvStatus == STATE_EXPIRED) {
                it.visibility = View.VISIBLE
                ImageLoaderUitl.loadImage(getImageIconUrl("Expired"), it, false, it, R.drawable.tga_qiandao_expired)
            } else {
                 it.visibility = View.GONE
            }
        }

        // Any type other than ITEM_TYPE_FOUR uses the _5 image variants, ITEM_TYPE_NONE included.
        convertView?.findViewById<ImageView>(R.id.iv_mask)?.let {
            //可领取需要展示扫光动画，已领取、已过期直接展示图片，待领取隐藏
            if (data.recvStatus == STATE_AVAILABLE_NOW) {
                // Claimable entries get an animated APNG sweep, loaded through SafeAPNGLoader
                // rather than ImageLoaderUitl.
                SafeAPNGLoader.displayApng(getImageIconUrl(if( data.type == QiandaoBean.ITEM_TYPE_FOUR)"SignSweep_4" else "SignSweep_5"), it, ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true, true))
                it.visibility = View.VISIBLE
            } else if (data.recvStatus == STATE_GOTTEN) {
                if(data.type == QiandaoBean.ITEM_TYPE_FOUR) {
                    ImageLoaderUitl.loadImage(getImageIconUrl("SignFloating_4"), it, false, it, R.drawable.tga_qiandao_signfloating_4)
                } else {
                    ImageLoaderUitl.loadImage(getImageIconUrl("SignFloating_5"), it, false, it, R.drawable.tga_qiandao_signfloating_5)
                }
                it.visibility = View.VISIBLE
            } else if (data.recvStatus == STATE_AVAILABLE_LATER) {
                // INVISIBLE rather than GONE keeps the overlay's space in the layout while it is
                // hidden.
                it.visibility = View.INVISIBLE
            } else if (data.recvStatus == STATE_EXPIRED) {
                if(data.type == QiandaoBean.ITEM_TYPE_FOUR) {
                    ImageLoaderUitl.loadImage(getImageIconUrl("SignFloating_4"), it, false, it, R.drawable.tga_qiandao_signfloating_4)
                } else {
                    ImageLoaderUitl.loadImage(getImageIconUrl("SignFloating_5"), it, false, it, R.drawable.tga_qiandao_signfloating_5)
                }
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so getView reads whatever that
     * list holds at redraw time.
     */
    fun updateData(data: ArrayList<QiandaoBean>) {
        qiandaoList = data
        notifyDataSetChanged()
    }



    fun setCurrentPosition(position: Int) {
        mCurrentPosition = position
    }


    /**
     * Builds cdn_prefix + "TreasureBox/" + fileName + ".png?ver=" + treasure_box_pic_ver. For
     * fileName "Expired", that is the prefix followed by TreasureBox/Expired.png?ver= and then the
     * version. A null or empty name returns an empty string.
     */
    fun getImageIconUrl(fileName: String?): String? {
        var sbPath = StringBuilder()
        try {
            if (TextUtils.isEmpty(fileName)) {
                return ""
            }
            // If either lookup throws, nothing has been appended yet, so the method returns an
            // empty string.
            val cdn = GlobalConfig.getString( "cdn_prefix")
            val picVersion = GlobalConfig.getString( "treasure_box_pic_ver")
            sbPath.clear()
            sbPath.append(cdn).append("TreasureBox/").append(fileName).append(".png").append("?ver=")
                .append(picVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sbPath.toString()
    }
}
