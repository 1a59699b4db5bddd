/*
 * A pop-up panel that shows one player's loadout: main and deputy weapon with attachments, an
 * ultimate skill, up to three passive skills and two utility items, each with a rarity badge and
 * an icon loaded from a CDN URL. updateData stores the index bean in a companion field that every
 * instance shares, fills the host and guest team lists and picks the player flagged
 * is_default_show. updatePlayerData then pushes that player through the per-slot update methods.
 * Clicking a row in either list moves the selection and redraws the slots, and showing the panel,
 * changing player, opening the rules and copying each send a ReportManager event. The copy button
 * opens a GunsmithEquipDialog that takes this dialog as its click listener, so its
 * gunsmith_equip_* buttons are handled in onClick here.
 */
package com.tencent.tga.liveplugin.live.gunsmith.view

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tga.common.http.SuccessListener
import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.util.AnimationUtil
import com.tencent.tga.liveplugin.live.common.views.RedPotView
import com.tencent.tga.liveplugin.live.gunsmith.GunsmithTeamAdapter
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithAmmunitionBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithBackpackBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithGetBackpackResultBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithIndexBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithPlayerInfoBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithSkillBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithWeaponBean
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.lottery.view.ActivityRuleDialog
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.util.NetUtils
import com.tencent.tga.liveplugin.view.BasePopWindow
import com.tencent.tga.liveplugin.view.Stroke.StrokeTextView
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog

/**
 * The constructor inflates the layout, looks up every view and builds both team adapters from
 * whatever index bean the companion already holds, so real data appears only after updateData.
 * entranceIcon is the view hidden while the panel is open and shown again on close; when it is
 * null, icon handling does nothing.
 */
class GunsmithInfoDialog(anchor: View, entranceIcon: RedPotView?) : BasePopWindow(anchor, false, null), View.OnClickListener {

    private var mCloseButton: Button? = null
    private var mCopyButton: Button? = null
    private var mRuleTV: TextView? = null
    private var mVersionTV: TextView? = null
    private var mMainWeaponLayout: RelativeLayout? = null
    private var mSubWeaponLayout: RelativeLayout? = null
    private var mUltimateSkillLayout: RelativeLayout? = null
    private var mPassiveSkill1Layout: RelativeLayout? = null
    private var mPassiveSkill2Layout: RelativeLayout? = null
    private var mPassiveSkill3Layout: RelativeLayout? = null

    private var mUltimateSkill: TextView? = null
    private var mPassiveSkill: TextView? = null
    private var mUtility: TextView? = null

    private var mMainWeaponRarityIV: ImageView? = null
    private var mMainWeaponTitleTV: StrokeTextView? = null
    private var mMainWeaponNameTV: TextView? = null
    private var mMainWeaponIconIV: ImageView? = null
    private var mMainWeaponSourceTV: TextView? = null

    private var mSubWeaponRarityIV: ImageView? = null
    private var mSubWeaponTitleTV: StrokeTextView? = null
    private var mSubWeaponNameTV: TextView? = null
    private var mSubWeaponIconIV: ImageView? = null
    private var mSubWeaponSourceTV: TextView? = null

    private var mUltimateSkillEmptyViewIV: ImageView? = null
    private var mUltimateSkillRarityIV: ImageView? = null
    private var mUltimateSkillTitleTV: TextView? = null
    private var mUltimateSkillIconIV: ImageView? = null

    private var mPassiveSkill1EmptyView: ImageView? = null
    private var mPassiveSkill1RarityIV: ImageView? = null
    private var mPassiveSkill1TitleTV: TextView? = null
    private var mPassiveSkill1IconIV: ImageView? = null

    private var mPassiveSkill2EmptyView: ImageView? = null
    private var mPassiveSkill2RarityIV: ImageView? = null
    private var mPassiveSkill2TitleTV: TextView? = null
    private var mPassiveSkill2IconIV: ImageView? = null

    private var mPassiveSkill3EmptyView: ImageView? = null
    private var mPassiveSkill3RarityIV: ImageView? = null
    private var mPassiveSkill3TitleTV: TextView? = null
    private var mPassiveSkill3IconIV: ImageView? = null

    private var mUtility1Layout: RelativeLayout? = null
    private var mUtility1EmptyViewIV: ImageView? = null
    private var mUtility1RarityIV: ImageView? = null
    private var mUtility1TitleTV: TextView? = null
    private var mUtility1IconIV: ImageView? = null

    private var mUtility2Layout: RelativeLayout? = null
    private var mUtility2EmptyViewIV: ImageView? = null
    private var mUtility2RarityIV: ImageView? = null
    private var mUtility2TitleTV: TextView? = null
    private var mUtility2IconIV: ImageView? = null

    private var mHostTeamLogo: ImageView? = null
    private var mHostTeamName: TextView? = null
    private var mHostTeamListView: ListView? = null
    private var mHostTeamAdapter: GunsmithTeamAdapter? = null

    private var mGuestTeamLogo: ImageView? = null
    private var mGuestTeamName: TextView? = null
    private var mGuestTeamListView: ListView? = null
    private var mGuestTeamAdapter: GunsmithTeamAdapter? = null

    private var mGunsmithInfoMainWeaponAttachments: GunsmithWeaponListView? = null
    private var mGunsmithInfoSubWeaponAttachments: GunsmithWeaponListView? = null

    /**
     * Created on the first copy click and reused after that, with this dialog registered as its
     * click listener.
     */
    private var mGunsmithEquipDialog: GunsmithEquipDialog? = null

    /**
     * Together with mCurrentSelectPos this names the displayed player: which team list and which
     * row in it. updatePlayerData, updateData and clearSelectedStatus write them; show and the
     * copy click read them.
     */
    private var mCurrentIsHost: Boolean = false
    /**
     * Row index into the chosen team's player_list; it is not range-checked here, and readers
     * check it against the list size themselves.
     */
    private var mCurrentSelectPos: Int = 0

    private var mEntranceIcon: RedPotView? = null
    /**
     * Filled asynchronously by requestBackpackCount and stays null until the first parsed response
     * arrives; it is handed to the equip dialog as it stands at click time.
     */
    private var mBackpackList: List<GunsmithBackpackBean>? = null

