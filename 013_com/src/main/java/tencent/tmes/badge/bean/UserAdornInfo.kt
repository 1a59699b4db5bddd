/*
 * Models a user's worn team badge and season title, parsed from a JSONObject whose nested objects
 * go to each record's own fromJson. The accessors read those records null-safely and fall back to
 * empty strings, false or level 1 when a record is absent. The URL getters pass badge ids to
 * ChatUitl's icon lookups.
 */
package tencent.tmes.badge.bean

import com.tencent.tga.liveplugin.live.right.ChatUitl
import kotlin.jvm.JvmStatic
import org.json.JSONObject

open class UserAdornInfo {
    /**
     * Stays -1 when the key is absent or the value is not an int.
     */
    var result: Int = -1
    var msg: String = ""
    var team_badge_info: TeamBadgeInfo? = null
    var title_info: BadgeTitleInfo? = null
    var cur_season: String = ""

    companion object {
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): UserAdornInfo? {
            return jsonObject?.runCatching {
                UserAdornInfo().apply {
                    result = optInt("result", -1)
                    msg = optString("msg", "")
                    cur_season = optString("cur_season", "")
                    team_badge_info = TeamBadgeInfo.fromJson(optJSONObject("team_badge_info"))
                    title_info = BadgeTitleInfo.fromJson(optJSONObject("title_info"))
                }
            }?.getOrNull() ?: null
        }
    }

    fun hasBadge() = team_badge_info?.has_badge ?: false

    fun hasWearBadge() = team_badge_info?.let {
        // Parsed records default badge_level to 1, so {"badge_id":""} still counts as worn.
        !it.badge_id.isNullOrBlank() || it.badge_level > 0
    } ?: false

    fun getBadgeId() = team_badge_info?.badge_id ?: ""

    /**
     * Null info or level 0 gives 1; other values pass through, so 3 stays 3.
     */
    fun getBadgeLevel() = if (team_badge_info?.badge_level == 0) 1 else team_badge_info?.badge_level ?: 1

    fun getBadgeLevelStr() = getBadgeLevel().toString()

    /**
     * 战队等级角标
     */
    fun getBadgeUrl(): String? {
        return team_badge_info?.run {
            // The return exits getBadgeUrl itself, and null info skips run and yields null.
            return ChatUitl.getInstance().getBadgeIconUrl(badge_id, badge_level.toString())
        }
    }

    fun getBadgeActId() = title_info?.title_id ?: ""

    fun hasBadgeAct() = title_info?.has_title ?: false

    fun hasWearBadgeAct() = title_info?.run {
        !title_id.isNullOrBlank()
    } ?: false

    /**
     * 是否满级
     */
    fun isFullLevel(): Boolean {
        // Compares after the 0-to-1 mapping, so only a raw level of 3 counts.
        return getBadgeLevel() == 3
    }

    /**
     * 赛季title
     */
    fun getBadgeActUrl(): String? {
        return title_info?.run {
            return ChatUitl.getInstance().getBadgeTitleIconUrl(title_id)
        }
    }

}
