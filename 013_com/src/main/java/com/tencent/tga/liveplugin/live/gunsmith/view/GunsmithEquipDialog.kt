/*
 * Shows a popup where the user picks which of a player's five loadout slots to copy into one of
 * their own backpacks, then sends that choice to the server. updateEquipViewContent loads the
 * player data and backpack list and works out which slots carry skins. Slot icons and the backpack
 * grid keep the user's selection in view state (isSelected flags and mCurrentBackpackPosition).
 * equipGunsmithRequest turns that state into a request and posts it. On the reply, the popup
 * either switches to a missing-items panel filled through updateLackEquipmentContent, or shows a
 * success toast and dismisses. setOnClickListener must be called to wire the confirm, continue,
 * cancel and close controls.
 */
package com.tencent.tga.liveplugin.live.gunsmith.view

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tga.common.http.CompleteListener
import com.tencent.tga.liveplugin.base.util.DeviceUtils
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.base.util.commonadapter.CommonAdapter
import com.tencent.tga.liveplugin.base.util.commonadapter.ViewHolder
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithBackpackBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithMissItemBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithPlayerInfoBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithfitWeaponReqBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithfitWeaponResultBean
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.view.BasePopWindow
import com.tencent.tga.livesdk.R
import com.tencent.tga.livesdk.util.softValue
import com.tencent.tme.log.TMELog

import org.json.JSONObject

/**
 * Implements View.OnClickListener only for the five slot icons, which register this instance in
 * initEquipContentView; other buttons get their own listeners.
 */
class GunsmithEquipDialog(anchor: View) : BasePopWindow(anchor, false, null), View.OnClickListener {
    /**
     * Backs the backpack grid; its contents are replaced in updateEquipViewContent, and each
     * bean's isSelected drives the selected state of its grid icon.
     */
    private val mBackpackList: MutableList<GunsmithBackpackBean> = ArrayList<GunsmithBackpackBean>()
    /**
     * Backs the missing-items grid; filled by updateLackEquipmentContent and read again by
     * reportMissPanelClick to build the item-id string.
     */
    private val mLackList: MutableList<GunsmithMissItemBean> = ArrayList<GunsmithMissItemBean>()
    private var mBackpackListAdapter: CommonAdapter<GunsmithBackpackBean>? = null
    private var mLackListAdapter: CommonAdapter<GunsmithMissItemBean>? = null
    private var mGunsmithEquipContentLayout: RelativeLayout? = null
    private var mGunsmithEquipHint1: TextView? = null
    private var mGunsmithEquipHint2: TextView? = null
    private var mGunsmithEquipItem1: RelativeLayout? = null
    private var mGunsmithEquipIcon1: ImageView? = null
    private var mGunsmithEquipText1: TextView? = null
    private var mGunsmithEquipItem2: RelativeLayout? = null
    private var mGunsmithEquipIcon2: ImageView? = null
    private var mGunsmithEquipText2: TextView? = null
    private var mGunsmithEquipItem3: RelativeLayout? = null
    private var mGunsmithEquipIcon3: ImageView? = null
    private var mGunsmithEquipText3: TextView? = null
    private var mGunsmithEquipItem4: RelativeLayout? = null
    private var mGunsmithEquipIcon4: ImageView? = null
    private var mGunsmithEquipText4: TextView? = null
    private var mGunsmithEquipItem5: RelativeLayout? = null
    private var mGunsmithEquipIcon5: ImageView? = null
    private var mGunsmithEquipText5: TextView? = null
    private var mGunsmithEquipBackpackGV: GridView? = null
    private var mEquipWarnTV: TextView? = null
    private var mGunsmithEquipConfirmButton: Button? = null
    private var mGunsmithEquipLackLayout: RelativeLayout? = null
    private var mGunsmithEquipHint3: TextView? = null
    private var mGunsmithLackGV: GridView? = null
    private var mGunsmithEquipContinueButton: Button? = null
    private var mGunsmithEquipCancelButton: Button? = null
    /**
     * Source of the slot data copied by buildFitWeaponReq; when it is null, the request carries no
     * player name and no slot contents.
     */
    private var mPlayerInfoBean: GunsmithPlayerInfoBean? = null
    /**
     * Bitmask from updateSkin with one bit each for main weapon, deputy weapon and throwables,
     * highest first, e.g. skins on main and throwables only give 0b101; checkSkinWarn ANDs it with
     * the current selection.
     */
    private var mSkinState = 0