    /**
     * Starts on the host side, the same side clearSelectedStatus returns to.
     */
    init {
        mEntranceIcon = entranceIcon
        mCurrentIsHost = true
        // setLayout has to come first, because every root.findViewById below depends on the
        // inflated layout.
        setLayout(R.layout.tga_dialog_gunsmith_info)
        mCloseButton = root.findViewById(R.id.gunsmith_dialog_close_btn)
        mCloseButton?.setOnClickListener(this)
        mCopyButton = root.findViewById(R.id.gunsmith_copy_btn)
        mCopyButton?.setOnClickListener(this)
        // The copy button and its caption are shown or hidden together, only by the
        // qiangjiang_fit_switch flag, and this is decided once at construction.
        if (GlobalConfig.getBoolean("qiangjiang_fit_switch")) {
            val text: TextView = root.findViewById(R.id.gunsmith_copy_text)
            text.visibility = View.VISIBLE
            mCopyButton?.visibility = View.VISIBLE
        } else {
            val text: TextView = root.findViewById(R.id.gunsmith_copy_text)
            text.visibility = View.GONE
            mCopyButton?.visibility = View.GONE
        }
        mRuleTV = root.findViewById(R.id.gunsmith_rule)
        mRuleTV?.setOnClickListener(this)
        mVersionTV = root?.findViewById(R.id.gunsmith_version)
        mUltimateSkill = root?.findViewById(R.id.tv_ultimate_skill)
        mPassiveSkill = root?.findViewById(R.id.tv_passive_skill)
        mUtility = root?.findViewById(R.id.tv_utility)

        mHostTeamLogo = root.findViewById(R.id.gunsmith_info_host_team_icon)
        mHostTeamListView = root.findViewById(R.id.gunsmith_info_host_list)
        // mGunsmithIndexBean is the companion value, so it holds data from the last updateData on
        // any instance, or null before the first. updateData later passes fresh team info to these
        // same adapters.
        mHostTeamAdapter = GunsmithTeamAdapter(mContext, mGunsmithIndexBean?.host_team_info, true)
        mHostTeamListView?.adapter = mHostTeamAdapter

        mGuestTeamLogo = root.findViewById(R.id.gunsmith_info_guest_team_icon)
        mGuestTeamListView = root.findViewById(R.id.gunsmith_info_guest_list)
        // The false flag, against true for the host adapter, is the only difference between the
        // two adapters.
        mGuestTeamAdapter = GunsmithTeamAdapter(mContext, mGunsmithIndexBean?.guest_team_info, false)
        mGuestTeamListView?.adapter = mGuestTeamAdapter

        // initPlayerWeaponAndSkill must run before initFonts, because initFonts sets typefaces on
        // the slot views it looks up; initListener must run after the list views are found above.
        initPlayerWeaponAndSkill()
        initListener()
        initFonts()
    }

    /**
     * Fetches the backpack list used by the equip dialog. Only a success listener is attached
     * here, so a response that fails to parse leaves mBackpackList holding its earlier value.
     */
    private fun requestBackpackCount() {
        TMELog.d(TAG, "requestBackpackCount")
        HttpRepos.getCodmWeaponBackpack()
            .success(SuccessListener { data ->
                val bean = GunsmithGetBackpackResultBean.fromJson(data) ?: return@SuccessListener
                mBackpackList = bean.backpack_list
            })
            .post()
    }

