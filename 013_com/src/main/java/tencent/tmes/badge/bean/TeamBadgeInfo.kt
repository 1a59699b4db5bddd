/*
 * Builds a team badge record from JSON text or a JSONObject. The string overload parses the text
 * and hands the resulting object to the JSONObject overload. Both return null instead of throwing
 * when input is null or malformed.
 */
package tencent.tmes.badge.bean

import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * badge_level defaults to 1, both here and when parsing finds no usable value.
 */
data class TeamBadgeInfo(
    var badge_id: String = "",
    var badge_level: Int = 1,
    val score: String = "",
    val next_level_score: String = "",
    var team_name: String = "",
    var has_badge: Boolean = false,
    var is_adorn: Boolean = false,
    var is_first: Boolean = false
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): TeamBadgeInfo? {
            return json?.runCatching {
                // A null string, invalid JSON or any exception from the object parser all end in
                // null.
                return@runCatching fromJson(JSONObject(this))
            }?.getOrNull() ?: null
        }

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): TeamBadgeInfo? {
            return jsonObject?.runCatching {
                // Missing keys take the constructor's defaults, so {} gives empty strings, false
                // flags and badge_level 1.
                TeamBadgeInfo(
                    badge_id = optString("badge_id", ""),
                    badge_level = optInt("badge_level", 1),
                    score = optString("score", ""),
                    next_level_score = optString("next_level_score", ""),
                    team_name = optString("team_name", ""),
                    has_badge = optBoolean("has_badge", false),
                    is_adorn = optBoolean("is_adorn", false),
                    is_first = optBoolean("is_first", false)
                )
            }?.getOrNull() ?: null
        }
    }
}
