package com.tencent.gcloud.apm.qcc;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.gcloud.apm.apm.VersionUpdateChecker;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.tencent.gcloud.apm.utils.FileUtil;
import com.tencent.gcloud.apm.utils.TApmLogger;

import java.io.File;

/**
 * Entry point for device-class checks; every public method is synchronized, so only one check runs
 * at a time per instance and the shared files in internal storage are not copied concurrently.
 */
public class QccAgent {

    private Context mContext;
    private DeviceInfoHelper mDeviceInfoHelper;
    private String mAppId;
    private QccHandler mQccHandler;

    public QccAgent(Context context, String appId, DeviceInfoHelper deviceInfoHelper) {
        mContext = context;
        mAppId = appId;
        mDeviceInfoHelper = deviceInfoHelper;
    }

    /**
     * Check device class step by step with QCC, including values in string
     * @param configName Key in QCC cat file
     * @param modelName Device model name
     * @param osVer Device os version
     * @param qccContent QCC data as a string
     * @return Device class; Return negative error code if param invalid
     */
    public synchronized int checkDCLSByString(String configName, String modelName, String osVer, String qccContent) {

        // Returns -1001 when context or app id is missing, even though the log text names the
        // handler.
        if (null == mContext|| null == mAppId) {
            TApmLogger.e("QccHandler is null");
            EventDispatcher.dispatchEvent(1000, "handler");
            if (TApmLogger.isDebugMode()) {
                TApmLogger.dispatch(-1, "QccHandler is null");
            }
            return -1001;
        }

        // A new string handler is built on every call; only the QCC handler is kept between calls.
        QccHandlerString stringHandler = new QccHandlerString(mContext, mDeviceInfoHelper);
        return stringHandler.checkDCLSByString(configName, modelName, osVer, qccContent);
    }

    /**
     * Check device class step by step with QCC
     * @param confName Key in QCC cat file
     * @param modelName Device model name
     * @param osVerInt Device os version
     * @return Device class
     */
    public synchronized int checkDCLSByQcc(String confName, String modelName, String osVerInt) {

        if (mContext == null || mAppId == null) {
            TApmLogger.e("QccHandler is null");
            EventDispatcher.dispatchEvent(1000, "handler");
            if (TApmLogger.isDebugMode()) {
                TApmLogger.dispatch(-1, "QccHandler is null");
            }
            return -1001;
        }

        // Created lazily on the first valid call and then reused by later calls.
        if(mQccHandler == null) {
            mQccHandler = new QccHandler(mContext, mAppId, mDeviceInfoHelper);
        }

        /** When version updated, cp asset file to internal storage and update version */
        VersionUpdateChecker versionUpdateChecker = new VersionUpdateChecker(mContext, mDeviceInfoHelper);
        // On a version change the asset is copied over "apm_qcc_finally", then "apm_qcc_preonce"
        // is deleted and rebuilt from it, so both files start from the same asset contents.
        if(versionUpdateChecker.isVersionUpdated()) {

            if(mAppId != null) {
                TApmLogger.v("Version changed, needs to flush cached info and cp files");

                String assetName = "QCC_" + mAppId;
                FileUtil.cpAssetFile(mContext, assetName, "apm_qcc_finally");
                FileUtil.deleteFile(mContext, "apm_qcc_preonce");
                FileUtil.cpFileWithCtx(mContext, "apm_qcc_finally", "apm_qcc_preonce");
            }
        }

        /** When can't find internal storage, cp asset file to internal storage first */
        File internalCatFile = mContext.getFileStreamPath("apm_qcc_finally");
        // Only when "apm_qcc_finally" is missing is the cache cleared, so cached classes never
        // outlive a freshly copied file.
        if(!internalCatFile.exists()) {
            if (mAppId != null) {
                TApmLogger.v("can not find fallback file, cp qcc from asset");

                String assetName = "QCC_" + mAppId;
                FileUtil.cpAssetFile(mContext, assetName, "apm_qcc_finally");
                FileUtil.cpFileWithCtx(mContext, "apm_qcc_finally", "apm_qcc_preonce");

                TApmLogger.d("end cp asset file");
            }

            /** Clear cache when copy asset to cat and once file */
            SharedPreferences sp = mContext.getSharedPreferences(QccCache.QCC_CACHE_SP_NAME, Context.MODE_PRIVATE);
            if(sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                // commit() writes synchronously, so the cleared cache is on disk before the
                // handler reads it.
                editor.commit();
            }
        }

        /** Handle parameters */
        if(confName == null || modelName == null || osVerInt == null) {
            TApmLogger.e("Param is null");
            EventDispatcher.dispatchEvent(1001, "Qcc");
            if (TApmLogger.isDebugMode()) {
                TApmLogger.dispatch(-1, "Param is null");
            }
            return -1002;
        }

        int ret = mQccHandler.checkDCLSByQcc(confName, modelName, osVerInt);
        if (TApmLogger.isDebugMode()) {
            TApmLogger.dispatch(0, "judge device class: " + ret);
        }
        return ret;
    }

    /**
     * Unlike checkDCLSByQcc, no files are copied here; modelName and osVer may be null and are
     * passed on unchecked.
     */
    public synchronized int checkDCLSByQccSync(String confItem, String modelName, String osVer) {
        /** Handle context and appid */
        if (mContext == null) {
            TApmLogger.e("DCLS SYNC, context is null, return");
            // Context is checked first, so a call missing both context and app id returns -1006.
            return -1006;
        }
        if (mAppId == null) {
            TApmLogger.e("DCLS SYNC, appid is null, return");
            return -1005;
        }
        if (confItem == null) {
            TApmLogger.e("DCLS SYNC, configName is null, return");
            return -7;
        }

        QccHandlerSync qccHandler = new QccHandlerSync(mContext, mAppId, mDeviceInfoHelper);

        return qccHandler.checkDCLSByQccSync(confItem, modelName, osVer);
    }
}
