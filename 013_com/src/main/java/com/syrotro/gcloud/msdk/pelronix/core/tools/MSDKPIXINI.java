/*
 * Reads settings from the MSDKConfig.ini asset as key=value lines and turns them into the SDK's
 * log, debug, game id and FaaS options. Every getter goes through getValue, which reopens the
 * asset and scans it with parseLine on each call, so no value is cached. getValue returns the
 * caller's default when there is no current activity, the asset cannot be read, or the key is
 * missing or has an empty value.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class MSDKPIXINI {
    private static final String INI_FILE = "MSDKConfig.ini";

    private static final String INI_KEY_MSDK_DISABLE_LOG = "MSDK_DISABLE_LOG";
    private static final String INI_KEY_MSDK_DEBUG = "MSDK_DEBUG";
    private static final String INI_KEY_MSDK_GCLOUD_LOG_ENABLE = "MSDK_GCLOUD_LOG_ENABLE";
    private static final String INI_KEY_MSDK_DEBUG_CHANNEL = "MSDK_DEBUG_CHANNEL";
    private static final String INI_KEY_MSDK_GAME_ID = "MSDK_GAME_ID";

    private static final String INI_KEY_MSDK_PIX_FAAS_HOST = "MSDK_PIX_FAAS_HOST";

    private static final String INI_KEY_MSDK_PIX_FAAS_UPDATE = "MSDK_PIX_FAAS_UPDATE";


    private static final String INI_VAL_ENABLE = "1";
    private static final String INI_VAL_DISABLE = "0";

    private static final String INI_VAL_MSDK_GAME_ID_DEFAULT = "12";

    public static boolean isUseXLog() {
        // A flag counts as on only for the value "1"; any other text, including "true", reads as
        // off.
        String useXLog = getValue(INI_KEY_MSDK_GCLOUD_LOG_ENABLE, "0");
        return INI_VAL_ENABLE.equalsIgnoreCase(useXLog);
    }

    public static boolean isDebug() {
        return INI_VAL_ENABLE.equalsIgnoreCase(getValue(INI_KEY_MSDK_DEBUG, "0"));
    }

    public static boolean isClose() {
        return INI_VAL_ENABLE.equalsIgnoreCase(getValue(INI_KEY_MSDK_DISABLE_LOG, "0"));
    }

    public static int getGameID() {
        String gameId = getValue(INI_KEY_MSDK_GAME_ID, INI_VAL_MSDK_GAME_ID_DEFAULT);
        // A non-numeric MSDK_GAME_ID makes parseInt throw NumberFormatException to the caller; an
        // absent key gives 12.
        return Integer.parseInt(gameId);
    }

    public static String getFaasHost() {
        return getValue(INI_KEY_MSDK_PIX_FAAS_HOST, "");
    }

    public static boolean isPixFaasUpdate() {
        // The default here is "1", so this stays on unless the file sets a different value, and
        // the comparison is case-sensitive.
        String pixUpdate = getValue(INI_KEY_MSDK_PIX_FAAS_UPDATE, INI_VAL_ENABLE);
        return INI_VAL_ENABLE.equals(pixUpdate);
    }

    public static boolean getDebugConfig(String channel, boolean againstDebugCloud) {
        String channelList = getValue(INI_KEY_MSDK_DEBUG_CHANNEL, "");
        if (TextUtils.isEmpty(channelList))
            return false;
        if (isDebug()) {
            // contains is a substring test on the raw list, so with MSDK_DEBUG_CHANNEL set to
            // "WeChat,QQ" and debug on, both "QQ" and "Chat" return true.
            return channelList.contains(channel);
        }
        return false;
    }

    public static String getValue(String key, String defaultValue) {
        Activity act = MSDKPlatform.getActivityCur();
        if (null == act) {
            return defaultValue;
        }
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        try {
            AssetManager assetManager = act.getAssets();
            inputStream = assetManager.open(INI_FILE);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String value = parseLine(bufferedReader, key);
            // An empty value counts as absent, so a "KEY=" line yields the default.
            return value.length() == 0 ? defaultValue : value;
        } catch (Exception e) {
            MSDKLog.e("", "read INI file error : " + e.getMessage());
        } finally {
            try {
                if (null != bufferedReader) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                MSDKLog.e("", "read INI file error : " + e.getMessage());
            }
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                MSDKLog.e("", "read INI file error : " + e.getMessage());
            }
        }
        return defaultValue;
    }

    private static String parseLine(BufferedReader ini, String key) throws IOException {
        String line;
        while ((line = ini.readLine()) != null) {
            // Everything from the first '#' is dropped, so "MSDK_DEBUG = 1 # on" becomes
            // "MSDK_DEBUG = 1" and yields "1".
            int comment = line.indexOf('#');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            line = line.trim();
            if (line.matches(".*=.*")) {
                // The line is split at its first '=', so a value may itself contain '=': "K=a=b"
                // gives "a=b".
                int equal = line.indexOf('=');
                String name = line.substring(0, equal).trim();
                // The first line whose trimmed key matches wins, and keys are compared
                // case-sensitively.
                if (Objects.equals(key, name)) {
                    equal += 1;
                    return line.substring(equal).trim();
                }
            }
        }
        return "";
    }
}
