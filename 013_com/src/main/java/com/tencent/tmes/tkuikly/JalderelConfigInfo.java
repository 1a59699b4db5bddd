/*
 * Resolves a build configuration JSON and exposes its ClientNum, ProductVersion and
 * ReleaseCommitID fields through a lazily created process-wide singleton. Every getter first calls
 * getConfigInfoJson, which prefers the Config.json under the current unzipped resource directory
 * reported by TMESKBizManager and falls back to the copy bundled in the app's assets. Each
 * successful load passes the JSON to update, which overwrites the three cached strings, so the
 * getters return values from whichever source loaded last. release clears both cached JSON objects
 * and the strings, so the next getter reloads from disk or assets.
 */
package com.tencent.tmes.tkuikly;

import android.text.TextUtils;

import com.tencent.tga.liveplugin.base.util.JsonUtilsKt;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.tools.FileUtils;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;

import java.io.File;

import org.json.JSONObject;

public class JalderelConfigInfo {

    private static JalderelConfigInfo mInstance;

    /**
     * Resource directory whose Config.json is held in jalderelConfigInfoJson; compared against the
     * current path to skip rereading the file while it is unchanged.
     */
    private String currentJalderelResPath;
    private JSONObject jalderelConfigInfoJson;
    /**
     * Assets copy of the config, loaded at most once and kept until release.
     */
    private JSONObject sdkConfigInfoJson;

    /**
     * Set by update from the JSON loaded last; empty after release and null before any load.
     */
    private String clientNum;
    private String productVersion;
    private String commitId;

    private final static String JALDEREL_ASSETS_CONFIG_PATH = "common/Config.json";
    private final static String SDK_ASSETS_CONFIG_PATH = "TMES/jalderel/Config.json";
    private static final String TAG = "JalderelConfigInfo";


    public static synchronized JalderelConfigInfo getInstance() {
        if (mInstance == null) {
            mInstance = new JalderelConfigInfo();
        }
        return mInstance;
    }

    public void release() {
        currentJalderelResPath = "";
        jalderelConfigInfoJson = null;
        sdkConfigInfoJson = null;

        clientNum = "";
        productVersion = "";
        commitId = "";
    }

    /**
     * Prefixes "12" to the client number, e.g. ClientNum "345" gives "12345"; an empty or missing
     * client number gives "" instead of a bare "12".
     */
    public String getVersion() {
        String clientNum = getClientNum();
        if (TextUtils.isEmpty(clientNum)) {
            return "";
        }
        return String.format("12%s", clientNum);
    }

    public String getClientNum() {
        // Called only for its side effect of loading the JSON and running update on the cached
        // fields.
        getConfigInfoJson();
        return clientNum;
    }

    public String getProductVersion() {
        getConfigInfoJson();
        return productVersion;
    }

    public String getConfigInfo() {
        JSONObject jsonObject = getConfigInfoJson();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return "";
    }

    public String getCommitId() {
        getConfigInfoJson();
        return commitId;
    }

    /**
     * The resource-directory config wins; the assets copy is consulted only while no resource JSON
     * has ever loaded.
     */
    private JSONObject getConfigInfoJson() {
        JSONObject jsonObject = getConfigInfoJsonFromJalderelAssets();
        if (jsonObject == null) {
            jsonObject = getConfigJsonFromSDKAssets();
        }
        return jsonObject;
    }

    private void update(JSONObject json) {
        if (null != json) {
            clientNum = json.optString("ClientNum");
            productVersion = json.optString("ProductVersion");
            commitId = json.optString("ReleaseCommitID");
        }
    }

    private JSONObject getConfigInfoJsonFromJalderelAssets() {
        if (Configs.context != null) {
            String currentResourcePath = TMESKBizManager.getCurrentResourcePath(Configs.context);
            if (!TextUtils.isEmpty(currentResourcePath)) {
                // Same path as the last successful read, so the cached object is returned without
                // touching the disk or calling update again.
                if (TextUtils.equals(currentResourcePath, currentJalderelResPath)) {
                    return jalderelConfigInfoJson;
                }
                JSONObject jsonObject = getConfigInfoJsonFromJalderelAssets(currentResourcePath);
                TMELog.d(TAG, "get config.json from unzip dir:" + currentResourcePath);
                // On a failed read the previous JSON and path are kept, so an older resource
                // config can still be returned when the path has changed.
                if (jsonObject != null) {
                    jalderelConfigInfoJson = jsonObject;
                    currentJalderelResPath = currentResourcePath;
                    update(jalderelConfigInfoJson);
                }
            }
        }
        // Null when there is no context, the path is empty, or no resource JSON has ever loaded.
        return jalderelConfigInfoJson;
    }

    private JSONObject getConfigInfoJsonFromJalderelAssets(String jalderelResPath) {
        if (Configs.context != null) {
            if (TextUtils.isEmpty(jalderelResPath)) {
                return null;
            }
            // Reads <resource path>/assets/common/Config.json.
            File inputFile = new File(jalderelResPath, "assets/" + JALDEREL_ASSETS_CONFIG_PATH);
            try {
                String jsonString = FileUtils.ReadTxtFile(inputFile.getAbsolutePath());
                if (jsonString != null) {
                    return new JSONObject(jsonString);
                }
            } catch (Exception e) {
                TMELog.e(TAG, e.getLocalizedMessage());
            }
        }
        return null;
    }

    private JSONObject getConfigJsonFromSDKAssets() {
        // Once cached, the assets file is not read again until release.
        if (sdkConfigInfoJson != null) {
            return sdkConfigInfoJson;
        }
        if (Configs.context != null) {
            JSONObject jsonObject = JsonUtilsKt.loadJSONFromAsset(Configs.context, SDK_ASSETS_CONFIG_PATH);
            TMELog.d(TAG, "get config.json from inner assets");
            if (jsonObject != null) {
                sdkConfigInfoJson = jsonObject;
                update(sdkConfigInfoJson);
                return sdkConfigInfoJson;
            }
        }
        return null;
    }

}