    /**
     * Each slot container holds the same child ids, so every child is looked up inside its own
     * container. A lookup from root would return the first match in the whole tree, so separate
     * slots would end up sharing the same views.
     */
    private fun initPlayerWeaponAndSkill() {
        mMainWeaponLayout = root.findViewById(R.id.gunsmith_info_main_weapon)
        mMainWeaponRarityIV = mMainWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_rarity)
        mMainWeaponTitleTV = mMainWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_title)
        mMainWeaponNameTV = mMainWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_name)
        mMainWeaponIconIV = mMainWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_icon)
        mMainWeaponSourceTV = mMainWeaponLayout?.findViewById(R.id.gunsmith_source_name)
        mGunsmithInfoMainWeaponAttachments = mMainWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_attachments)

        mSubWeaponLayout = root.findViewById(R.id.gunsmith_info_sub_weapon)
        mSubWeaponRarityIV = mSubWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_rarity)
        mSubWeaponTitleTV = mSubWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_title)
        mSubWeaponNameTV = mSubWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_name)
        mSubWeaponIconIV = mSubWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_icon)
        mSubWeaponSourceTV = mSubWeaponLayout?.findViewById(R.id.gunsmith_source_name)
        mGunsmithInfoSubWeaponAttachments = mSubWeaponLayout?.findViewById(R.id.gunsmith_info_weapon_attachments)

        mUltimateSkillLayout = root.findViewById(R.id.gunsmith_info_ultimate_skill)
        mUltimateSkillEmptyViewIV = mUltimateSkillLayout?.findViewById(R.id.empty_view)
        mUltimateSkillRarityIV = mUltimateSkillLayout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mUltimateSkillIconIV = mUltimateSkillLayout?.findViewById(R.id.gunsmith_info_skill_icon)
        mUltimateSkillTitleTV = mUltimateSkillLayout?.findViewById(R.id.gunsmith_info_skill_title)

        mPassiveSkill1Layout = root.findViewById(R.id.gunsmith_info_passive_skill_sub_1)
        mPassiveSkill1EmptyView = mPassiveSkill1Layout?.findViewById(R.id.empty_view)
        mPassiveSkill1RarityIV = mPassiveSkill1Layout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mPassiveSkill1IconIV = mPassiveSkill1Layout?.findViewById(R.id.gunsmith_info_skill_icon)
        mPassiveSkill1TitleTV = mPassiveSkill1Layout?.findViewById(R.id.gunsmith_info_skill_title)

        mPassiveSkill2Layout = root.findViewById(R.id.gunsmith_info_passive_skill_sub_2)
        mPassiveSkill2EmptyView = mPassiveSkill2Layout?.findViewById(R.id.empty_view)
        mPassiveSkill2RarityIV = mPassiveSkill2Layout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mPassiveSkill2IconIV = mPassiveSkill2Layout?.findViewById(R.id.gunsmith_info_skill_icon)
        mPassiveSkill2TitleTV = mPassiveSkill2Layout?.findViewById(R.id.gunsmith_info_skill_title)

        mPassiveSkill3Layout = root.findViewById(R.id.gunsmith_info_passive_skill_sub_3)
        mPassiveSkill3EmptyView = mPassiveSkill3Layout?.findViewById(R.id.empty_view)
        mPassiveSkill3RarityIV = mPassiveSkill3Layout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mPassiveSkill3IconIV = mPassiveSkill3Layout?.findViewById(R.id.gunsmith_info_skill_icon)
        mPassiveSkill3TitleTV = mPassiveSkill3Layout?.findViewById(R.id.gunsmith_info_skill_title)

        mUtility1Layout = root.findViewById(R.id.gunsmith_info_utility_sub_1)
        mUtility1EmptyViewIV = mUtility1Layout?.findViewById(R.id.empty_view)
        mUtility1RarityIV = mUtility1Layout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mUtility1IconIV = mUtility1Layout?.findViewById(R.id.gunsmith_info_skill_icon)
        mUtility1TitleTV = mUtility1Layout?.findViewById(R.id.gunsmith_info_skill_title)

        mUtility2Layout = root.findViewById(R.id.gunsmith_info_utility_sub_2)
        mUtility2EmptyViewIV = mUtility2Layout?.findViewById(R.id.empty_view)
        mUtility2RarityIV = mUtility2Layout?.findViewById(R.id.gunsmith_info_skill_rarity)
        mUtility2IconIV = mUtility2Layout?.findViewById(R.id.gunsmith_info_skill_icon)
        mUtility2TitleTV = mUtility2Layout?.findViewById(R.id.gunsmith_info_skill_title)
    }

    /**
     * Both handlers follow one pattern: highlight the clicked row, clear the other list with -1 so
     * only one list shows a selection, redraw the slots, then report the change.
     */
    private fun initListener() {
        mHostTeamListView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                TMELog.d(TAG,"mHostTeamListView onItemCLick : $position")
                mHostTeamAdapter?.setCurrentPosition(position)
                mHostTeamAdapter?.notifyDataSetChanged()
                mGuestTeamAdapter?.setCurrentPosition(-1)
                mGuestTeamAdapter?.notifyDataSetChanged()
                // updatePlayerData sets mCurrentSelectPos to position and mCurrentIsHost to true
                // before anything else, which the next line relies on.
                updatePlayerData(position, true)

                // mCurrentSelectPos now equals the clicked position, so this reads the clicked
                // player from the host list.
                mSelectPlayer = mGunsmithIndexBean?.host_team_info?.player_list?.get(mCurrentSelectPos)
                // The event carries room id, nickname, SHOWTYPE_CHANGE_PLAYER and the pipe-joined
                // loadout string; buildPanelShowReportParams reads the mSelectPlayer set just
                // above.
                ReportManager.getInstance().commonReportFun("QiangjiangPanelShow", false, *arrayOf(LiveInfo.mRoomId, mSelectPlayer?.nick, SHOWTYPE_CHANGE_PLAYER.toString(), buildPanelShowReportParams()))
            }
        mGuestTeamListView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                TMELog.d(TAG,"mGuestTeamListView onItemCLick : $position")
                mGuestTeamAdapter?.setCurrentPosition(position)
                mGuestTeamAdapter?.notifyDataSetChanged()
                mHostTeamAdapter?.setCurrentPosition(-1)
                mHostTeamAdapter?.notifyDataSetChanged()
                // false marks the guest side, so later reads of mCurrentIsHost go to
                // guest_team_info.
                updatePlayerData(position, false)

                mSelectPlayer = mGunsmithIndexBean?.guest_team_info?.player_list?.get(mCurrentSelectPos)
                ReportManager.getInstance().commonReportFun("QiangjiangPanelShow", false, *arrayOf(LiveInfo.mRoomId, mSelectPlayer?.nick, SHOWTYPE_CHANGE_PLAYER.toString(), buildPanelShowReportParams()))
            }
    }

    /**
     * Joins mSelectPlayer's loadout into one pipe-separated string: main weapon id, its part ids
     * joined by ":", the part count, then the same three for the deputy weapon, the ultimate skill
     * id, passive skill ids, utility item ids, and a final source flag. For example, main weapon
     * W1 with parts P1 and P2 and no other fields gives "W1|P1:P2|2|". With no selected player the
     * result is "".
     */
    private fun buildPanelShowReportParams(): String {
        try {
            val sb = StringBuilder()
            mSelectPlayer?.apply {
                this.main_weapon?.run {
                    sb.append(this.weaponid)
                    sb.append("|")
                    if (this.parts_list != null) {
                        this.parts_list?.forEachIndexed { index, gunsmithAttachMentBean ->
                            sb.append(gunsmithAttachMentBean.partsid)
                            // The separator goes between items only; with three parts, indices 0
                            // and 1 get a ":" and index 2 does not, giving "a:b:c".
                            if (index < (this.parts_list?.size?:0) - 1) {
                                sb.append(":")
                            }
                        }
                    }
                    sb.append("|")
                    // When parts_list is null, its Int? size is appended through the Any? overload
                    // as the text "null", so the segment reads "W1||null|".
                    sb.append(this.parts_list?.size)
                    sb.append("|")
                }
                deputy_weapon?.run {
                    sb.append(this.weaponid)
                    sb.append("|")
                    if (this.parts_list != null) {
                        this.parts_list?.forEachIndexed { index, gunsmithAttachMentBean ->
                            sb.append(gunsmithAttachMentBean.partsid)
                            if (index < (this.parts_list?.size?:0) - 1) {
                                sb.append(":")
                            }
                        }
                    }
                    sb.append("|")
                    sb.append(this.parts_list?.size)
                    sb.append("|")
                }
                ultimate_skill?.run {
                    sb.append(this.skillid)
                    sb.append("|")
                }
                // A null passive list skips the whole segment, separator included, so later fields
                // shift left; an empty list still adds a lone "|".
                if (this.passive_skill_list != null) {
                    this.passive_skill_list?.forEachIndexed { index, gunsmithSkillBean ->
                        sb.append(gunsmithSkillBean.skillid)
                        if (index < (this.passive_skill_list?.size?:0) - 1) {
                            sb.append(":")
                        }
                    }
                    sb.append("|")
                }
                if (this.ammunition_list != null) {
                    this.ammunition_list?.forEachIndexed { index, ammunitionBean ->
                        sb.append(ammunitionBean.itemid)
                        if (index < (this.ammunition_list?.size?:0) - 1) {
                            sb.append(":")
                        }
                    }
                    sb.append("|")
                }
                // Appends 1 if either weapon has a non-blank source_name and 0 otherwise. It is
                // written only when both weapons exist, and no "|" follows it.
                if (this.main_weapon != null && this.deputy_weapon != null) {
                    sb.append(if (!this.main_weapon!!.source_name.isNullOrBlank() || !this.deputy_weapon!!.source_name.isNullOrBlank()) 1 else 0)
                }
            }
            return sb.toString()
        } catch (e: Throwable){
            TMELog.e(TAG, e.localizedMessage)
        }
        return ""
    }

    /**
     * Applies the bold and regular fonts only if LiveInfo has loaded them; otherwise the layout's
     * fonts stay. The weapon titles are StrokeTextViews, so they get the bold font for both fill
     * and stroke.
     */
    private fun initFonts() {
        if (LiveInfo.mFontBold != null) {
            root?.findViewById<TextView>(R.id.tga_gunsmith_info_title)?.setTypeface(LiveInfo.mFontBold)
            mMainWeaponNameTV?.setTypeface(LiveInfo.mFontBold)
            mSubWeaponNameTV?.setTypeface(LiveInfo.mFontBold)
            mHostTeamName?.setTypeface(LiveInfo.mFontBold)
            mGuestTeamName?.setTypeface(LiveInfo.mFontBold)
            mUltimateSkill?.setTypeface(LiveInfo.mFontBold)
            mPassiveSkill?.setTypeface(LiveInfo.mFontBold)
            mUtility?.setTypeface(LiveInfo.mFontBold)
            mMainWeaponTitleTV?.setStrokeTypeface(LiveInfo.mFontBold, LiveInfo.mFontBold)
            mSubWeaponTitleTV?.setStrokeTypeface(LiveInfo.mFontBold, LiveInfo.mFontBold)
        }
        if (LiveInfo.mFont != null) {
            mRuleTV?.setTypeface(LiveInfo.mFont)
            mVersionTV?.setTypeface(LiveInfo.mFont)
            mMainWeaponSourceTV?.setTypeface(LiveInfo.mFont)
            mSubWeaponSourceTV?.setTypeface(LiveInfo.mFont)
        }
    }

    /**
     * Call this before show for real content. Both team adapters are refreshed, the default player
     * is chosen, and the slots are redrawn. The backpack request is fired on every call.
     */
    fun updateData(data: GunsmithIndexBean) {
        TMELog.d(TAG, "updateData")
        // The companion field is shared by every instance, so this also changes what any other
        // GunsmithInfoDialog reads.
        mGunsmithIndexBean = data
        // teamid is passed only when it is non-null; otherwise the old logo and name are kept.
        data.host_team_info?.teamid?.run {
            updateTeamLogoAndName(mHostTeamLogo, mHostTeamName, this)
        }
        data.guest_team_info?.teamid?.run {
            updateTeamLogoAndName(mGuestTeamLogo, mGuestTeamName, this)
        }

        requestBackpackCount()

        mVersionTV?.text = data.version

        // Picks the first host player with is_default_show == 1. If none is flagged on either
        // side, mCurrentSelectPos and mCurrentIsHost keep their previous values.
        mHostTeamAdapter?.let { adapter ->
            data.host_team_info?.player_list?.let { playerList ->
                for ((index, gunsmithPlayerInfoBean) in playerList.withIndex()) {
                    if (gunsmithPlayerInfoBean.is_default_show == 1) {
                        mCurrentSelectPos = index
                        mCurrentIsHost = true
                        TMELog.d(TAG, "init host : $mCurrentSelectPos")
                        break
                    }
                }
            }
            data.host_team_info?.run {
                adapter.updateData(this)
            }
            adapter.notifyDataSetChanged()
        }

        // The guest scan runs after the host scan, so a flagged guest wins. For example, host
        // index 2 and guest index 1 both flagged end with the guest side selected at position 1.
        mGuestTeamAdapter?.let { adapter ->
            data.guest_team_info?.player_list?.let { playerList ->
                for ((index, gunsmithPlayerInfoBean) in playerList.withIndex()) {
                    if (gunsmithPlayerInfoBean.is_default_show == 1) {
                        mCurrentSelectPos = index
                        mCurrentIsHost = false
                        TMELog.d(TAG, "init guest : $mCurrentSelectPos")
                        break
                    }
                }
            }
            data.guest_team_info?.run {
                adapter.updateData(this)
            }
            adapter.notifyDataSetChanged()
        }

        // Only the chosen side's adapter gets the highlight here; the other adapter's position is
        // left as it was.
        if (mCurrentIsHost) {
            mHostTeamAdapter?.setCurrentPosition(mCurrentSelectPos)
        } else {
            mGuestTeamAdapter?.setCurrentPosition(mCurrentSelectPos)
        }
        updatePlayerData(mCurrentSelectPos, mCurrentIsHost)
    }

    /**
     * teamid does double duty: it builds the team logo URL, and it is shown as the team name text.
     * A missing logo falls back to tga_gunsmith_team_default.
     */
    private fun updateTeamLogoAndName(teamLogo: ImageView?, teamName: TextView?, teamid: String) {
        teamLogo?.run {
            ImageLoaderUitl.loadImage(
                getImageIconUrl(teamid, ICON_TYPE_TEAM),
                teamLogo, false, teamLogo, R.drawable.tga_gunsmith_team_default
            )
        }
        teamName?.text = teamid
    }

    /**
     * Stores the selection, then redraws every slot from the chosen team's player list. An empty
     * list or an out-of-range position returns early and leaves the previous player's slots on
     * screen.
     */
    private fun updatePlayerData(currentSelectPos: Int, currentIsHost: Boolean) {
        TMELog.e(TAG, "updatePlayerData : $currentSelectPos, $currentIsHost")
        mCurrentSelectPos = currentSelectPos
        mCurrentIsHost = currentIsHost

        val playerList = if (currentIsHost) {
            mGunsmithIndexBean?.host_team_info?.player_list
        } else {
            mGunsmithIndexBean?.guest_team_info?.player_list
        }
        // A null list passes both checks, so the slot updaters run with a null list and every slot
        // receives null data.
        if (playerList != null && playerList.isEmpty()) {
            TMELog.e(TAG, "playerList is empty !!")
            return
        } else if (playerList != null && playerList.size <= currentSelectPos) {
            TMELog.e(TAG, "playerList size is ${playerList.size}, but position is : $currentSelectPos")
            return
        }

        // Each updater reads playerList[currentSelectPos] itself. The bounds check above is what
        // keeps those get calls in range.
        updateMainWeaponData(playerList, currentSelectPos)
        updateSubWeaponData(playerList, currentSelectPos)
        updateUltimateData(playerList, currentSelectPos)
        updatePassiveData(playerList, currentSelectPos)
        updateUlilityData(playerList, currentSelectPos)
    }

    /**
     * Fills the two utility slots. Any count other than 1 or 2, including 0 or a null list, fills
     * the slots from the first two items, and a slot without an item is emptied. With one item,
     * slot 2 is emptied.
     */
    private fun updateUlilityData(
        playerList: List<GunsmithPlayerInfoBean>?,
        currentSelectPos: Int
    ) {
        val ammunition_list = playerList?.get(currentSelectPos)?.ammunition_list
        when(ammunition_list?.size ?: 0) {
            1 -> {
                updateUtilityItem(
                    mUtility1RarityIV,
                    mUtility1TitleTV,
                    mUtility1IconIV,
                    ammunition_list?.get(0),
                    mUtility1EmptyViewIV, defaultWeaponId)
                updateUtilityItem(mUtility2RarityIV,
                    mUtility2TitleTV,
                    mUtility2IconIV,
                    null,
                    mUtility2EmptyViewIV, defaultWeaponId)
            }
            2 -> {
                updateUtilityItem(
                    mUtility1RarityIV,
                    mUtility1TitleTV,
                    mUtility1IconIV,
                    ammunition_list?.get(0),
                    mUtility1EmptyViewIV, defaultWeaponId)
                updateUtilityItem(mUtility2RarityIV,
                    mUtility2TitleTV,
                    mUtility2IconIV,
                    ammunition_list?.get(1),
                    mUtility2EmptyViewIV, defaultWeaponId)
            }
            else -> {
                updateUtilityItem(
                    mUtility1RarityIV,
                    mUtility1TitleTV,
                    mUtility1IconIV,
                    ammunition_list?.getOrNull(0),
                    mUtility1EmptyViewIV, defaultWeaponId)
                updateUtilityItem(mUtility2RarityIV,
                    mUtility2TitleTV,
                    mUtility2IconIV,
                    ammunition_list?.getOrNull(1),
                    mUtility2EmptyViewIV, defaultWeaponId)
            }
        }
    }

    /**
     * Fills up to three passive skill slots. Sizes outside 1..3, and a null list, fill the slots
     * from the first three skills, if any. Slots beyond the list size are emptied.
     */
    private fun updatePassiveData(playerList: List<GunsmithPlayerInfoBean>?, currentSelectPos: Int) {
        val passive_skill_list = playerList?.get(currentSelectPos)?.passive_skill_list
        when(passive_skill_list?.size) {
            1 -> {
                updateSkillItem(mPassiveSkill1RarityIV,
                    mPassiveSkill1TitleTV,
                    mPassiveSkill1IconIV,
                    passive_skill_list?.get(0),
                    mPassiveSkill1EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill2RarityIV,
                    mPassiveSkill2TitleTV,
                    mPassiveSkill2IconIV,
                    null,
                    mPassiveSkill2EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill3RarityIV,
                    mPassiveSkill3TitleTV,
                    mPassiveSkill3IconIV,
                    null,
                    mPassiveSkill3EmptyView, defaultWeaponId)
            }
            2 -> {
                updateSkillItem(mPassiveSkill1RarityIV,
                    mPassiveSkill1TitleTV,
                    mPassiveSkill1IconIV,
                    passive_skill_list?.get(0),
                    mPassiveSkill1EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill2RarityIV,
                    mPassiveSkill2TitleTV,
                    mPassiveSkill2IconIV,
                    passive_skill_list?.get(1),
                    mPassiveSkill2EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill3RarityIV,
                    mPassiveSkill3TitleTV,
                    mPassiveSkill3IconIV,
                    null,
                    mPassiveSkill3EmptyView, defaultWeaponId)
            }
            3 -> {
                updateSkillItem(mPassiveSkill1RarityIV,
                    mPassiveSkill1TitleTV,
                    mPassiveSkill1IconIV,
                    passive_skill_list?.get(0),
                    mPassiveSkill1EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill2RarityIV,
                    mPassiveSkill2TitleTV,
                    mPassiveSkill2IconIV,
                    passive_skill_list?.get(1),
                    mPassiveSkill2EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill3RarityIV,
                    mPassiveSkill3TitleTV,
                    mPassiveSkill3IconIV,
                    passive_skill_list?.get(2),
                    mPassiveSkill3EmptyView, defaultWeaponId)
            }
            else -> {
                updateSkillItem(mPassiveSkill1RarityIV,
                    mPassiveSkill1TitleTV,
                    mPassiveSkill1IconIV,
                    passive_skill_list?.getOrNull(0),
                    mPassiveSkill1EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill2RarityIV,
                    mPassiveSkill2TitleTV,
                    mPassiveSkill2IconIV,
                    passive_skill_list?.getOrNull(1),
                    mPassiveSkill2EmptyView, defaultWeaponId)
                updateSkillItem(mPassiveSkill3RarityIV,
                    mPassiveSkill3TitleTV,
                    mPassiveSkill3IconIV,
                    passive_skill_list?.getOrNull(2),
                    mPassiveSkill3EmptyView, defaultWeaponId)
            }
        }
    }

    /**
     * Created on the first rule click and reused for every later one.
     */
    var mRuleDialog :ActivityRuleDialog? = null

    /**
     * Shows the ultimate skill's name, a rarity badge and an icon. The badge appears only when
     * skillid is non-empty and quality is 1 to 6.
     */
    private fun updateUltimateData(
        playerList: List<GunsmithPlayerInfoBean>?,
        currentSelectPos: Int
    ) {
        val bean = playerList?.get(currentSelectPos)?.ultimate_skill
        val rarityResId = getRarityResId(bean?.quality)
        if (!TextUtils.isEmpty(playerList?.get(currentSelectPos)?.ultimate_skill?.skillid)
            && rarityResId != 0) {
            mUltimateSkillRarityIV?.setImageResource(rarityResId)
            mUltimateSkillRarityIV?.visibility = View.VISIBLE
        } else {
            mUltimateSkillRarityIV?.visibility = View.GONE
        }
        mUltimateSkillTitleTV?.text = playerList?.get(currentSelectPos)?.ultimate_skill?.name
        // An empty skillid gives an empty URL from getImageIconUrl. The empty view and
        // defaultWeaponId are passed to the loader along with it.
        ImageLoaderUitl.loadImage(
            getImageIconUrl(playerList?.get(currentSelectPos)?.ultimate_skill?.skillid, ICON_TYPE_WEAPON),
            mUltimateSkillIconIV, false,
            mUltimateSkillEmptyViewIV,
            defaultWeaponId)
    }

    /**
     * Fills the main weapon card: title from getWeaponName, coloured by getWeaponTitleColor, a
     * fixed label, an optional pick-up source line, rarity, icon and the attachment list.
     */
    private fun updateMainWeaponData(playerList: List<GunsmithPlayerInfoBean>?, currentSelectPos: Int) {
        if (mMainWeaponTitleTV != null) {
            mMainWeaponTitleTV?.text = getWeaponName(playerList?.get(currentSelectPos)?.main_weapon)
        }
        if (mMainWeaponTitleTV != null) {
            mMainWeaponTitleTV?.setTextColor(mContext.resources.getColor(getWeaponTitleColor(playerList?.get(currentSelectPos)?.main_weapon)))
        }
        // A fixed label: "主武器", main weapon.
        mMainWeaponNameTV?.text = "主武器"
        val sourceName = playerList?.get(currentSelectPos)?.main_weapon?.source_name
        // A null source_name leaves the source line's visibility as it was. Only a blank one hides
        // it, so a previous player's line can remain visible.
        if (sourceName != null) {
            if (!sourceName.isBlank()) {
                mMainWeaponSourceTV?.visibility = View.VISIBLE
                val sb = SpannableStringBuilder()
                sb.append("捡拾自").append(sourceName)
                // The span starts at index 3 because the fixed prefix "捡拾自" is three chars long,
                // so only the source name gets the colour.
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#FFED57")), 3, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mMainWeaponSourceTV?.text = sb
            } else {
                mMainWeaponSourceTV?.visibility = View.GONE
            }
        }
        // Prefers skinid over weaponid, so a skinned weapon shows its skin icon. The chosen id
        // also decides whether the rarity badge may appear.
        var iconUrl = if (!TextUtils.isEmpty(playerList?.get(currentSelectPos)?.main_weapon?.skinid)) {
            playerList?.get(currentSelectPos)?.main_weapon?.skinid
        } else {
            playerList?.get(currentSelectPos)?.main_weapon?.weaponid
        }

        val rarityResId = getRarityResId(playerList?.get(currentSelectPos)?.main_weapon?.quality)
        // The badge needs both a non-empty icon id and quality in 1..6, because getRarityResId
        // returns 0 for anything else.
        if (!TextUtils.isEmpty(iconUrl) && rarityResId != 0) {
            mMainWeaponRarityIV?.setImageResource(rarityResId)
            mMainWeaponRarityIV?.visibility = View.VISIBLE
        } else {
            mMainWeaponRarityIV?.visibility = View.GONE
        }

        // The same variable now holds the full URL; for an empty id, getImageIconUrl returns "".
        iconUrl = getImageIconUrl(iconUrl, ICON_TYPE_WEAPON)
        ImageLoaderUitl.loadImage(iconUrl, mMainWeaponIconIV, false, mMainWeaponIconIV, defaultWeaponId)
        val attachments = playerList?.get(currentSelectPos)?.main_weapon?.parts_list
        // A null parts list empties the attachments, as an empty one does.
        mGunsmithInfoMainWeaponAttachments?.addList(attachments.orEmpty())
    }

    /**
     * Uses the skin colour only when both skinid and skin_name are non-empty; otherwise the title
     * is white.
     */
    private fun getWeaponTitleColor(mainWeapon: GunsmithWeaponBean?): Int {
        return if (!TextUtils.isEmpty(mainWeapon?.skinid) && !TextUtils.isEmpty(mainWeapon?.skin_name)) {
            R.color.tga_gunsmith_skin_text_color
        } else {
            R.color.tga_white
        }
    }

    /**
     * Works just like updateMainWeaponData, but reads deputy_weapon and writes the sub weapon
     * views.
     */
    private fun updateSubWeaponData(playerList: List<GunsmithPlayerInfoBean>?, currentSelectPos: Int) {
        if (mSubWeaponTitleTV != null) {
            mSubWeaponTitleTV?.text = getWeaponName(playerList?.get(currentSelectPos)?.deputy_weapon)
        }
        if (mSubWeaponTitleTV != null) {
            mSubWeaponTitleTV?.setTextColor(mContext.resources.getColor(getWeaponTitleColor(playerList?.get(currentSelectPos)?.deputy_weapon)))
        }
        // A fixed label: "副武器", deputy weapon.
        mSubWeaponNameTV?.text = "副武器"
        val sourceName = playerList?.get(currentSelectPos)?.deputy_weapon?.source_name
        if (sourceName != null) {
            if (!sourceName.isBlank()) {
                mSubWeaponSourceTV?.visibility = View.VISIBLE
                val sb = SpannableStringBuilder()
                sb.append("捡拾自").append(sourceName)
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#FFED57")), 3, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mSubWeaponSourceTV?.text = sb
            } else {
                mSubWeaponSourceTV?.visibility = View.GONE
            }
        }
        var iconUrl = if (!TextUtils.isEmpty(playerList?.get(currentSelectPos)?.deputy_weapon?.skinid)) {
            playerList?.get(currentSelectPos)?.deputy_weapon?.skinid
        } else {
            playerList?.get(currentSelectPos)?.deputy_weapon?.weaponid
        }

        val rarityResId = getRarityResId(playerList?.get(currentSelectPos)?.deputy_weapon?.quality)
        if (!TextUtils.isEmpty(iconUrl) && rarityResId != 0) {
            mSubWeaponRarityIV?.setImageResource(rarityResId)
            mSubWeaponRarityIV?.visibility = View.VISIBLE
        } else {
            mSubWeaponRarityIV?.visibility = View.GONE
        }

        iconUrl = getImageIconUrl(iconUrl, ICON_TYPE_WEAPON)
        ImageLoaderUitl.loadImage(iconUrl, mSubWeaponIconIV, false, mSubWeaponIconIV, defaultWeaponId)
        val attachments = playerList?.get(currentSelectPos)?.deputy_weapon?.parts_list
        // A null parts list is sent as empty, just as for the main weapon.
        mGunsmithInfoSubWeaponAttachments?.addList(attachments.orEmpty())
    }

    /**
     * Fills one skill slot. The badge is shown when the skill has a non-empty id and a known
     * quality, and hidden otherwise. A null skillBean blanks the title and leaves the badge
     * hidden.
     */
    private fun updateSkillItem(senderIV: ImageView?, senderTV: TextView?, iconIV: ImageView?,
                                skillBean: GunsmithSkillBean?, emptyViewIV: ImageView?, defaultWeaponId: Int
    ) {
        val iconUrl = skillBean?.skillid
        val rarityResId = getRarityResId(skillBean?.quality)
        if (!TextUtils.isEmpty(iconUrl) && rarityResId != 0) {
            senderIV?.setImageResource(rarityResId)
            senderIV?.visibility = View.VISIBLE
        } else {
            senderIV?.visibility = View.GONE
        }
        senderTV?.text = skillBean?.name
        // Clears the previous player's image before the new load starts, so a slot left empty does
        // not keep an old icon.
        iconIV?.setImageDrawable(null)
        ImageLoaderUitl.loadImage(getImageIconUrl(skillBean?.skillid, ICON_TYPE_WEAPON), iconIV, false,
            emptyViewIV, defaultWeaponId)
    }


    /**
     * The same steps as updateSkillItem, keyed on an ammunition bean's itemid instead of a
     * skillid. The icon is still built with ICON_TYPE_WEAPON.
     */
    private fun updateUtilityItem(senderIV: ImageView?, senderTV: TextView?, iconIV: ImageView?,
                                skillBean: GunsmithAmmunitionBean?, emptyViewIV: ImageView?, defaultWeaponId: Int
    ) {
        val iconUrl = skillBean?.itemid
        val rarityResId = getRarityResId(skillBean?.quality)
        if (!TextUtils.isEmpty(iconUrl) && rarityResId != 0) {
            senderIV?.setImageResource(rarityResId)
            senderIV?.visibility = View.VISIBLE
        } else {
            senderIV?.visibility = View.GONE
        }
        senderTV?.text = skillBean?.name
        iconIV?.setImageDrawable(null)
        ImageLoaderUitl.loadImage(getImageIconUrl(skillBean?.itemid, ICON_TYPE_WEAPON), iconIV, false,
            emptyViewIV, defaultWeaponId)
    }

    /**
     * Returns skin_name when it is non-empty, otherwise name, which may be null.
     */
    private fun getWeaponName(weaponBean: GunsmithWeaponBean?): CharSequence? {
        return if (!TextUtils.isEmpty(weaponBean?.skin_name)) {
            weaponBean?.skin_name
        } else {
            weaponBean?.name
        }
    }

    /**
     * The player used in reports and handed to the equip dialog. show, the row clicks and the copy
     * click each set it just before use.
     */
    private var mSelectPlayer: GunsmithPlayerInfoBean? = null

    /**
     * Reuses a single rule dialog. If it is already open it is dismissed and shown again with the
     * new text and the "赛事规则" title, and a rule-panel report is sent each time.
     */
    private fun showActivityRuleDialog(rule: Spanned?) {
        TMELog.d(TAG, "showRule : $rule ")
        if (mRuleDialog == null) {
            mRuleDialog = ActivityRuleDialog(mContext)
        }

        mRuleDialog?.run {
            if (this.isShowing()) {
                this.dismiss()
            }
            ReportManager.getInstance().commonReportFun("QiangjiangRulePanelShow", false, *arrayOf(LiveInfo.mRoomId))
            show(rule, "赛事规则")
        }
    }

    /**
     * Sets mSelectPlayer from the current selection with a bounds check, so an out-of-range
     * position reports a null player. Then it sends the default-show report, hides the entrance
     * icon and opens the panel.
     */
    override fun show() {
        val playerList = if (mCurrentIsHost) {
                mGunsmithIndexBean?.host_team_info
            } else {
                mGunsmithIndexBean?.guest_team_info
            }?.player_list
        mSelectPlayer = if (playerList != null && playerList.size > mCurrentSelectPos) playerList.get(mCurrentSelectPos) else null
        ReportManager.getInstance().commonReportFun("QiangjiangPanelShow", false, *arrayOf(LiveInfo.mRoomId, mSelectPlayer?.nick, SHOWTYPE_DEFAULT.toString(), buildPanelShowReportParams()))
        // The icon is hidden before show, so that when it is later restored this dialog is not
        // showing and setIconVisibility does not return early.
        setIconVisibility(false)
        show(-1, -1, 0, 0)
    }

    /**
     * Handles both this panel's own buttons and the equip dialog's buttons, since the equip dialog
     * is given this instance as its listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Each close or cancel, including the equip dialog's, closes this panel. The selection
            // is reset first, and the icon is restored after dismiss, once isShowing no longer
            // blocks it.
            R.id.gunsmith_equip_close, R.id.gunsmith_dialog_close_btn, R.id.gunsmith_equip_cancel -> {
                clearSelectedStatus()
                dismiss()
                setIconVisibility(true)
            }
            // Clears the equip dialog's selection before a request with true; the submit branch
            // below sends false and does not clear it.
            R.id.gunsmith_equip_continue -> {
                mGunsmithEquipDialog?.clearSelectedStatus()
                mGunsmithEquipDialog?.equipGunsmithRequest(true)
            }
            R.id.gunsmith_equip_submit -> {
                // With no network, a toast ("network error, check the network") is shown and no
                // request is sent.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtil.show(mContext, "网络异常，请检查网络")
                    return
                }
                mGunsmithEquipDialog?.equipGunsmithRequest(false)
            }
            R.id.gunsmith_copy_btn -> {
                // Ignores rapid repeated taps, so the equip dialog is not rebuilt and reported
                // twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return
                }
                // getOrNull keeps an out-of-range position from throwing; the equip dialog then
                // receives a null player.
                mSelectPlayer = if (mCurrentIsHost) {
                    mGunsmithIndexBean?.host_team_info
                } else {
                    mGunsmithIndexBean?.guest_team_info
                }?.player_list?.getOrNull(mCurrentSelectPos)
                if (mGunsmithEquipDialog == null) {
                    mGunsmithEquipDialog = GunsmithEquipDialog(mAnchor)
                    mGunsmithEquipDialog?.setOnClickListener(this)
                }
                ReportManager.getInstance().commonReportFun("QiangjiangAssembleClick", false, *arrayOf(LiveInfo.mRoomId, mSelectPlayer?.nick))
                // The backpack list may still be null here if requestBackpackCount has not
                // returned yet.
                mGunsmithEquipDialog?.updateEquipViewContent(mSelectPlayer, mBackpackList)
                ReportManager.getInstance().commonReportFun("QiangjiangAssembleSetPanelShow", false, *arrayOf(LiveInfo.mRoomId, mSelectPlayer?.nick))
                mGunsmithEquipDialog?.show(-1, -1, 0, 0)

            }
            R.id.gunsmith_rule -> {
                ReportManager.getInstance().commonReportFun("QiangjiangRuleEntryClick", false, *arrayOf(LiveInfo.mRoomId))
                // The rule text from the index bean is parsed as HTML before display.
                showActivityRuleDialog(Html.fromHtml(mGunsmithIndexBean?.rule))
            }
        }
    }

    /**
     * Sets the selection back to the first host player and passes -1 to both adapters, the same
     * value a row click gives the list not clicked. The slots themselves are not redrawn.
     */
    private fun clearSelectedStatus() {
        mCurrentIsHost = true
        mCurrentSelectPos = 0

        mHostTeamAdapter?.let { adapter ->
            adapter.setCurrentPosition(-1)
            adapter.notifyDataSetChanged()
        }

        mGuestTeamAdapter?.let { adapter ->
            adapter.setCurrentPosition(-1)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the jalderel_qiangjiang_entry_switch flag is set. When showing the icon, it
     * stays hidden while this dialog is still open. When hiding, it is set to GONE only after the
     * slide-out animation ends.
     */
    private fun setIconVisibility(iconCanVisibility: Boolean) {
        if (GlobalConfig.getBoolean("jalderel_qiangjiang_entry_switch")) {
            return
        }
        mEntranceIcon?.run {
            if (iconCanVisibility) {
                if (this@GunsmithInfoDialog.isShowing) return
                visibility = View.VISIBLE
                startAnimation(AnimationUtil.rightIn(mContext))
            } else {
                startAnimation(
                    AnimationUtil.rightOut(
                        mContext, object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            // hide the entrance icon once it has slid out
                            override fun onAnimationEnd(animation: Animation?) {
                                this@run.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        }
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Lives in the companion, so every instance reads and writes the same index bean; the
         * constructor of a new dialog sees the bean from the last updateData.
         */
        private var mGunsmithIndexBean: GunsmithIndexBean? = null
        private const val TAG = "GunsmithInfoDialog"

        /**
         * Picks the URL folder in getImageIconUrl; other values get no prefix or folder.
         */
        const val ICON_TYPE_TEAM: Int = 0
        const val ICON_TYPE_WEAPON: Int = 1

        /**
         * The fallback drawable that every slot passes to the image loader. It is a public var, so
         * changing it affects all later loads.
         */
        var defaultWeaponId: Int = R.drawable.tga_gunsmith_empty_weapon_default

        const val SOURCE_ENTER_ROOM = 0
        const val SOURCE_BROADCAST = 1

        /**
         * Sent as the show type in QiangjiangPanelShow: 1 when the panel opens, 2 when the user
         * changes player.
         */
        const val SHOWTYPE_DEFAULT = 1
        const val SHOWTYPE_CHANGE_PLAYER = 2

        /**
         * Builds cdn_prefix plus a type folder plus the id, then ".png?ver=" and the
         * qiangjiang_pic_ver value. For an id "101" and ICON_TYPE_WEAPON, that is cdn_prefix +
         * "qiangjiang/weapon/101.png?ver=" + version. The result is never null.
         */
        fun getImageIconUrl(skillid: String?, iconType: Int): String? {
            val url: StringBuilder = StringBuilder()
            try {
                // Returns "" for a null or empty id, so no request is built for an empty slot.
                if (TextUtils.isEmpty(skillid)) {
                    return ""
                }
                val cdnPrefix = GlobalConfig.getString("cdn_prefix")
                val version = GlobalConfig.getString("qiangjiang_pic_ver")
                url.clear()
                // For an iconType that is neither constant, nothing is appended here, giving just
                // "<id>.png?ver=<version>".
                when(iconType) {
                    ICON_TYPE_TEAM -> {
                        url.append(cdnPrefix)
                        url.append("qiangjiang/team/")
                    }
                    ICON_TYPE_WEAPON -> {
                        url.append(cdnPrefix)
                        url.append("qiangjiang/weapon/")
                    }
                }
                url.append(skillid)
                url.append(".png")
                url.append("?ver=")
                url.append(version)
                TMELog.d(TAG, "url : $url")
            } catch (e: Exception) {
                // On an exception, whatever was appended so far is still returned.
                e.printStackTrace()
            }
            return url.toString()
        }

        /**
         * Maps quality 1 to 6 to its badge drawable. Anything else, including null, gives 0, which
         * every caller treats as "hide the badge".
         */
        fun getRarityResId(quality: Int?): Int {
            when (quality) {
                1 -> return R.drawable.tga_gunsmith_quality_1
                2 -> return R.drawable.tga_gunsmith_quality_2
                3 -> return R.drawable.tga_gunsmith_quality_3
                4 -> return R.drawable.tga_gunsmith_quality_4
                5 -> return R.drawable.tga_gunsmith_quality_5
                6 -> return R.drawable.tga_gunsmith_quality_6
            }
            return 0
        }
    }

}
