/*
 * Stores and reads login ticket values (refresh, s and l tokens, expiry, last auth time, game
 * openid and auth key) through SharePrefUtils. Every accessor builds its storage key with
 * getFullKey at call time, so the current Configs identity fields pick which stored set is read or
 * written. If those fields change between a save and a get, the get reads another account's slot.
 * Getters return "" or 0 when nothing is stored there.
 */
package com.tencent.tme.biz.network.util;

import com.tencent.tme.biz.network.Configs;

import java.util.Locale;

public class LiteTicketPref {
    private static final String TME_RTOKEN      = "tme_rtoken";
    private static final String TME_STOKEN      = "tme_stoken";
    private static final String TME_LTOKEN      = "lite_ltoken";
    private static final String GAME_OPENID     = "lite_GOpenid";
    private static final String AUTH_KEY        = "lite_authKey";
    private static final String TME_TOKEN_EXPIRED = "tme_token_expire";
    private static final String TME_LAST_AUTH_TIME = "tme_last_auth_time";

    /**
     * Joins the six Configs fields and the key with underscores, e.g. regionid 1, lang "en", area
     * 2, partition 3, accountType 4, openid "abc" and key "tme_rtoken" give
     * "1_en_2_3_4_abc_tme_rtoken"; a null field is formatted as the text "null".
     */
    protected static String getFullKey(String key) {
        return String.format(Locale.getDefault(), "%s_%s_%s_%s_%s_%s_%s", Configs.regionid, Configs.lang, Configs.area, Configs.partition, Configs.accountType, Configs.openid, key);
    }

    public static void saveTMESRefreshToken(String refreshToken) {
        SharePrefUtils.saveString(getFullKey(TME_RTOKEN), refreshToken);
    }

    public static String getTMESRefreshToken() {
        return SharePrefUtils.getString(getFullKey(TME_RTOKEN));
    }

    public static void saveTMESSToken(String sToken) {
        SharePrefUtils.saveString(getFullKey(TME_STOKEN), sToken);
    }

    public static String getTMESSToken() {
        return SharePrefUtils.getString(getFullKey(TME_STOKEN));
    }

    /**
     * Kept as an int, separate from the last auth time, which is a long.
     */
    public static void saveTMESExpired(int expired) {
        SharePrefUtils.saveInt(getFullKey(TME_TOKEN_EXPIRED), expired);
    }

    /**
     * Returns 0 when no value was saved for the current identity.
     */
    public static int getTMESExpired() {
        return SharePrefUtils.getInt(getFullKey(TME_TOKEN_EXPIRED), 0);
    }

    public static void saveTMESLastAuthTime(long lastAuthTime) {
        SharePrefUtils.saveLong(getFullKey(TME_LAST_AUTH_TIME), lastAuthTime);
    }

    /**
     * A result of 0 means no time has been saved for the current identity.
     */
    public static long getTMESLastAuthTime() {
        return SharePrefUtils.getLong(getFullKey(TME_LAST_AUTH_TIME), 0);
    }

    public static void saveGameOpenId(String openId) {
        SharePrefUtils.saveString(getFullKey(GAME_OPENID), openId);
    }

    public static String getGameOpenId() {
        return SharePrefUtils.getString(getFullKey(GAME_OPENID));
    }

    public static void saveAuthKey(String authKey) {
        SharePrefUtils.saveString(getFullKey(AUTH_KEY), authKey);
    }

    public static String getAuthKey() {
        return SharePrefUtils.getString(getFullKey(AUTH_KEY));
    }

    public static void saveTMESLToken(String lToken) {
        SharePrefUtils.saveString(getFullKey(TME_LTOKEN), lToken);
    }

    public static String getTMESLToken() {
        return SharePrefUtils.getString(getFullKey(TME_LTOKEN));
    }
}
