/*
 * Holds a red packet's receiver ranking: the amount won, the amount available, and a list of users
 * with nickname, amount, critical level and avatar. parse builds an instance from a JSON object,
 * and makeAJoke builds a fixed sample instance with generated users. Both start from the default
 * constructor and fill in the fields afterwards.
 */
package com.tencent.tga.liveplugin.live.redpacket.model

import com.tencent.tga.liveplugin.base.util.forEach
import org.json.JSONException
import org.json.JSONObject

class RedPacketUserList {
    /**
     * parse never sets this field, so it stays null unless a caller assigns it.
     */
    var mRedPacketId :String? = null
    var mWinAmount : Int = 0
    var mAvailableAmount :Int = 0
    var mUserList: MutableList<RedPacketUser> = ArrayList()

    companion object{
        const val CRITICAL_NONE =0
        const val CRITICAL_LITTLE = 1
        const val CRITICAL_BIG = 2
        fun parse(json: JSONObject): RedPacketUserList? {
            try {
                val result = RedPacketUserList()
                // optInt returns 0 when the key is missing or not numeric, so absent amounts
                // become 0 rather than causing a failure.
                result.mWinAmount = json.optInt("zhongjiang_amount")
                result.mAvailableAmount = json.optInt("available_amount")
                // optJSONArray returns null when rank_list is absent, and the safe call then
                // leaves mUserList empty.
                val rankList = json.optJSONArray("rank_list")
                rankList?.forEach {
                    // Each rank entry becomes one user. critical_level is matched against the high
                    // and middle enum values, and anything else falls back to kNoCritical.
                    result.mUserList.add(RedPacketUser(
                            it.optString("nick"),
                            it.optInt("amount"),
                            it.optInt("critical_level").let { if (it== CriticalLevel.kHighCritial.value) CriticalLevel.kHighCritial else if (it== CriticalLevel.kMiddleCritial.value) CriticalLevel.kMiddleCritial else CriticalLevel.kNoCritical },
                            it.optString("avatar")
                    ))
                }
                return result
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }

        fun makeAJoke(): RedPacketUserList {
            val data = RedPacketUserList()
            data.mWinAmount=11
            data.mAvailableAmount=900

            // The range 0..5 is inclusive, so six users are added: nickname0 to nickname5, with
            // amounts 10 to 15, all at middle critical level and with no avatar.
            for (i in 0..5){
                data.mUserList.add(RedPacketUser("nickname$i", 10+i, CriticalLevel.kMiddleCritial,null))
            }
            return data

        }

    }

    override fun toString(): String {
        return "RedPacketUserList(mRedPacketId=$mRedPacketId, mWinAmount=$mWinAmount, mAvailableAmount=$mAvailableAmount, mUserList=$mUserList)"
    }

    /**
     * A plain holder whose defaults describe a user with no name, amount 0, no critical level and
     * no avatar.
     */
    class RedPacketUser(
            var mNickName :String? = null,
            var mAmount : Int = 0,
            var mCriticalLevel: CriticalLevel = CriticalLevel.kNoCritical,
            var mAvatar :String? = null
    ){
        override fun toString(): String {
            return "RedPacketUser(mNickName=$mNickName, mAmount=$mAmount, mCriticalLevel=$mCriticalLevel, mAvatar=$mAvatar)"
        }
    }
}
