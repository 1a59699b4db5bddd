/*
 * Supplies list rows for one team's players, inflating a host or guest row layout depending on the
 * isHost flag given at construction. Rows read from mTeamInfoList, which stays null, giving a
 * count of 0, until updateData stores a team's player_list. setCurrentPosition records one
 * position whose row background is marked selected. setPlayerData fills each row with nick, main
 * weapon name, logo and an optional bold font.
 */
package com.tencent.tga.liveplugin.live.gunsmith

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.tencent.slugsdk.util.ImageLoaderUitl
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithPlayerInfoBean
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithTeamInfoBean
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog

class GunsmithTeamAdapter(
    context: Context,
    teamInfo: GunsmithTeamInfoBean?,
    isHost: Boolean
) :
    BaseAdapter() {

    var mTeamInfoList: List<GunsmithPlayerInfoBean>? = null
    /**
     * The value -1 matches no row, since positions start at 0, so no background is selected
     * initially.
     */
    private var mCurrentPosition = -1;
    var mContext: Context? = null
    var mInflater: LayoutInflater? = null
    var mIsHost: Boolean? = null;

    companion object {
        private const val TAG = "GunsmithTeamAdapter"
    }

    init {
        this.mContext = context
        mInflater = LayoutInflater.from(context)
        mIsHost = isHost
    }

    override fun getItem(position: Int): Any? {
        return mTeamInfoList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mTeamInfoList?.size?:0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            // This local shadows the convertView parameter, so each call inflates a new row. If
            // mIsHost is null, nothing is inflated and null is returned.
            var convertView: View? = null
            mIsHost?.run {
                if (this) {
                    convertView = mInflater?.inflate(R.layout.tga_gunsmith_info_host_team_item, null);
                } else {
                    convertView = mInflater?.inflate(R.layout.tga_gunsmith_info_guest_team_item, null);
                }
                mTeamInfoList?.run {
                    this.get(position)?.run {
                        setPlayerData(position, convertView)
                    }
                }
            }
            return convertView
        } catch (e: Exception) {
            TMELog.e(TAG, "ActivityTabAdapter getView error")
            e.printStackTrace()
        }
        return null
    }

    private fun setPlayerData(position: Int, view: View?) {
        val backgroundView = view?.findViewById<View>(R.id.background_view);
        val playerImage = view?.findViewById<ImageView>(R.id.player_logo);
        val playerName = view?.findViewById<TextView>(R.id.player_name);
        val playerMainWeapon = view?.findViewById<TextView>(R.id.player_main_weapon);
        // The bold typeface is applied only when LiveInfo.mFontBold is non-null; otherwise the
        // layout's own font stays.
        LiveInfo.mFontBold?.apply {
            playerName?.run {
                this.typeface = this@apply
            }
            playerMainWeapon?.run {
                this.typeface = this@apply
            }
        }
        TMELog.d(TAG, "currentPos : " + mCurrentPosition + " , position :  " + position)
        // For example, with mCurrentPosition 2, only row 2's background is selected.
        backgroundView?.isSelected = mCurrentPosition == position;
        playerName?.setText(mTeamInfoList?.get(position)?.nick)
        playerMainWeapon?.setText(mTeamInfoList?.get(position)?.main_weapon?.name)
        ImageLoaderUitl.loadImage(
            mTeamInfoList?.get(position)?.logo,
            playerImage,
            false,
            playerImage,
            R.drawable.tga_gunsmith_player_default
        )
    }

    /**
     * This only replaces the list and does not call notifyDataSetChanged. Rows show the new
     * players only once the list view asks the adapter for rows again.
     */
    fun updateData(data: GunsmithTeamInfoBean) {
        TMELog.d(TAG, "updateData")
        mTeamInfoList = data.player_list
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.mCurrentPosition = currentPosition;
    }

}
