/*
 * Builds Android drawable resource ids for the gift banner by formatting a resource name from the
 * side (host or guest), the price tier, or a digit and click level, then looking that name up in
 * the live activity's resources. Every lookup goes through getDrawableResId, which falls back to a
 * fixed default drawable when the name is not found or any exception occurs. The digit helpers
 * return one id per character, so callers can render a number as a row of images.
 */
package com.tencent.tmes.gift.banner

import com.tencent.tga.liveplugin.live.LivePlayerEvent
import com.tencent.tga.livesdk.R

object BannerResUitl {
    fun getTeamBGResId(isHost: Boolean): Int {
        val hostOrGuest = if (isHost) "host" else "guest"
        return getDrawableResId(
            defResId = R.drawable.tmes_gift_hengfu_team_logo_bg_host,
            format = "tmes_gift_hengfu_team_logo_bg_%s",
            hostOrGuest
        )
    }

    //获取礼物背景图资源id
    //主播侧host赛事侧guest
    fun getGiftBgResId(isHost: Boolean, isHighPrice: Boolean): Int {
        val hostOrGuest = if (isHost) "host" else "guest"
        val cheapOrExpensive = if (isHighPrice) "expensive" else "cheap"
        return getDrawableResId(
            defResId = R.drawable.tmes_gift_hengfu_broad_host_cheap,
            format = "tmes_gift_hengfu_broad_%s_%s",
            hostOrGuest, cheapOrExpensive
        )
    }

    /**
     * Returns one of two fixed ids without any name lookup, so it works even when no live activity
     * is available.
     */
    fun getDefaultBannerBg(isHost: Boolean): Int {
        val defResId = if(isHost){
            R.drawable.tmes_gift_hengfu_broad_host_cheap
        }else{
            R.drawable.tmes_gift_hengfu_broad_guest_cheap
        }
        return defResId
    }

    //获取礼物倍率的资源id
    //主播侧host赛事侧guest
    fun getGradeRes(isHost: Boolean, gradeNum: Int): IntArray {
        // Each decimal character maps to its own image: for example 25 gives '2' and '5', which
        // become tmes_gift_hengfu_grade_host_2 and tmes_gift_hengfu_grade_host_5 for the host
        // side.
        val charArray = gradeNum.toString().toCharArray()
        val res = IntArray(charArray.size) { -1 }
        val hostOrGuest = if (isHost) "host" else "guest"
        charArray.forEachIndexed { index, c ->
            res[index] = getDrawableResId(
                defResId = R.drawable.tmes_gift_hengfu_grade_host_1,
                format = "tmes_gift_hengfu_grade_%s_%s",
                hostOrGuest, "$c"
            )
        }
        return res
    }

    //获取连击倍率的资源id
    //主播侧host赛事侧guest    高连击high  低连击low
    fun getMultiClickRes(
        isHost: Boolean,
        multiClickNum: Int,
        isHighMultiClick: Boolean
    ): IntArray {
        val charArray = multiClickNum.toString().toCharArray().toMutableList()
        // A leading 'x' is added so the first image is the multiplier sign: for example 12 becomes
        // 'x','1','2', which gives three ids.
        charArray.add(0, 'x')
        val res = IntArray(charArray.size) { -1 }
        val highOrLow = if (isHighMultiClick) "high" else "low"
        val hostOrGuest = if (isHost) "host" else "guest"
        charArray.forEachIndexed { index, c ->
            res[index] = getDrawableResId(
                defResId = R.drawable.tmes_gift_hengfu_multi_click_host_low_x,
                format = "tmes_gift_hengfu_multi_click_%s_%s_%s",
                hostOrGuest, highOrLow, "$c"
            )
        }
        return res
    }

    private fun getDrawableResId(defResId: Int, format: String, vararg args: String): Int {
        return try {
            val resName = String.format(format, *args)
            // When there is no live activity, the !! throws, the catch below handles it, and
            // defResId is returned.
            val liveActivity = LivePlayerEvent.getLiveActivity()!!
            val ident =
                liveActivity.resources.getIdentifier(resName, "drawable", liveActivity.packageName)
            // getIdentifier returns 0 when no drawable has that name, so unknown combinations fall
            // back to the default.
            if (ident == 0) defResId else ident
        } catch (e: Exception) {
            defResId
        }
    }
}
