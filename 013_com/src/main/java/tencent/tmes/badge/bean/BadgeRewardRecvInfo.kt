/*
 * Holds the server's reply about receiving a badge reward and turns it into report values and an
 * icon URL. fromJson builds an instance from a JSONObject, using defaults for any absent fields.
 * getRewardUrl derives a CDN address from the reward's item_id.
 */
package tencent.tmes.badge.bean

import android.text.TextUtils
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import org.json.JSONObject

open class BadgeRewardRecvInfo {

    /**
     * Stays -1 until parsed; fromJson also uses -1 when the key is absent.
     */
    var result = -1
    var msg = ""
    var is_recved = false
    var has_reward = false
    var reward : Reward? = null
    var level = 0
    /**
     * Returns an empty string when there is no reward or when its item_id is empty.
     */
    fun getRewardUrl(): String{
        if(reward != null){
            return getRewardIconUrl(reward!!.item_id)
        }
        return ""
    }

    /**
     * Report code: "2" when the reward was received, "1" otherwise.
     */
    fun getReportRecvStatus() : String{
        if(is_recved){
            return "2"//已领取
        }else{
            return "1"//未领取
        }
    }

    private fun getRewardIconUrl(iconId : String?) : String {
        if (TextUtils.isEmpty(iconId)) {
            return ""
        }
        // For item_id "123" the path becomes "icon/123_1", which is passed to
        // GlobalConfig.getCDNUrlPng along with the "gift_path" and "gift_pic_ver" keys.
        val path = String.format("icon/%s_1", iconId)
        return GlobalConfig.getCDNUrlPng("gift_path", path, "gift_pic_ver")
    }

    companion object{
        fun fromJson(jsonObject: JSONObject?) : BadgeRewardRecvInfo?{
            try {
                if(jsonObject == null){
                    return null
                }
                val badgeReward = BadgeRewardRecvInfo()
                badgeReward.result = jsonObject.optInt("result", -1)
                badgeReward.msg = jsonObject.optString("msg", "")
                badgeReward.is_recved = jsonObject.optBoolean("is_recved", false)
                badgeReward.has_reward = jsonObject.optBoolean("has_reward", false)
                badgeReward.level = jsonObject.optInt("level", 0)
                // reward stays null when "reward" is absent or is not an object; missing reward
                // fields default to empty strings and 0.
                val jsonObjectReward = jsonObject.optJSONObject("reward")
                if(jsonObjectReward != null){
                    val item_id = jsonObjectReward.optString("item_id", "")
                    val item_name = jsonObjectReward.optString("item_name", "")
                    val item_desc = jsonObjectReward.optString("item_desc", "")
                    val reward_cnt = jsonObjectReward.optInt("reward_cnt", 0)
                    badgeReward.reward = Reward(item_id,item_name,item_desc, reward_cnt)
                }
                return badgeReward
            }catch(e:Throwable){

            }
            // Exceptions are caught without logging, so the caller gets null both for a null input
            // and for a failed parse and cannot tell the two apart.
            return null
        }
    }

}
