/*
 * Holds one match's schedule, teams and scores as a mutable record, built from a JSON object or
 * dumped to a readable string. The companion's fromJson reads each field under its snake_case key,
 * falls back to an empty string or zero when a key is absent, and returns null instead of
 * throwing. RoomInfoBean uses it to parse a room's running_match entry.
 */
package com.tencent.tga.liveplugin.live.player.bean

import org.json.JSONObject

/**
 * Every property is a var, so a parsed instance can be changed in place; this is not a data class,
 * so equality is by identity.
 */
class MatchInfoBean(
    //赛程id
    var match_id: String,
    //比赛状态
    var match_state: Int,
    //比赛开始时间 秒级时间戳
    var match_time: Long,
    //主场队伍名
    var host_team_name: String,
    //主场队伍LOGO
    var host_team_logo: String,
    //客场队伍名
    var guest_team_name: String,
    //客场队伍LOGO
    var guest_team_logo: String,
    //主场队伍分数
    var host_team_score: Int,
    //客场队伍分数
    var guest_team_score: Int,
    //主场战队id
    var host_team_id: String,
    //客场战队id
    var guest_team_id: String,
    //打call标,0代表没有打call,1代表有打call
    var has_cheer: Int,
    //赛季Id
    var seasonid: String,
    //主场战队id
    var host_clubid: String,
    //客场战队id
    var guest_clubid: String
) {
    /**
     * Holds the only named match_state value (3) alongside the JSON factory.
     */
    companion object{
        //比赛状态 进行中
        const val MATCH_STATE_ING : Int = 3;

        /**
         * A null object gives null. Otherwise every key is optional, so {"match_id":"m1"} yields
         * match_id "m1", match_state 0, match_time 0 and empty names, logos and ids. runCatching
         * turns any exception during construction into null.
         */
        fun fromJson(jsonObject: JSONObject?): MatchInfoBean? = if (jsonObject == null) null else runCatching {
            MatchInfoBean(
                match_id = jsonObject.optString("match_id",""),
                match_state = jsonObject.optInt("match_state",0),
                match_time = jsonObject.optLong("match_time",0),
                host_team_name = jsonObject.optString("host_team_name",""),
                host_team_logo = jsonObject.optString("host_team_logo",""),
                guest_team_name = jsonObject.optString("guest_team_name",""),
                guest_team_logo = jsonObject.optString("guest_team_logo",""),
                host_team_score = jsonObject.optInt("host_team_score",0),
                guest_team_score = jsonObject.optInt("guest_team_score",0),
                host_team_id = jsonObject.optString("host_team_id",""),
                guest_team_id = jsonObject.optString("guest_team_id",""),
                has_cheer = jsonObject.optInt("has_cheer",0),
                seasonid = jsonObject.optString("seasonid",""),
                host_clubid = jsonObject.optString("host_clubid",""),
                guest_clubid = jsonObject.optString("guest_clubid","")
            )
        }.getOrNull()
    }

    /**
     * Writes one line of the form matchInfo : { match_id : ... } with all fifteen fields in
     * constructor order, without quoting or escaping the strings.
     */
    override fun toString(): String {
        val resultBuilder : StringBuilder = StringBuilder()
        resultBuilder.append("matchInfo : {")
            .append(" match_id : ").append(match_id)
            .append("  match_state : ").append(match_state)
            .append(" match_time : ").append(match_time)
            .append(" host_team_name : ").append(host_team_name)
            .append(" host_team_logo : ").append(host_team_logo)
            .append(" guest_team_name : ").append(guest_team_name)
            .append(" guest_team_logo : ").append(guest_team_logo)
            .append(" host_team_score : ").append(host_team_score)
            .append(" guest_team_score : ").append(guest_team_score)
            .append(" host_team_id : ").append(host_team_id)
            .append(" guest_team_id : ").append(guest_team_id)
            .append(" has_cheer : ").append(has_cheer)
            .append(" seasonid : ").append(seasonid)
            .append(" host_clubid : ").append(host_clubid)
            .append(" guest_clubid : ").append(guest_clubid)
            .append("}")
        return resultBuilder.toString()
    }
}
