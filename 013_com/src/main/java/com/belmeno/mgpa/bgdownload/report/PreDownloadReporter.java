/*
 * Builds download telemetry reports and hands them off for delivery. Each public report method
 * fills a map with package fields, plus the action, state, error code, speed, reason and
 * controller role; the package fields are blank when no package is given. Predownload maps go to a
 * registered callback if one exists. Otherwise they, like every hotfix map, get the shared device
 * and app fields and are posted in the background by ReportTask. A session id and an AES key pair
 * are created once, when the class loads, and every report reuses them.
 */
package com.belmeno.mgpa.bgdownload.report;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.progress.PreDownloadCallbackProxy;
import com.belmeno.mgpa.bgdownload.core.PreDownloadPkg;
import com.belmeno.mgpa.toolkit.util.AESUtil;
import com.belmeno.mgpa.toolkit.util.AppDataUtil;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.DateUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.RSAUtil;
import com.belmeno.mgpa.toolkit.util.SharedPrefUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class PreDownloadReporter {
    /**
     * Fixed for the life of the class and sent as vmp_number with every posted report.
     */
    public static final String sessionId;
    public static String aesKey = "";
    public static String encryptedKey = "";

    static {
        sessionId = generateSessionId();
    }

    /**
     * Sends a predownload report with no package, zero speed and blank fields, so only the role
     * and the common fields carry information.
     */
    public static void reportInit() {
        reportPredownload("", (PreDownloadPkg) null, "", 0, "", "", "");
    }

    /**
     * A null file sends nothing; otherwise the file's name fills pkgName and errorLog becomes the
     * reason.
     */
    public static void reportFile(File file, boolean downloadSuccess, String errorLog) {
        if (file == null) {
            return;
        }
        reportPredownload("", (PreDownloadPkg) null, file.getName(), 0, downloadSuccess ? "" : "", "", errorLog);
    }

    /**
     * Builds the same map as reportPredownload but always posts it as a hotfix event and never
     * goes through the callback proxy. It reads BgPreDownloadManager.mConfig, so that config must
     * be set before any report is made.
     */
    public static void reportHotfix(String action, PreDownloadPkg pkg, String fileName, long speed, String state, String errorCode, String errorLog) {
        HashMap<String, String> reportInfo = new HashMap<>();
        reportInfo.put("progress", pkg == null ? "" : pkg.stateLog.toString());
        reportInfo.put("progressStat", pkg == null ? "" : pkg.errorLog.toString());
        reportInfo.put("pkgName", pkg != null ? pkg.getFileName() : fileName);
        reportInfo.put("pkgMD5", pkg == null ? "" : pkg.getMd5());
        // Sends the enum ordinal, so reordering the status constants changes the reported values.
        reportInfo.put("downloadStatus", pkg == null ? "" : String.valueOf(pkg.getStatus().ordinal()));
        reportInfo.put("pkgSize", pkg != null ? String.valueOf(pkg.getFileSize()) : "");
        reportInfo.put("action", action);
        reportInfo.put("errorCode", errorCode);
        reportInfo.put("state", state);
        reportInfo.put("speed", String.valueOf(speed));
        reportInfo.put("reason", errorLog);
        reportInfo.put("role", String.valueOf(BgPreDownloadManager.mConfig.getCtrlRole().ordinal()));
        sendHotfixReport(reportInfo);
    }

    /**
     * Only state and errorCode carry data in this report.
     */
    public static void reportPredownloadError(String state, String errorCode) {
        reportPredownload("", (PreDownloadPkg) null, "", 0, state, errorCode, "");
    }

    private static void sendPredownloadReport(HashMap<String, String> reportInfo) {
        // With a callback registered, the raw map goes to it without the common fields and nothing
        // is posted.
        if (PreDownloadCallbackProxy.hasCallback()) {
            PreDownloadCallbackProxy.getInstance().reportInGamePreDownload(reportInfo);
            return;
        }
        // Adds to the caller's map in place before it is serialized.
        fillCommonFields(reportInfo);
        new ReportTask("TGPA_IN_GAME_PREDOWNLOAD", new JSONObject(reportInfo).toString()).execute(new Void[0]);
    }

    public static void reportPredownload(String action, PreDownloadPkg pkg, String fileName, long speed, String state, String errorCode, String errorLog) {
        HashMap<String, String> reportInfo = new HashMap<>();
        reportInfo.put("progress", pkg == null ? "" : pkg.stateLog.toString());
        reportInfo.put("progressStat", pkg == null ? "" : pkg.errorLog.toString());
        reportInfo.put("pkgName", pkg != null ? pkg.getFileName() : fileName);
        reportInfo.put("pkgMD5", pkg == null ? "" : pkg.getMd5());
        reportInfo.put("downloadStatus", pkg == null ? "" : String.valueOf(pkg.getStatus().ordinal()));
        reportInfo.put("pkgSize", pkg != null ? String.valueOf(pkg.getFileSize()) : "");
        reportInfo.put("action", action);
        reportInfo.put("errorCode", errorCode);
        reportInfo.put("state", state);
        reportInfo.put("speed", String.valueOf(speed));
        reportInfo.put("reason", errorLog);
        reportInfo.put("role", String.valueOf(BgPreDownloadManager.mConfig.getCtrlRole().ordinal()));
        sendPredownloadReport(reportInfo);
    }

    public static void reportHotfixError(String state, String errorCode) {
        reportHotfix("", (PreDownloadPkg) null, "", 0, state, errorCode, "");
    }

    private static void sendHotfixReport(HashMap<String, String> reportInfo) {
        fillCommonFields(reportInfo);
        new ReportTask("TGPA_IN_GAME_HOTFIX", new JSONObject(reportInfo).toString()).execute(new Void[0]);
    }

    /**
     * Adds the fields shared by every posted report: app and SDK identity, timestamp, session id,
     * user ids, and device make and model. It is public, so callers can add these fields to their
     * own maps.
     */
    public static void fillCommonFields(HashMap<String, String> reportInfo) {
        reportInfo.put("game_name", AppUtil.getGamePackageName());
        reportInfo.put("report_time", DateUtil.getCurrentTime(DateUtil.DatePattern.PATTERN2.getFormat()));
        reportInfo.put("version_code", String.valueOf(401));
        reportInfo.put("version_name", "4.0.0.2");
        reportInfo.put("vmp_number", sessionId);
        reportInfo.put("open_id", AppDataUtil.getOpenId());
        reportInfo.put("unique_id", SharedPrefUtil.get("UID", ""));
        reportInfo.put("", SharedPrefUtil.get("", ""));
        reportInfo.put("manufacturer", DeviceUtil.getProductManufacture());
        reportInfo.put("model", DeviceUtil.getProductModel());
        reportInfo.put("plat_type", "Android");
        reportInfo.put("sdk_tag", AppDataUtil.getSdkTag());
        reportInfo.put("install_sign", SharedPrefUtil.get("install_sign", ""));
        // mobile_type is added only on simulators; on real devices the key is absent rather than
        // set to false.
        if (AppDataUtil.isSimulator()) {
            reportInfo.put("mobile_type", "true");
        }
    }

    // Builds "<time>_<stored id>" and creates the report AES key with its RSA-encrypted form.
    private static String generateSessionId() {
        String deviceId = SharedPrefUtil.get("", null);
        String time = DateUtil.getCurrentTime(DateUtil.DatePattern.PATTERN1.getFormat());
        System.currentTimeMillis();
        try {
            aesKey = AESUtil.getRandom(32);
            encryptedKey = RSAUtil.encrypt(aesKey, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return String.format("%s_%s", time, deviceId);
    }
}
