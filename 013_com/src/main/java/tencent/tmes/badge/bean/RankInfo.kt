/*
 * Represents a ranking reply made of a result code, a message and a list of Rank rows. fromJson
 * reads the top-level fields and hands the "list" array to parseRankList, which converts each
 * element with Rank.fromJson. getReportRankInfo reduces the whole reply to a "1" or "0" report
 * flag.
 */
package tencent.tmes.badge.bean

import com.tencent.tme.log.TMELog
import org.json.JSONArray
import org.json.JSONObject

open class RankInfo {

    companion object {
        private const val TAG = "RankInfo"
        @JvmStatic
        fun fromJson(jsonObject: JSONObject?) : RankInfo? {
            try {
                if(jsonObject == null){
                    return null
                }
                var rankInfo = RankInfo()
                rankInfo.result = jsonObject.optInt("result", -1)
                rankInfo.msg = jsonObject.optString("msg", "")
                rankInfo.list = parseRankList(jsonObject.optJSONArray("list"))
                return rankInfo
            }catch (e: Throwable){
                TMELog.e(TAG, "Failed to parse JSON", e)
            }
            return null
        }

        /**
         * Returns null when "list" is absent, but an empty list when the array exists and has no
         * usable entries.
         */
        private fun parseRankList(jsonArray: JSONArray?): MutableList<Rank>? {
            if(jsonArray == null){
                return null
            }
            val list = mutableListOf<Rank>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                // An element that is not an object gives null here, so Rank.fromJson returns null
                // and the element is dropped; the result can therefore be shorter than the array.
                val jsonObject = jsonArray.optJSONObject(i)
                val rank = Rank.fromJson(jsonObject)
                if (rank != null) {
                    list.add(rank)
                }
            }
            return list
        }
    }

    /**
     * -1 means not parsed or absent; the report treats only 0 as success.
     */
    var result = -1
    var msg: String = ""
    var list: MutableList<Rank>? = null

    /**
     * Returns "1" only when result is 0 and list has at least one row; for example, result 0 with
     * an empty list gives "0".
     */
    fun getReportRankInfo(): String{
        return if((result == 0) && (list != null && list!!.isNotEmpty())){
            "1"
        }else{
            "0"
        }
    }

}
