/*
 * Keeps three layered string key/value stores filled from the "getCodmCfg" endpoint and answers
 * typed lookups against them. Each ConfigBase subclass posts its own key list along with room and
 * player parameters, refills its map from the returned "config_key" object on success, and hands
 * status, message and response to the caller on completion. Reads go through getValue, which
 * checks room, then TV, then SDK values, so a key held by several stores resolves to the most
 * specific one. getCDNUrl builds resource URLs from "cdn_prefix", a directory looked up by key and
 * a version number.
 */
package com.tencent.tga.liveplugin.live.common.bean

import com.tencent.tga.common.Configs
import com.tencent.tga.common.http.CompleteListener
import com.tencent.tga.common.http.HttpBuilder
import com.tencent.tga.common.http.SuccessListener
import com.tencent.tga.liveplugin.live.LiveConfig
import com.tencent.tga.livesdk.util.softValue
import org.json.JSONArray
import org.json.JSONObject

object GlobalConfig {
    abstract class ConfigBase {
        /**
         * Read directly by GlobalConfig's getValue, put and clear methods, so every lookup sees
         * whatever the latest fetch or put left here.
         */
        internal val map = HashMap<String, String>()

        /**
         * The map is cleared first, so keys absent from a new response drop out, including values
         * set earlier by putSdkValue or putTvValue; numbers and booleans are stored as their text.
         */
        fun parse(json: JSONObject) {
            map.clear()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.optString(key)
                map[key] = value
            }
        }

        fun getConfig(callback: (Int, String, JSONObject) -> Unit) {
            HttpBuilder.newPost("getCodmCfg")
                .addJsonParam("roomid", LiveConfig.getRoomId())
                .addJsonParam("adult_type", Configs.adultType)
                .addJsonParam("user_level", Configs.userLevel)
                .addJsonParam("game_ver", Configs.game_ver)
                .addJsonParam("config_key", JSONArray(getKeyList()))
                .success(SuccessListener {
                    // If the response has no "config_key" object, parse is skipped and the
                    // previous values stay.
                    it.optJSONObject("config_key")?.also {
                        parse(it)
                    }
                })
                .complete(CompleteListener { _, status, msg, rsp ->
                    callback(status, msg, rsp)
                }).postWidthOutAuth()
        }

        /**
         * Sent as a JSON array in the "config_key" request field.
         */
        abstract protected fun getKeyList(): List<String>
    }

    class SDKConfig: ConfigBase() {
        override fun getKeyList(): List<String> {
            return listOf("cdn_prefix", "sdk_rall_res_dir", "sdk_rall_full_text", "sdk_rall_status_res_dir")
        }
    }

    class TVConfig: ConfigBase() {
        override fun getKeyList(): List<String> {
            return listOf(
                "cdn_prefix",
                "styles_res_dir",
                "style_edit_res_dir",
                "style_effect_res_dir",
                "sdk_rall_res_dir",
                "sdk_rall_full_text",
                "sdk_rall_status_res_dir",
                "imgHiboxProfileRes",
                "loadFrameImgRes",
                "hiboxAnimationVersion",
                "player_view_height_dp"
            )
        }
    }

    class RoomConfig: ConfigBase() {
        override fun getKeyList(): List<String> {
            // Sends an empty key array; anything the server still returns under "config_key" fills
            // the map that getValue checks first.
            return emptyList()
        }
    }

    private val sdkConfig = SDKConfig()
    private val tvConfig = TVConfig()
    private val roomConfig = RoomConfig()


    @JvmStatic
    fun getSDKConfig(callback: (Int, String, JSONObject) -> Unit) {
        sdkConfig.getConfig(callback)
    }

    @JvmStatic
    fun getTvConfig(callback: (Int, String, JSONObject) -> Unit) {
        tvConfig.getConfig(callback)
    }

    @JvmStatic
    fun getRoomConfig(callback: (Int, String, JSONObject) -> Unit) {
        roomConfig.getConfig(callback)
    }


    // Room values take precedence over TV values, which take precedence over SDK values
    private fun getValue(key: String) = if (roomConfig.map.containsKey(key)) {
        // containsKey is used, so a key stored with an empty string in a higher layer still hides
        // a non-empty lower-layer value.
        roomConfig.map[key]
    } else if (tvConfig.map.containsKey(key)) {
        tvConfig.map[key]
    } else if (sdkConfig.map.containsKey(key)) {
        sdkConfig.map[key]
    } else {
        null
    }

    @JvmStatic
    fun putSdkValue(key: String, value: String) {
        sdkConfig.map[key] = value
    }

    @JvmStatic
    fun putTvValue(key: String, value: String) {
        tvConfig.map[key] = value
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String {
        return getValue(key) ?: defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getValue(key)?.let {
            // Only exactly "1" or "true" count as true; "TRUE" or "yes" give false, and
            // defaultValue is used only when the key is absent.
            it == "1" || it == "true"
        } ?: defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int {
        // An empty or non-numeric value such as "" or "1.5" falls back to defaultValue.
        return getValue(key)?.toIntOrNull() ?: defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return getValue(key)?.toLongOrNull() ?: defaultValue
    }

    @JvmStatic
    fun hasConfigKey(key: String): Boolean {
        // A key stored with an empty string counts as missing here.
        return getString(key).isNotEmpty()
    }

    @JvmStatic
    fun clear() {
        roomConfig.map.clear()
        tvConfig.map.clear()
        sdkConfig.map.clear()
    }


    @JvmStatic
    fun clearRoomConfig() {
        // TV and SDK values stay, so lookups fall back to them.
        roomConfig.map.clear()
    }

    @JvmStatic
    fun getCDNUrlPng(pathKey: String?, filename: String, versionKey: String?): String {
        // "icon" becomes "icon.png", while "icon.png" is left unchanged.
        return getCDNUrl(pathKey, if (!filename.endsWith(".png")) "$filename.png" else filename, versionKey)
    }

    @JvmStatic
    fun getCDNUrl(pathKey: String?, filename: String?, versionKey: String?): String {
        val cdn = getString("cdn_prefix")
        val resDir = getString(pathKey.softValue)
         // The version is at least 1: a missing key gives -1, which becomes 1; "0" becomes 1; "5"
         // stays 5.
         val version = maxOf(getInt(versionKey.softValue, -1), 1)
        // No slash is added between prefix and directory: prefix P, directory d, file a.png and
        // version 3 give "Pd/a.png?ver=3".
        return "%s%s/%s?ver=%s".format(cdn, resDir, filename, version)
    }
}
