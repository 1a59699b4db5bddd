/*
 * One row of a ranking list, holding the team logo, team name, contribution text and position,
 * parsed from a JSONObject.
 */
package tencent.tmes.badge.bean

import com.tencent.tme.log.TMELog
import org.json.JSONObject

data class Rank(
    val team_logo: String = "",
    val team_name : String= "",
    val item_contribution: String = "",
    val rank: Int = 0,
){

    companion object {
        private const val TAG = "Rank"
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?) : Rank? {
            try {
                if(jsonObject == null) {
                    return null
                }
                var team_logo=  jsonObject.optString("team_logo", "")
                var team_name = jsonObject.optString("team_name", "")
                var item_contribution = jsonObject.optString("item_contribution", "")
                var rank = jsonObject.optInt("rank", 0)
                return Rank(team_logo,team_name,item_contribution,rank)
            }catch (e: Throwable){
                // A failed parse is logged and returns null, and RankInfo's list parsing skips
                // null rows.
                TMELog.e(TAG, "Failed to parse JSON", e)
            }
            return null
        }
    }
}
