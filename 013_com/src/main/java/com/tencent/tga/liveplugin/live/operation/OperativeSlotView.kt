/*
 * Shows up to six operation-entry slots in two columns pinned to the bottom-right of a host
 * RelativeLayout, filled from a server entrance list. getInstance inflates the view, records the
 * parent and builds the slots; update checks a global switch and, if it is on, calls loadData. In
 * the response, each entrance with a matching slot either hands its schema to SchemaDispatcher,
 * which renders into that slot, or gets a title, icon and click handler. mSchemaList holds the
 * schemas dispatched so far, so closeJalderelSlotView can close their pages before the next load
 * fills the list again. setFullScreen and setSlotState reuse the last entrance list to work out
 * each slot's visibility again.
 */
package com.tencent.tga.liveplugin.live.operation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tga.common.http.SuccessListener
import com.tencent.tga.liveplugin.base.TMESLinearLayout
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.operation.bean.OperativeSlotBean
import com.tencent.tga.liveplugin.live.operation.bean.OperativeSlotEnteranceBean
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.livesdk.R
import com.tencent.tme.apngplayer.ApngImageLoader
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.tencent.tme.log.TMELog
import com.tencent.tmes.tkuikly.common.TMESPageEvent
import org.json.JSONObject

class OperativeSlotView(context: Context?, attrs: AttributeSet?): TMESLinearLayout(context, attrs) {

    companion object {
        private const val TAG = "OperativeSlotView"
        private const val SLOT_NUM = 6

        @JvmStatic
        fun getInstance(context: Context, parent: RelativeLayout): OperativeSlotView {
            var view = LayoutInflater.from(context).inflate(R.layout.tga_operative_slot_layout, null) as OperativeSlotView
            view.mParent = parent
            view.initView()
            return view
        }
    }

    /**
     * Host the view adds itself to in initView; setFullScreen and closeJalderelSlotView also read
     * its context.
     */
    private var mParent: RelativeLayout? = null
    private var mLeftSlotGroup: LinearLayout? = null
    private var mRightSlotGroup: LinearLayout? = null


    /**
     * Last entrance list received; setFullScreen uses it again to recompute slot visibility
     * without a new request.
     */
    private var mSlotDataList: List<OperativeSlotBean>? = null

    private var isFullScreen = false

    /**
     * Schemas dispatched into slots during the current load, used only to close the pages they
     * opened.
     */
    internal var mSchemaList: MutableList<String>? = null


    /**
     * Slots get tags "1" to "6" and ids 1 to 6; an entrance is shown only when its entrance_id
     * equals one of these tags.
     */
    private fun initView() {
        mLeftSlotGroup = findViewById(R.id.left_slot_group)
        mRightSlotGroup = findViewById(R.id.right_slot_group)
        for (i in 1..SLOT_NUM) {
            val item = LayoutInflater.from(context).inflate(R.layout.tga_operative_slot_item, null)
            item.tag = i.toString()
            item.id = i
            // Each slot is a 46dp square with a 16dp gap above it.
            val slotWidth = DeviceUtils.dip2px(context, 46f)
            val layoutParams = LinearLayout.LayoutParams(slotWidth, slotWidth)
            layoutParams.topMargin = DeviceUtils.dip2px(context, 16f)
            // Odd slots go to the left column, even ones to the right
            if (i % 2 == 1) {
                mLeftSlotGroup?.addView(item, layoutParams)
            } else {
                mRightSlotGroup?.addView(item, layoutParams)
            }
        }

        // The whole view is placed at the parent's bottom-right, offset by the margin dimens;
        // setFullScreen later overrides the right margin.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rightMargin = resources.getDimension(R.dimen.tga_operative_slot_right_margin).toInt()
        val bottomMargin = resources.getDimension(R.dimen.tga_operative_slot_bottom_margin).toInt()
        params.rightMargin = rightMargin
        params.bottomMargin = bottomMargin
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mParent?.addView(this, params)
    }

