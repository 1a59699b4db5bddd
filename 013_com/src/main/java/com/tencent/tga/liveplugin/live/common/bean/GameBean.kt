/*
 * Holds the player and session parameters the game hands over as JSON, and lets later JSON strings
 * change some of them. parse builds the instance from the first JSON object, decoding the Base64
 * nickname and filling in defaults. update applies partial changes and then refreshes the tickets
 * through MSDKTickets. setEnterTVTime stamps the entry time, and the small predicates read
 * greetType and accountType.
 */
package com.tencent.tga.liveplugin.live.common.bean

import android.util.Base64
import com.tencent.tga.liveplugin.util.DateUtil
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Because this is a data class, equals, hashCode, copy and toString only use these constructor
 * parameters. The properties declared in the body, such as the entry time and playInfo, are left
 * out.
 */
data class GameBean(    val appid: String,
                        var token: String,
                        var accountType: Int,  //1: QQ 0: WX
                        var areaid: String,
                        var openid: String,
                        val machineCode: String,
                        var modelName: String,
                        val systemVersion: String,
                        var nikeName: String,
                        var avatarUrl: String,
                        var gameVersion: String,
                        var unityVersion: String,
                        var gameUid: String,
                        val gameCallObjName: String,
                        val gameCallObjMethod: String,
                        var gender: Int,
                        val isDebug: String,  //是否为测试包 1:是 0: 正式包
                        var greetType: String,
                        val partition: String,
                        var weapon: String,
                        val userLevel: Int,
                        val qimei: String,
                        var safeAreaWidth: Int,
                        val msdkUrlParams: String,
                        val midasInfo: String,
                        var activityId: String,
                        var tabId: Int,
                        val platId: String,
                        var nickNameBase64: String) {
    /**
     * 观看TV时间，毫秒时间戳
     */
    var enterTVTimeMs = 0L
    var position = 0
    var sourceType = 0
    /**
     * Stays empty until setEnterTVTime runs, which fills it together with enterTVTimeMs.
     */
    var enterTVTime = ""

    /**
     * 点击主播头像时间和pc开播时间, json string
     */
    var playInfo = ""


    /**
     * Both fields come from one clock reading, so the millisecond value and the text formatted by
     * DateUtil.getYMDHMS always describe the same moment.
     */
    fun setEnterTVTime() {
        this.enterTVTimeMs = System.currentTimeMillis()
        this.enterTVTime = DateUtil.getYMDHMS(enterTVTimeMs)
    }

    /**
     * 动态更新
     * @param param jsonstring
     */
    @Throws(JSONException::class)
    fun update(param: String) {
        // A malformed string throws here, before any field is touched, so the bean stays unchanged
        // and the tickets are not refreshed.
        val json = JSONObject(param)
        val greetTypeVal = json.optString("greetType")
        // optString gives "" for a missing key, so a missing or empty value keeps the old one. An
        // update can never clear a string field.
        if (greetTypeVal.isNotEmpty()) {
            this.greetType = greetTypeVal
        }

        val weaponVal = json.optString("weapon")
        if (weaponVal.isNotEmpty()) {
            this.weapon = weaponVal
        }

        val modelNameVal = json.optString("modelName")
        if (modelNameVal.isNotEmpty()) {
            this.modelName = modelNameVal
        }

        // optInt returns 0 for a missing or non-numeric value, so 0 means no change. With
        // {"safeAreaWidth":0}, a width of 120 stays 120.
        val safeAreaWidthVal = json.optInt("safeAreaWidth")
        if (safeAreaWidthVal != 0) {
            this.safeAreaWidth = safeAreaWidthVal
        }

        // The JSON uses the snake_case key activity_id, the same key parse reads.
        val activityIdVal = json.optString("activity_id")
        if (activityIdVal.isNotEmpty()) {
            this.activityId = activityIdVal
        }

        // The sentinel here is -1, so tab 0 can be set, but -1 cannot.
        val tabIdVal = json.optInt("tab_id", -1)
        if (tabIdVal != -1) {
            this.tabId = tabIdVal
        }

        // Runs after every successful parse of the string, even when no field changed.
        MSDKTickets.updateTickets()
    }

    fun isAdult(): Boolean {
        // Only the exact string "2" counts as adult. The parse default "0" gives false.
        return greetType == "2"
    }

    /**
     * 登录方式
     */
    fun isQQ(): Boolean {
        return accountType == 1
    }

    /**
     * 登录方式
     */
    fun isWechat(): Boolean {
        // Any accountType other than 1 counts as WeChat, including the 0 that optInt returns when
        // the key is missing.
        return !isQQ()
    }

    /**
     * nickname base64 encoded data
     */
    fun nickBase64(): String {
        // Returns the raw nickName string from the input JSON, not a new encoding of nikeName.
        return nickNameBase64
    }


    companion object {

        @JvmStatic
        fun parse(json: JSONObject): GameBean {
            // Missing keys fall back to these defaults: area "-1", greetType "0", userLevel 1 and
            // tab_id -1. qimei gets a fresh random UUID on each parse, so two parses of the same
            // JSON without qimei will differ. A nickName that is not valid Base64 makes
            // Base64.decode throw.
            return GameBean(
                    appid = json.optString("appid"),
                    token = json.optString("token"),
                    accountType = json.optInt("accountType"), //1: QQ 0: WX
                    areaid = json.optString("area", "-1"),
                    openid = json.optString("openid"),
                    machineCode = json.optString("machineCode"),
                    modelName = json.optString("modelName"),
                    systemVersion = json.optString("systemVersion"),
                    nikeName = String(Base64.decode(json.optString("nickName").toByteArray(), Base64.NO_PADDING)),
                    avatarUrl = json.optString("avatarUrl"),
                    gameVersion = json.optString("gameVersion"),
                    unityVersion = json.optString("unityVersion"),
                    gameUid = json.optString("gameUid"),
                    gameCallObjName = json.optString("gameCallObjName"),
                    gameCallObjMethod = json.optString("gameCallObjMethod"),
                    gender = json.optInt("gender"),
                    //是否为测试包 1:是 0: 正式包
                    isDebug = json.optString("isDebug"),
                    greetType = json.optString("greetType", "0"),
                    partition = json.optString("partition"),
                    weapon = json.optString("weapon"),
                    userLevel = json.optInt("userLevel", 1),
                    qimei = json.optString("qimei", UUID.randomUUID().toString()),
                    safeAreaWidth = json.optInt("safeAreaWidth"),
                    msdkUrlParams = json.optString("msdkUrlParams"),
                    midasInfo = json.optString("midasInfo"),
                    activityId = json.optString("activity_id"),
                    tabId = json.optInt("tab_id", -1),
                    platId = json.optString("platid"),
                    nickNameBase64 = json.optString("nickName")
            )
        }
    }
}
