/*
 * Builds one MatchTabItemView per channel inside the inflated container and keeps the tab
 * selection, curTabIndex and LiveInfo.mCurrentChannelInfo in step with clicks and default
 * selection. updateInfo rebuilds the tabs and wires each click. clearStatusAndSelect marks the
 * tabs whose tag equals a channel type and deselects the rest. doClickDefault selects a channel by
 * type and publishes switch events. onStart rebuilds the tabs and restores the last selection.
 * Channel switches reach the rest of the app only through events published on NotificationCenter's
 * default center.
 */
package com.tencent.tga.liveplugin.live.matchtab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tencent.tga.common.Configs
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent
import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.NetUtils
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog
import com.tencent.tme.notification.NotificationCenter

class MatchTabView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {

    /**
     * Container that receives the tab views; it is found in the inflated layout, so it stays null
     * if the layout lacks that id.
     */
    private var mLyMatchTabView: LinearLayout? = null
    var mContext: Context = context
    /**
     * Parallel to channelInfoList, because updateInfo adds item i for channel i, so
     * clearStatusAndSelect can use one index for both lists.
     */
    var mMatchTabItemViewList = arrayListOf<MatchTabItemView>()
    var channelInfoList : List<ChannelInfoBean> = arrayListOf()
    /**
     * Index of the tab last switched to; when online, a click on the tab at this index publishes
     * no switch events.
     */
    var curTabIndex = 0
    /**
     * Channel type last selected, kept so onStart can restore the selection after rebuilding the
     * tabs.
     */
    var mCurrentChannelType:String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.tga_match_tab_view, this)
        mLyMatchTabView = findViewById(R.id.mLyMatchTabView)
    }

    /**
     * Replaces the stored list and rebuilds every tab from it, but leaves curTabIndex and
     * mCurrentChannelType as they are, so a caller must select a tab afterwards, as onStart does,
     * for one to appear selected. An exception stops the loop and leaves the tabs built so far in
     * place.
     */
    fun updateInfo(
        channelInfoList: List<ChannelInfoBean>
    ) {
        try {
            TMELog.d("lzq updateInfo : $channelInfoList")
            this.channelInfoList = channelInfoList
            mLyMatchTabView?.removeAllViews()
            mMatchTabItemViewList.clear()
            for (i in channelInfoList.indices) {
                val matchTabItemView = MatchTabItemView(mContext)
                // The tag holds the channel type; clearStatusAndSelect finds tabs by comparing it
                // with the requested type.
                matchTabItemView.tag = channelInfoList[i].channel_type
                TMELog.d("lzq matchTabItemView.tag : ${matchTabItemView.tag}")
                matchTabItemView.setInfo(
                    matchTabItemView.tag as String,
                    channelInfoList[i].room_list
                )
                // The listener captures this call's list and index i, so each rebuild attaches
                // fresh listeners for the new list.
                matchTabItemView.setOnClickListener {
                    try {
                        // A click that NoDoubleClickUtils reports as a double click is dropped
                        // before any state changes.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return@setOnClickListener
                        }
                        // Selection is applied before the network check, so the tab looks selected
                        // even when offline; isFromMatchTabClick = true keeps clearStatusAndSelect
                        // from reporting, because the online path reports by itself.
                        clearStatusAndSelect(channelInfoList[i].channel_type,isFromChannelClick = false,isFromMatchTabClick = true)
                        // Offline, the event order differs from online: state is updated and
                        // LiveLineChange published instead of SwitchChannel, and curTabIndex
                        // follows the clicked tab.
                        if (!NetUtils.isNetworkAvailable(mContext)) {
                            ToastUtil.show(mContext, "网络异常，请重试")
                            if (channelInfoList[i].room_list.isNotEmpty()) {
                                LiveInfo.mCurrentChannelInfo = channelInfoList[i]
                                curTabIndex = i
                                // The offline path also sets Configs.sourceId from the first room
                                // and publishes both events even when this tab is already current;
                                // a tab with no rooms gets only the toast and the selection.
                                Configs.sourceId = channelInfoList[i].room_list[0].sourceid.toString()
                                NotificationCenter.defaultCenter().publish(
                                    LiveEvent.LiveLineChange(
                                        channelInfoList[i].room_list[0]
                                    )
                                )
                                NotificationCenter.defaultCenter().publish(
                                    LiveEvent.MatchTabClickEvent(
                                        matchTabItemView.tag as String,
                                        channelInfoList[i].room_list
                                    )
                                )
                            }
                            return@setOnClickListener
                        }
                        // Online, a tab with an empty room_list is selected but reports nothing
                        // and changes no state.
                        if (channelInfoList[i].room_list.isNotEmpty()) {
                            ReportManager.getInstance()
                                    .commonReportFun(
                                            "MatchLeftTabClick",
                                            false,
                                            channelInfoList[i].room_list[0].channel_type,
                                            matchTabItemView.live_type.toString()
                                    )
                            // Example: curTabIndex is 0 and tab 2 is clicked, so SwitchChannel for
                            // tab 2's first room and MatchTabClickEvent are published and
                            // curTabIndex becomes 2; clicking tab 2 again only reports.
                            if (curTabIndex != i) {
                                NotificationCenter.defaultCenter().publish(
                                        LiveEvent.SwitchChannel(channelInfoList[i].room_list[0], "")
                                )
                                NotificationCenter.defaultCenter().publish(
                                        LiveEvent.MatchTabClickEvent(
                                                matchTabItemView.tag as String,
                                                channelInfoList[i].room_list
                                        )
                                )
                            }
                            curTabIndex = i
                            LiveInfo.mCurrentChannelInfo = channelInfoList[i]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mLyMatchTabView?.addView(matchTabItemView)
                mMatchTabItemViewList.add(matchTabItemView)
            }
        } catch (e: Exception) {
            TMELog.e("updateInfo error : ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Selects every tab whose tag equals channel_type and deselects the others, passing
     * isFromChannelClick through to each item. The report fires only for a matching tab and only
     * when isFromMatchTabClick is false; it reads channelInfoList at the tab's index, relying on
     * the two lists being parallel.
     */
    fun clearStatusAndSelect(channel_type: String?, isFromChannelClick:Boolean,isFromMatchTabClick:Boolean){
        TMELog.d("MatchTabView", "lzq clearStatusAndSelect channel_type : $channel_type isFromChannelClick : $isFromChannelClick" +
                "  isFromMatchTabClick : $isFromMatchTabClick")
        mCurrentChannelType = channel_type
        for (i in mMatchTabItemViewList.indices){
            if (mMatchTabItemViewList[i].tag == channel_type){
                mMatchTabItemViewList[i].setSelectd(true,isFromChannelClick)
                if (!isFromMatchTabClick){
                    ReportManager.getInstance()
                        .commonReportFun(
                            "MatchLeftTabClick",
                            false,
                            channelInfoList[i].room_list[0].channel_type,
                            mMatchTabItemViewList[i].live_type.toString()
                        )
                }
            }else{
                mMatchTabItemViewList[i].setSelectd(false,isFromChannelClick)
            }
        }
    }

    /**
     * Selects a channel by type without a click: it sets LiveInfo.mCurrentChannelInfo to the first
     * matching channel, marks its tab without reporting, and publishes SwitchChannel for its first
     * room plus MatchTabClickEvent.
     */
    fun doClickDefault(channel_type: String) {
        TMELog.d("lzq doClickDefault : $channel_type")
        mCurrentChannelType = channel_type
        for (channelInfoBean in channelInfoList){
            if (!TextUtils.isEmpty(channel_type) && channelInfoBean.channel_type == channel_type){
                LiveInfo.mCurrentChannelInfo = channelInfoBean
                break
            }
        }
        clearStatusAndSelect(channel_type, isFromChannelClick = false, isFromMatchTabClick = true)
        val roomInfoBeans = findRoomListByChannelType(channelInfoList, channel_type)
        // A matching channel with an empty room_list publishes nothing.
        if (roomInfoBeans != null && roomInfoBeans.isNotEmpty()) {
            NotificationCenter.defaultCenter().publish(LiveEvent.SwitchChannel(roomInfoBeans[0], ""))
            NotificationCenter.defaultCenter().publish(LiveEvent.MatchTabClickEvent(channel_type,roomInfoBeans))
            // The requested channel becomes current, and its tab becomes curTabIndex.
            val index = channelInfoList.indexOfFirst { it.channel_type == channel_type }
            // index is never -1 here, because findRoomListByChannelType already found a channel
            // with this type and indexOfFirst stops at that same first match.
            curTabIndex = index
            LiveInfo.mCurrentChannelInfo = channelInfoList[index]
        }
    }

    /**
     * Returns the room_list of the first channel whose type equals channelType, or null when none
     * does.
     */
    private fun findRoomListByChannelType(list: List<ChannelInfoBean>, channelType: String): List<RoomInfoBean>? {
        for (channelInfoBean in list) {
            if (channelInfoBean.channel_type == channelType) {
                return channelInfoBean.room_list
            }
        }
        return null
    }

    /**
     * Rebuilds the tabs from the stored list, makes the view visible and restores the selection
     * recorded in mCurrentChannelType with isFromChannelClick = true and no report; curTabIndex
     * survives the rebuild.
     */
    fun onStart() {
        if (channelInfoList != null) {
            TMELog.d("yxy", "onStart : ${channelInfoList!!}");
            visibility = View.VISIBLE;
            updateInfo(channelInfoList);
            clearStatusAndSelect(mCurrentChannelType,isFromChannelClick = true,isFromMatchTabClick = true)
        }
    }

}