    /**
     * Up to this many missing items fit on one row; more switch the lack grid to the taller
     * six-column layout.
     */
    private val LACK_COLUMN_MAX = 6
    /**
     * Rebuilt from the current selection on a normal submit, but reused as is with force set to 1
     * on a forced submit, so it must hold the last request before a forced call.
     */
    private var gunsmithfitWeaponReqBean: GunsmithfitWeaponReqBean
    /**
     * Index into mBackpackList of the chosen backpack, or -1 for none; reset by
     * clearSelectedStatus.
     */
    private var mCurrentBackpackPosition = -1

    /**
     * setLayout must run first because every lookup reads root, and the views must exist before
     * initAdapters attaches adapters to the grids and before initFonts styles them.
     */
    init {
        setLayout(R.layout.tga_gunsmith_equip_dialog)
        initEquipContentView()
        initEquipLackView()
        initAdapters()
        initFonts()
        gunsmithfitWeaponReqBean =
            GunsmithfitWeaponReqBean()
    }

    private fun initAdapters() {
        mBackpackListAdapter = object : CommonAdapter<GunsmithBackpackBean>(
            mContext,
            mBackpackList,
            R.layout.tga_gunsmith_equip_backpack_item
        ) {
            // Binds one backpack cell; because the icon mirrors bean.isSelected, changing the
            // beans and calling notifyDataSetChanged is enough to repaint the selection.
            override fun convert(holder: ViewHolder?, t: GunsmithBackpackBean?) {
                val mIcon = holder?.getView<ImageView>(R.id.gunsmith_equip_backpack_select_icon)
                val mTitle = holder?.getView<TextView>(R.id.gunsmith_equip_backpack_select_name)
                mTitle?.text = t?.name
                t?.let { mIcon?.isSelected = it.isSelected }
            }
        }
        mGunsmithEquipBackpackGV?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                TMELog.d(
                    TAG,
                    "mGunsmithEquipBackpackGV itemClick : $position"
                )
                // Selection is single-choice and handled entirely by updateListSelectStatus.
                updateListSelectStatus(position)
            }
        })
        mGunsmithEquipBackpackGV?.adapter = mBackpackListAdapter

        mLackListAdapter = object : CommonAdapter<GunsmithMissItemBean>(
            mContext,
            mLackList,
            R.layout.tga_gunsmith_equip_lack_item
        ) {
            override fun convert(holder: ViewHolder?, t: GunsmithMissItemBean?) {
                val mBackground =
                    holder?.getView<ImageView>(R.id.gunsmith_equip_lack_background)
                // The cell background encodes the item's quality, see getLackQualityResId.
                mBackground?.setImageResource(getLackQualityResId(t?.quality))
                val mIcon = holder?.getView<ImageView>(R.id.gunsmith_equip_lack_item_icon)
                // The icon URL is built from the item id using the weapon icon type, whatever kind
                // of item is missing.
                ImageLoaderUitl.loadImage(
                    GunsmithInfoDialog.getImageIconUrl(t?.itemid,GunsmithInfoDialog.ICON_TYPE_WEAPON),
                    mIcon,
                    false,
                    mIcon,
                    R.drawable.tga_gunsmith_equip_lack_item_icon
                )
                val mTitleTV =
                    holder?.getView<TextView>(R.id.gunsmith_equip_lack_item_title)
                mTitleTV?.text = t?.name

                // The shared font is applied only when LiveInfo.mFont has been set; otherwise the
                // layout's default typeface stays.
                LiveInfo.mFont?.let {
                    if (mTitleTV != null) {
                        mTitleTV.typeface = it
                    }
                }
            }
        }
        mGunsmithLackGV?.adapter = mLackListAdapter
    }

    /**
     * Keeps exactly one backpack selected: tapping the current one returns early, so it cannot be
     * deselected by tapping; otherwise all beans are cleared and the tapped one is set. Example:
     * current 0, tap 2 gives only bean 2 selected and current 2. The position must be a valid
     * index into mBackpackList.
     */
    private fun updateListSelectStatus(position: Int) {

        if (mCurrentBackpackPosition == position) {
            return
        }

        for (bean in mBackpackList) {
            bean.isSelected = false
        }
        if (mCurrentBackpackPosition != position) {
            mBackpackList[position].isSelected = true
            mCurrentBackpackPosition = position
        }
        mBackpackListAdapter?.notifyDataSetChanged()
    }

    /**
     * Maps quality 1 to 6 to matching backgrounds; null or any other value, e.g. 0 or 7, falls
     * back to the default background.
     */
    private fun getLackQualityResId(quality: Int?): Int {
        when (quality) {
            1 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_1
            2 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_2
            3 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_3
            4 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_4
            5 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_5
            6 ->
                return R.drawable.tga_gunsmith_equip_lack_item_background_6
            else -> return R.drawable.tga_gunsmith_equip_lack_item_background
        }
    }


    /**
     * Styles the two content hints, the lack hint and the five slot labels, and does nothing if no
     * shared font is loaded.
     */
    private fun initFonts() {

        LiveInfo.mFont?.let {
            mGunsmithEquipHint1?.setTypeface(it)
            mGunsmithEquipHint2?.setTypeface(it)
            mGunsmithEquipHint3?.setTypeface(it)

            mGunsmithEquipText1?.setTypeface(it)
            mGunsmithEquipText2?.setTypeface(it)
            mGunsmithEquipText3?.setTypeface(it)
            mGunsmithEquipText4?.setTypeface(it)
            mGunsmithEquipText5?.setTypeface(it)
        }
    }

    /**
     * Every slot item reuses the same child ids, so each icon and label must be looked up inside
     * its own item layout, not from root.
     */
    private fun initEquipContentView() {
        mGunsmithEquipContentLayout =
            root?.findViewById<RelativeLayout>(R.id.gunsmith_equip_content_layout)
        mGunsmithEquipHint1 = root?.findViewById(R.id.gunsmith_equip_hint1)
        mGunsmithEquipHint2 = root?.findViewById(R.id.gunsmith_equip_hint2)

        mGunsmithEquipItem1 = root?.findViewById(R.id.gunsmith_equip_content_item1)
        mGunsmithEquipIcon1 =
            mGunsmithEquipItem1?.findViewById(R.id.gunsmith_equip_content_select_icon)
        // The tag links the icon back to its slot item; onClick compares this tag to tell the five
        // slots apart.
        mGunsmithEquipIcon1?.tag = mGunsmithEquipItem1
        mGunsmithEquipIcon1?.setOnClickListener (this)
        mGunsmithEquipText1 =
            mGunsmithEquipItem1?.findViewById(R.id.gunsmith_equip_content_select_name)
        // Slot order is fixed: item1 main weapon, item2 deputy weapon, item3 ultimate skill, item4
        // passive skill, item5 throwables, matching the fields filled in buildFitWeaponReq.
        mGunsmithEquipText1?.text  = "主武器"

        mGunsmithEquipItem2 = root?.findViewById(R.id.gunsmith_equip_content_item2)
        mGunsmithEquipIcon2 =
            mGunsmithEquipItem2?.findViewById(R.id.gunsmith_equip_content_select_icon)
        mGunsmithEquipIcon2?.tag = mGunsmithEquipItem2
        mGunsmithEquipIcon2?.setOnClickListener (this)
        mGunsmithEquipText2 =
            mGunsmithEquipItem2?.findViewById(R.id.gunsmith_equip_content_select_name)
        mGunsmithEquipText2?.text  = "副武器"

        mGunsmithEquipItem3 = root?.findViewById(R.id.gunsmith_equip_content_item3)
        mGunsmithEquipIcon3 =
            mGunsmithEquipItem3?.findViewById(R.id.gunsmith_equip_content_select_icon)
        mGunsmithEquipIcon3?.tag = mGunsmithEquipItem3
        mGunsmithEquipIcon3?.setOnClickListener (this)
        mGunsmithEquipText3 =
            mGunsmithEquipItem3?.findViewById(R.id.gunsmith_equip_content_select_name)
        mGunsmithEquipText3?.text  = "终极技能"

        mGunsmithEquipItem4 = root?.findViewById(R.id.gunsmith_equip_content_item4)
        mGunsmithEquipIcon4 =
            mGunsmithEquipItem4?.findViewById(R.id.gunsmith_equip_content_select_icon)
        mGunsmithEquipIcon4?.tag = mGunsmithEquipItem4
        mGunsmithEquipIcon4?.setOnClickListener (this)
        mGunsmithEquipText4 =
            mGunsmithEquipItem4?.findViewById(R.id.gunsmith_equip_content_select_name)
        mGunsmithEquipText4?.text  = "被动技能"

        mGunsmithEquipItem5 = root?.findViewById(R.id.gunsmith_equip_content_item5)
        mGunsmithEquipIcon5 =
            mGunsmithEquipItem5?.findViewById(R.id.gunsmith_equip_content_select_icon)
        mGunsmithEquipIcon5?.tag = mGunsmithEquipItem5
        mGunsmithEquipIcon5?.setOnClickListener (this)
        mGunsmithEquipText5 =
            mGunsmithEquipItem5?.findViewById(R.id.gunsmith_equip_content_select_name)
        mGunsmithEquipText5?.text  = "投掷道具"

        mGunsmithEquipBackpackGV = root?.findViewById(R.id.gunsmith_equip_backpack_list)

        mGunsmithEquipConfirmButton = root?.findViewById(R.id.gunsmith_equip_submit)
        mEquipWarnTV = root?.findViewById(R.id.gunsmith_warn_text)
    }

    /**
     * Only looks up the missing-items panel; its buttons get listeners later in
     * setOnClickListener.
     */
    private fun initEquipLackView() {
        mGunsmithEquipLackLayout =
            root?.findViewById<RelativeLayout>(R.id.gunsmith_equip_lack_layout)
        mGunsmithEquipContinueButton = root?.findViewById(R.id.gunsmith_equip_continue)
        mGunsmithEquipCancelButton = root?.findViewById(R.id.gunsmith_equip_cancel)
        mGunsmithLackGV = root?.findViewById(R.id.gunsmith_lack_gridview)
        mGunsmithEquipHint3 = root?.findViewById(R.id.gunsmith_equip_hint3)


    }

    /**
     * Returns the last request sent or set; the missing-items report in the response handler reads
     * its backpackid.
     */
    fun getGunsmithfitWeaponReqBean(): GunsmithfitWeaponReqBean {
        return gunsmithfitWeaponReqBean
    }

    /**
     * Replaces the request that a later equipGunsmithRequest(true) would resend with force set to
     * 1.
     */
    fun setGunsmithfitWeaponReqBean(gunsmithfitWeaponReqBean: GunsmithfitWeaponReqBean) {
        this.gunsmithfitWeaponReqBean = gunsmithfitWeaponReqBean
    }

    /**
     * A normal call needs at least one slot selected and builds a fresh request. A forced call
     * skips that check and resends the stored request with force 1. The slot icons are
     * dereferenced with !!, so initEquipContentView must have found all five.
     */
    fun equipGunsmithRequest(isForce: Boolean) {
        // The nested checks add up to "none of the five slots is selected", which stops with a
        // toast before anything is sent.
        if (!isForce ) {
             if (!mGunsmithEquipIcon1!!.isSelected) {
                 if (!mGunsmithEquipIcon2!!.isSelected) {
                     if (!mGunsmithEquipIcon3!!.isSelected) {
                         if (!mGunsmithEquipIcon4!!.isSelected) {
                             if (!mGunsmithEquipIcon5!!.isSelected) {
                                 ToastUtil.showForGunSmith(mContext, "请选择需要一件装配的物品")
                                 return
                             }
                         }
                     }
                 }
             }
        }


        // A normal call always sends force 0 here, because buildFitWeaponReq is called with false.
        gunsmithfitWeaponReqBean = if (!isForce) {
            buildFitWeaponReq(false)
        } else {
            gunsmithfitWeaponReqBean.apply {
                force = 1
            }
        }

        // Reported as 0 when the skin warning is visible and 1 when it is hidden or missing, the
        // opposite of what the name suggests.
        var warnShow =
            if (mEquipWarnTV != null && mEquipWarnTV!!.getVisibility() == View.VISIBLE) {
                0
            } else 1

        // Slot flags are sent as "0" for selected and "1" for not, in the order main, deputy,
        // ultimate, throwables, passive; icon5 comes before icon4.
        ReportManager.getInstance().commonReportFun(
            "QiangjiangAssembleSetClick", false, LiveInfo.mRoomId,
            gunsmithfitWeaponReqBean.player_name,
            if (mGunsmithEquipIcon1!!.isSelected) "0" else "1",
            if (mGunsmithEquipIcon2!!.isSelected) "0" else "1",
            if (mGunsmithEquipIcon3!!.isSelected) "0" else "1",
            if (mGunsmithEquipIcon5!!.isSelected) "0" else "1",
            if (mGunsmithEquipIcon4!!.isSelected) "0" else "1",
            gunsmithfitWeaponReqBean.backpackid,
            warnShow.toString()
        );

        TMELog.d(TAG, "fit req : $gunsmithfitWeaponReqBean")

        // If serialisation throws, an empty JSON object is posted, so the server still answers and
        // the error branch below handles it.
        var reqJson: JSONObject
        try {
            reqJson = gunsmithfitWeaponReqBean.toJson()
        } catch (e: Throwable) {
            reqJson = JSONObject()
        }

        HttpRepos.fitCodmWeaponBackpack().addJsonParams(reqJson)
            .complete(object : CompleteListener {
                override fun complete(code: Int, status: Int, msg: String?, json: JSONObject?) {
                    // fromJson may yield null, which is why every field below is read through safe
                    // calls.
                    val bean = GunsmithfitWeaponResultBean.fromJson(json)

                    // Status 0 with a non-empty miss_item list means items are missing: the dialog
                    // stays open, the lack panel is reported and shown, and selections are kept
                    // for a later retry.
                    if (status == 0 && !(bean?.miss_item.isNullOrEmpty())) {
                        ReportManager.getInstance().commonReportFun(
                            "QiangjiangAssembleLackItemsPanelShow",
                            false,
                            LiveInfo.mRoomId,
                            mPlayerInfoBean?.nick,
                            getGunsmithfitWeaponReqBean().backpackid,
                            bean?.miss_item?.size.softValue.toString(),
                            bean?.miss_item?.let {
                                buildMissItemString(
                                    getGunsmithfitWeaponReqBean(),
                                    it
                                )
                            }
                        );

                        showLackEquipmentView(bean?.miss_item)
                    } else {
                        // Any non-zero status, or a reply without a player or backpack name,
                        // counts as failure; the server's msg is shown, or a fixed "server busy,
                        // try again later" text when msg is null or blank, and the early return
                        // keeps the dialog and selections.
                        if (status != 0
                            ||   bean?.player_name.isNullOrEmpty()
                            || (bean?.backpack_name.isNullOrEmpty())
                        ) {
                            ToastUtil.showForGunSmith(mContext,
                                if (bean?.msg == null || bean.msg?.isBlank() == true
                                ) "服务器繁忙，请稍后再试" else bean?.msg.softValue
                            )
                            return
                        }
                        // On success, selections are cleared before dismissing, so the next time
                        // the dialog opens it starts with nothing selected.
                        clearSelectedStatus()
                        dismiss()
                        // The text is a five-character success prefix, a newline, a space, the
                        // player name, a fixed phrase, the backpack name and a final one-character
                        // suffix; the span offsets below depend on exactly this layout.
                        val toastText = SpannableStringBuilder()
                        toastText.apply {
                            append(
                                "装配成功！\n " + bean?.player_name.softValue
                                        + "的装备已同步至您的" + bean?.backpack_name.softValue + "中"
                            )
                            val titleSpan: ForegroundColorSpan =
                                ForegroundColorSpan(Color.parseColor("#FAE655"))
                            // Indices 0 to 4 cover the five-character success prefix.
                            setSpan(titleSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            val playerNameSpan: ForegroundColorSpan =
                                ForegroundColorSpan(Color.parseColor("#FAE655"))
                            // Starts at 6, the space after the newline, and ends at 7 + name
                            // length; for name "Ab" the span covers indices 6 to 8, the space and
                            // both letters.
                            setSpan(playerNameSpan, 6, 7 + bean?.player_name?.length.softValue, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            val backpackNameSpan: ForegroundColorSpan =
                                ForegroundColorSpan(Color.parseColor("#FAE655"))
                            // Ends one before the text end, so the final suffix character stays
                            // uncoloured; for a three-character backpack name the span covers
                            // length-4 to length-2.
                            setSpan(
                                backpackNameSpan,
                                this.length - bean?.backpack_name?.length.softValue - 1,
                                this.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // The toast uses the anchor's context rather than the dismissed popup.
                            ToastUtil.showForGunSmith(mAnchor.context, this)
                        }

                    }
                }
            }).post()
    }

    /**
     * Joins item ids with ":" and no trailing separator, e.g. ids 101 and 205 give "101:205"; an
     * empty list gives an empty string.
     */
    private fun buildMissItemString(
        reqBean: GunsmithfitWeaponReqBean,
        missItem: List<GunsmithMissItemBean>
    ): String {
        var builder = StringBuilder()
        var index = 0
        for (bean in missItem) {
            builder.append(bean.itemid)
            if (index < missItem.size - 1) {
                builder.append(":")
            }
            index++
        }
        return builder.toString()
    }

    /**
     * Copies only the selected slots from mPlayerInfoBean and leaves the others at the bean's
     * defaults. It uses the chosen backpack, or the first one when none is chosen, and leaves the
     * backpack fields unset when the list is empty.
     */
    private fun buildFitWeaponReq(isForce: Boolean): GunsmithfitWeaponReqBean {
        var bean: GunsmithfitWeaponReqBean = GunsmithfitWeaponReqBean()
        bean.apply {
            force = if (isForce) 1 else 0
        }

        mPlayerInfoBean?.let {
            bean.player_name = it.nick
            if (mGunsmithEquipIcon1!!.isSelected) {
                bean.main_weapon = it.main_weapon
            }
            if (mGunsmithEquipIcon2!!.isSelected) {
                bean.deputy_weapon = it.deputy_weapon
            }
            if (mGunsmithEquipIcon3!!.isSelected) {
                bean.ultimate_skill = it.ultimate_skill
            }
            if (mGunsmithEquipIcon4!!.isSelected) {
                // Icon4 is the passive skill slot and icon5 the throwables slot, following the
                // labels set in initEquipContentView.
                bean.passive_skill_list = it.passive_skill_list
            }
            if (mGunsmithEquipIcon5!!.isSelected) {
                bean.ammunition_list = it.ammunition_list
            }
        }

        if (mBackpackList.isNotEmpty()) {
            if (mCurrentBackpackPosition != -1) {
                bean.apply {
                    backpackid = mBackpackList[mCurrentBackpackPosition].backpackid
                    backpack_name = mBackpackList[mCurrentBackpackPosition].name
                }
            } else {
                bean.apply {
                    backpackid = mBackpackList[0].backpackid
                    backpack_name = mBackpackList[0].name
                }
            }
        }
        return bean
    }

    /**
     * Hides the slot content panel and shows the lack panel; the grid is refilled before the panel
     * becomes visible.
     */
    fun showLackEquipmentView(missList: List<GunsmithMissItemBean>?) {
        mGunsmithEquipContentLayout?.visibility = (View.GONE)
        updateLackEquipmentContent(missList)
        mGunsmithEquipLackLayout?.visibility = (View.VISIBLE)
    }

    /**
     * A null list changes nothing, not even the old lack items. Up to six items make one row with
     * one column per item, and width is n*54dp + (n-1)*14dp, e.g. 3 items give 190dp. More items
     * use six columns, a 141dp height and a higher hint. The caller in equipGunsmithRequest only
     * passes non-empty lists.
     */
    private fun updateLackEquipmentContent(missList: List<GunsmithMissItemBean>?) {
        missList?.let {
            mLackList.clear()
            mLackList.addAll(it)

            if (mLackList.size <= LACK_COLUMN_MAX) {
                mGunsmithLackGV?.setNumColumns(missList.size)
                var hintParams = mGunsmithEquipHint3?.getLayoutParams() as ViewGroup.MarginLayoutParams?
                hintParams?.topMargin = DeviceUtils.dip2px(mContext, 81f)
                var lackGridParams =
                    mGunsmithLackGV?.getLayoutParams() as ViewGroup.MarginLayoutParams?
                lackGridParams?.topMargin = DeviceUtils.dip2px(mContext, 15f)
                lackGridParams?.width =
                    missList.size * DeviceUtils.dip2px(mContext, 54f) +
                    (missList.size - 1) * DeviceUtils.dip2px(mContext, 14f)
                lackGridParams?.height = (DeviceUtils.dip2px(mContext, 66f))

                TMELog.e(TAG, "updateUI")
            } else {
                mGunsmithLackGV?.setNumColumns(LACK_COLUMN_MAX)
                var hintParams = mGunsmithEquipHint3?.getLayoutParams() as ViewGroup.MarginLayoutParams?
                hintParams?.topMargin = DeviceUtils.dip2px(mContext, 41f)
                var lackGridParams =
                    mGunsmithLackGV?.getLayoutParams() as ViewGroup.MarginLayoutParams?
                lackGridParams?.topMargin = DeviceUtils.dip2px(mContext, 9f)
                lackGridParams?.height = (DeviceUtils.dip2px(mContext, 141f))
                // The same width formula is used here even though only six columns are shown, e.g.
                // 8 items give 8*54 + 7*14 = 530dp.
                lackGridParams?.width =
                    missList.size * DeviceUtils.dip2px(mContext, 54f) +
                    (missList.size - 1) * DeviceUtils.dip2px(mContext, 14f)
            }
            mLackListAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Leaves mSkinState unchanged when main weapon, deputy weapon or the ammunition list is
     * missing. Otherwise it builds flags in the order main, deputy, throwables, where throwables
     * is true if any entry has a non-blank skinid, and packs them into mSkinState.
     */
    private fun updateSkin(playerInfoBean: GunsmithPlayerInfoBean) {
        if (playerInfoBean.main_weapon == null || playerInfoBean.deputy_weapon == null || playerInfoBean.ammunition_list == null) {
            return
        }
        val hasMainWeaponSkin = playerInfoBean.main_weapon?.skinid?.isNotBlank()
        val hasDeputyWeaponSkin = playerInfoBean.deputy_weapon?.skinid?.isNotBlank()
        var itemSkin=false
        playerInfoBean.ammunition_list?.forEach {
            // Each ammunition entry is expected to have a non-null skinid, since the !! throws
            // otherwise.
            if (it.skinid!!.isNotBlank()){
                itemSkin=true
            }
        }

        // A flag is added only when its skinid exists, so a null skinid shortens the list and
        // moves the later flags into higher bit positions.
        val list = mutableListOf<Boolean>()
        if (hasMainWeaponSkin != null) {
            list.add(hasMainWeaponSkin)
        }
        if (hasDeputyWeaponSkin != null) {
            list.add(hasDeputyWeaponSkin)
        }
        list.add(itemSkin)
        mSkinState = changeBooleanToBinary(list)
    }

    /**
     * A non-null player recomputes the skin mask and hides the warning. The player is stored even
     * when null. A non-null backpack list replaces the old one and selects its first entry. The
     * content panel is always shown and the lack panel hidden, but slot selections are not reset
     * here.
     */
    fun updateEquipViewContent(playerInfoBean: GunsmithPlayerInfoBean?, backpackList: List<GunsmithBackpackBean>?) {
        TMELog.d(TAG, "updateData: $playerInfoBean")
        playerInfoBean?.let {
            updateSkin(it)
            mEquipWarnTV?.visibility = View.GONE
        }
        mPlayerInfoBean = playerInfoBean
        backpackList?.let {
            mBackpackList.clear()
            mBackpackList.addAll(it)
            if (it.isNotEmpty()) {
                updateListSelectStatus(0)
            }
            mBackpackListAdapter?.notifyDataSetChanged()
        }
        mGunsmithEquipContentLayout?.visibility = (View.VISIBLE)
        mGunsmithEquipLackLayout?.visibility = (View.GONE)
    }


    /**
     * A null listener wires nothing, not even the close icon. Confirm goes straight to the
     * listener. Continue reports click type 1 and then calls the listener. Cancel reports type 2,
     * clears selections and dismisses without calling the listener.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {
        listener?.let{
            mGunsmithEquipConfirmButton?.setOnClickListener(it)
            mGunsmithEquipContinueButton?.setOnClickListener(object :  View.OnClickListener{
                override fun onClick(v: View?) {
                    reportMissPanelClick(1)
                    it.onClick(v)
                }
            })
            mGunsmithEquipCancelButton?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    reportMissPanelClick(2)
                    this@GunsmithEquipDialog.clearSelectedStatus()
                    this@GunsmithEquipDialog.dismiss()
                }
            })

            // Inside this block, it refers to root, not to the listener, which the close handler
            // does not use.
            root?.let {
                var gunsmithEquipClose = it.findViewById<ImageView>(R.id.gunsmith_equip_close)
                gunsmithEquipClose?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                         // The close icon reports a cancel-type click only while the lack panel is
                         // showing; closing from the slot panel just clears and dismisses.
                         if (mGunsmithEquipLackLayout?.visibility?.equals(View.VISIBLE) == true) {
                             reportMissPanelClick(2)
                         }
                        this@GunsmithEquipDialog.clearSelectedStatus()
                        this@GunsmithEquipDialog.dismiss()
                    }

                })
            }
        }
    }

    /**
     * Builds the same ":"-joined id string as buildMissItemString, but from mLackList, and sends
     * "-1" as the backpack id when none is selected; clickType is 1 for continue and 2 for cancel
     * or close.
     */
    private fun reportMissPanelClick(clickType: Int) {
        var builder = StringBuilder()
        var index = 0
        for (bean in mLackList) {
             builder.append(bean.itemid)
            if (index< (mLackList.size.minus(1))) {
                builder.append(":")
            }
            index++
        }
        var position = mCurrentBackpackPosition
        ReportManager.getInstance().commonReportFun(
            "QiangjiangAssembleLackItemsPanelClick", false, LiveInfo.mRoomId,
            mPlayerInfoBean?.nick,
            if (position != -1) mBackpackList[mCurrentBackpackPosition].backpackid else "-1",
            mLackList.size.toString(), builder.toString(), clickType.toString()
        );
    }

    /**
     * Clears the five slot icons and the chosen backpack and resets the index to -1, so the next
     * updateListSelectStatus(0) is not skipped by its early return.
     */
    fun clearSelectedStatus() {
        mGunsmithEquipIcon1?.isSelected = (false)
        mGunsmithEquipIcon2?.isSelected = (false)
        mGunsmithEquipIcon3?.isSelected = (false)
        mGunsmithEquipIcon4?.isSelected = (false)
        mGunsmithEquipIcon5?.isSelected = (false)
        if (mCurrentBackpackPosition != -1) {
            mBackpackList[mCurrentBackpackPosition].isSelected = (false)
            mBackpackListAdapter?.notifyDataSetChanged()
        }
        mCurrentBackpackPosition = -1
    }

    /**
     * Toggles the slot whose item layout matches the clicked view's tag and then rechecks the skin
     * warning; clicks from views with any other tag do nothing.
     */
    override fun onClick(v: View?) {
        var tag = v?.tag
        TMELog.e(TAG, "onCLick : " +  v?.tag)
        if (tag == mGunsmithEquipItem1 ) {
            mGunsmithEquipIcon1!!.isSelected =(!mGunsmithEquipIcon1!!.isSelected)
            checkSkinWarn()
        }else if (tag == mGunsmithEquipItem2) {
            mGunsmithEquipIcon2!!.isSelected =(!mGunsmithEquipIcon2!!.isSelected)
            checkSkinWarn()
        }else if (tag == mGunsmithEquipItem3) {
            mGunsmithEquipIcon3!!.isSelected =(!mGunsmithEquipIcon3!!.isSelected)
            checkSkinWarn()
        }else if (tag == mGunsmithEquipItem4) {
            mGunsmithEquipIcon4!!.isSelected =(!mGunsmithEquipIcon4!!.isSelected)
            checkSkinWarn()
        }else if (tag == mGunsmithEquipItem5) {
            mGunsmithEquipIcon5!!.isSelected =(!mGunsmithEquipIcon5!!.isSelected)
            checkSkinWarn()
        }
    }

    /**
     * Packs main, deputy and throwables selections in the same order as updateSkin and shows the
     * warning when any selected slot has a skin. Example: mSkinState 0b101 with only the deputy
     * weapon selected gives 0b010, and the AND is 0, so the warning hides. Adding the main weapon
     * gives 0b110, the AND is 4, and the warning shows.
     */
    private fun checkSkinWarn() {
        val list = mutableListOf<Boolean>()
        list.add(mGunsmithEquipIcon1!!.isSelected)
        list.add(mGunsmithEquipIcon2!!.isSelected)
        list.add(mGunsmithEquipIcon5!!.isSelected)

        var selectB = changeBooleanToBinary(list)
        TMELog.e(
            TAG,
            "checkSkinWarn mSkinState:${Integer.toBinaryString(mSkinState)},selectB:${
                Integer.toBinaryString(selectB)
            },and:${(mSkinState and selectB)}"
        )
        if ((mSkinState and selectB) > 0) {
            mEquipWarnTV?.visibility = View.VISIBLE
        } else {
            mEquipWarnTV?.visibility = View.GONE
        }
    }

    companion object {
        val TAG: String? = GunsmithEquipDialog::class.simpleName

        // Packs the flags into an int, the first flag ending up in the highest bit.
        fun changeBooleanToBinary(mutableList: MutableList<Boolean>): Int {
            // Worked through [true, false, true]: index 0 gives 1, index 1 shifts to 2 and adds 0,
            // and index 2 shifts to 4 and adds 1, giving 0b101 = 5. An empty list gives 0, and
            // beyond 32 flags the leading bits are shifted out of the Int.
            var switchB = 0
            mutableList.forEachIndexed{ index, b ->
                switchB = if(b) (switchB shl (if (index > 0) 1 else 0)) +1 else (switchB shl (if (index > 0) 1 else 0)) +0
            }
            TMELog.e(TAG, "changeBooleanToBinary mutableList:$mutableList->switchB:${Integer.toBinaryString(switchB)}")
            return  switchB
        }
    }
}