    private fun loadData() {
        TMELog.d(TAG, "运营位 loadData")
        HttpRepos.getCodmWebEnterances().success(object : SuccessListener {
            override fun success(json: JSONObject?) {
                var enteranceBean = OperativeSlotEnteranceBean.fromJson(json)
                // Pages opened by the previous load are closed before mSchemaList is replaced by a
                // fresh empty list.
                mSlotDataList = enteranceBean?.enterance_list
                closeJalderelSlotView()
                mSchemaList = ArrayList<String>()
                // Slot updates run in post, so they happen on the view's UI thread after the
                // callback returns.
                post {
                    // The show report is the room id followed by "1" or "0" for each entrance that
                    // matched a slot, in list order; for example, two matched entrances where only
                    // the second is visible give [roomId, "0", "1"].
                    var reportList = ArrayList<String>()
                    reportList.add(LiveInfo.mRoomId)
                    mSlotDataList?.forEach {
                        val slotItem = findViewWithTag<View>(it.entrance_id)
                        if (slotItem != null) {
                            if (it.entrance_schema!!.isNotEmpty() && it.isOn()) {
                                // Slot content is rendered by the schema target inside the item container
                                mSchemaList?.add(it.entrance_schema!!)
                                // findViewById also checks the view itself, and the item's id was
                                // set to its slot number, so this resolves to the slot item and
                                // the schema renders into it.
                                val parentView = slotItem.findViewById<FrameLayout>(slotItem.id)
                                val containerId = parentView.id
                                SchemaDispatcher.dispatcherSchema(parentView.context, it.entrance_schema, containerId)
                            } else {
                                val slotTextView = slotItem.findViewById<TextView>(R.id.slot_content)
                                slotTextView.text = it.entrance_title
                                // Active entrances use the slot text colour; others use white.
                                var txtColorRes = if (it.isActive()) {
                                    R.color.tga_operative_slot_text_color
                                } else {
                                    R.color.tga_white
                                }
                                slotTextView.setTextColor(slotTextView.resources.getColor(txtColorRes))
                                val slotBgView = slotItem.findViewById<FrameLayout>(R.id.slot_content_bg)
                                slotBgView.setBackgroundResource(R.drawable.tga_entrance_slot_content_bg)
                                var imgView = slotItem.findViewById<ImageView>(R.id.slot_image)
                                var iconUrl = it.entrance_pic_url
                                // The active icon is used only when the entrance is active and
                                // active_pic_url is not blank; if the chosen URL is blank, the
                                // default icon is shown.
                                if (it.isActive() && !it.active_pic_url.isBlank()) {
                                    iconUrl = it.active_pic_url
                                }
                                if (!iconUrl.isBlank()) {
                                    val saveBuilder = DisplayImageOptions.Builder()
                                    saveBuilder.showImageForEmptyUri(R.drawable.tga_operative_slot_def_icon)
                                    saveBuilder.showImageOnFail(R.drawable.tga_operative_slot_def_icon)
                                    var apngConfig =
                                        ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true, true);
                                    SafeAPNGLoader.displayApng(iconUrl, imgView, saveBuilder.build(),apngConfig)
                                } else {
                                    imgView.setImageResource(R.drawable.tga_operative_slot_def_icon)
                                }
                                slotItem.setOnClickListener { clickedView ->
                                    if (NoDoubleClickUtils.isDoubleClick(1000)) {
                                        return@setOnClickListener
                                    } else {
                                        // The click is reported with the slot tag even when
                                        // jump_url is blank and no jump follows.
                                        ReportManager.getInstance().commonReportFun("ChatroomOperationEntryClick", false, LiveInfo.mRoomId, clickedView.tag.toString())
                                        if (it.jump_url.isBlank()) {
                                            return@setOnClickListener
                                        }
                                        SchemaDispatcher.dispatcherSchema(context, it.jump_url)
                                    }
                                }
                            }
                            // Visibility is set here for both branches, and the report flag below
                            // reads it right after.
                            setSlotState(it, slotItem)
                            if (slotItem.visibility == VISIBLE) {
                                reportList.add("1")
                            } else {
                                reportList.add("0")
                            }
                        }
                    }
                    ReportManager.getInstance().commonReportFun("ChatroomOperationEntryShow", false, *reportList.toTypedArray())
                }

            }

        }).post()
    }

    /**
     * Only forgets the schema list; it sends no close events for the pages.
     */
    fun onDestroy() {
        if (mSchemaList != null) {
            mSchemaList?.clear()
            mSchemaList = null
        }
    }

    /**
     * Sends a close-page event for every schema in mSchemaList, then empties it. A schema with no
     * page name is sent as "". When the parent's context is not a LivePlayerProcessActivity, no
     * events go out, but the list is still cleared.
     */
    fun closeJalderelSlotView() {
        if (mSchemaList == null || mSchemaList?.size == 0) {
            return
        }
        var jalderelPageList: ArrayList<String> = ArrayList<String>()
        var count = mSchemaList!!.size
        for (i in 0..count - 1) {
            var jalderelPageName =  getJalderelPageName(mSchemaList!!.get(i))?:""
            jalderelPageList.add(jalderelPageName)
        }
        if (jalderelPageList.size == 0) {
            return
        }
        val activity = mParent?.context
        var livePlayerProcessActivity: LivePlayerProcessActivity? = null
        livePlayerProcessActivity =
            if (activity is LivePlayerProcessActivity) {
                activity
            } else {
                null
            }
        count = jalderelPageList.size
        for (i in 0..count - 1) {
            livePlayerProcessActivity?.sendEvent2JalderelManager(
                TMESPageEvent.obtainClosePageEvent(
                    jalderelPageList.get(i)
                )
            );
        }
        jalderelPageList.clear()
        mSchemaList?.clear()
    }

    private fun getJalderelPageName(schema: String): String? {
        return SchemaDispatcher.getJalderelPageName(schema)
    }

    /**
     * A slot with neither a jump_url nor a schema is always hidden. In full screen, an entrance
     * whose isFullShow is false is hidden. In every other case, isOn decides. For example, an
     * entrance that is on but not full-show is visible in windowed mode and INVISIBLE in full
     * screen. INVISIBLE keeps the slot's space in its column.
     */
    private fun setSlotState(slotBean: OperativeSlotBean?, view: View) {
        if (slotBean == null) return
        if (slotBean.jump_url.isNullOrBlank() && slotBean.entrance_schema.isNullOrBlank()) {
            view.visibility = INVISIBLE
            return
        }
        if (isFullScreen && !slotBean.isFullShow()) {
            view.visibility = INVISIBLE
        } else {
            view.visibility = if (slotBean.isOn()) VISIBLE else INVISIBLE
        }
    }

    /**
     * Recomputes every known slot's visibility for the new mode, then adjusts the right margin.
     * The cast needs the layout params set in initView, so this must run after the view is
     * attached.
     */
    fun setFullScreen(isFull : Boolean) {
        isFullScreen = isFull
        mSlotDataList?.forEach {
            val slotItem = findViewWithTag<View>(it.entrance_id)
            slotItem?.let { item -> setSlotState(it, item) }
        }
        var rightMargin: Int
        var notchInfo = LiveInfo.notchInfo
        // In full screen on a notched device, the right margin equals the notch height so the
        // slots stay clear of the notch; otherwise it goes back to the default dimen.
        if (notchInfo != null && isFull && notchInfo.isNotch) {
            rightMargin = notchInfo.notchHeight
        } else {
            rightMargin = resources.getDimension(R.dimen.tga_operative_slot_right_margin).toInt()
        }
        val params = layoutParams as RelativeLayout.LayoutParams
        params.rightMargin = rightMargin

    }

    /**
     * Each call with the switch on sends a new request and rebuilds the slots; with the switch
     * off, the view is GONE and no request is made.
     */
    fun update() {
        var enterSwitch = GlobalConfig.getBoolean("web_enterance_switch")
        if (!enterSwitch) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            loadData()
        }
    }



}
