/*
 * Uploads report files and fetches network settings over HTTP POST through one lazily created
 * instance whose base URL is fixed when it is constructed. The URL comes from an API override,
 * from manifest metadata, or from a system property default. The static entry points delegate to
 * report or reportNetWork, which build header parameters and call request. request drives
 * executePost once per attempt, handles retries and one manual redirect, and collects the body
 * with readResponse. A networking response is also parsed by GetServerInfo, which reads the
 * responseTime that request stored, syncs server time with the native layer, and accumulates
 * record id and file name pairs that GetUploadFileName later returns.
 */
package com.tencent.gcloud.apm.reporter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.JsonReader;

import com.tencent.gcloud.apm.jni.TApmNativeHelper;
import com.tencent.gcloud.apm.portal.SessionState;
import com.tencent.gcloud.apm.standalonecc.CCFetcher;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.tencent.gcloud.apm.utils.FileUtil;
import com.tencent.gcloud.apm.utils.TApmLogger;
import com.tencent.gcloud.apm.utils.Tools;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class RequestImp {
    public static final int CONNECT_TIMEOUT = 30000;
    public static final int READ_TIMEOUT = 10000;
    /**
     * Caps followed redirects: request loops only while redirectTimes is at most 1, so a second
     * redirect response ends the loop without being followed.
     */
    public static final int MAX_REDIRECT_TIMES = 1;
    public static final int RETRY_TIMES = 1;
    public static final int RETRY_PERIOD = 10000;
    private static final String PRE_PREFIX = "pre-";

    /**
     * Set once by initOnce; until then the static report entry points do nothing or return false,
     * and GetUploadFileName returns an empty array.
     */
    private static RequestImp instance = null;

    /**
     * Only takes effect if called before initOnce, because the constructor reads url_by_api_ once.
     * A non-empty value replaces the property and manifest URL entirely and skips the suffix
     * trimming, though the pre-release prefix can still apply.
     */
    public static void SetUploadURL(String URL) {
        url_by_api_ = URL;
    }

    /**
     * The first call builds the instance; later calls are ignored even when they pass different
     * arguments.
     */
    public static void initOnce(Context context, String appid, String openid, DeviceInfoHelper DI) {
        if (instance == null) {
            instance = new RequestImp(context, appid, openid, DI);
        }
    }

    private static String url_by_api_ = "";

    private String url = "NA";
    private String mAppid = "";
    private String mOpenId = "";
    private DeviceInfoHelper mDeviceInfo = null;

    private Context mContext = null;

    /**
     * Overwritten only after an HTTP 200, so after a failed request it still holds the headers of
     * an earlier success, or null if none has happened.
     */
    public Map<String, String> responseHeaders = null;
    /**
     * Wall-clock milliseconds of the last 200 response; request resets it to 0 first, so
     * GetServerInfo passes 0 to the native sync when no 200 was seen.
     */
    private long responseTime = 0;

    /**
     * Flat list of alternating record id and file name, appended by GetServerInfo; nothing in this
     * class removes entries, so it grows with each networking report.
     */
    private ArrayList<String> mUploadFileList = new ArrayList<>();

    private RequestImp(Context context, String appid, String openid, DeviceInfoHelper DI) {
        mContext = context;
        String domain_by_key = Tools.decodeToString("aHR0cHM6Ly9hbmRyb2lkLnBlcmZzaWdodC5xcS5jb20=");
        // Precedence for the base URL: the game.server system property, else the built-in default;
        // manifest metadata may then override it, and a non-empty url_by_api_ replaces both.
        url = System.getProperty("game.server", domain_by_key);
        mAppid = appid;
        mOpenId = openid;
        mDeviceInfo = DI;
        if (url_by_api_.equals("")) {
            PackageManager pkgmgr = mContext.getPackageManager();
            if (pkgmgr != null){
                try {
                    ApplicationInfo appinfo = pkgmgr.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                    // The current url is the fallback, so a missing metadata key keeps the
                    // property or default value.
                    if (appinfo.metaData != null) url = appinfo.metaData.getString("PERFSIGHT.REPORT_URL", url);
                    TApmLogger.d("getManifestTargetURL: " + url);
                    if (url.endsWith("/apmApi/android/perf")) {
                        url = url.substring(0, url.length() - 20);
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    TApmLogger.d("getManifestTargetURL " + ex.getMessage());
                }
            }
        } else {
            url = url_by_api_;
        }
        // Only a URL resolved to the literal NA skips enabling native standalone reporting and the
        // pre-release switch.
        if (!url.equals("NA")) {
            TApmNativeHelper.enableStandaloneReport();
            // Switch to the pre-release host when the debug flag file exists
            if (FileUtil.CheckDebugFile("__apm_cc_pre")) {
                // scheme://host becomes scheme://pre-host
                int ppos = url.indexOf("://") + 3;
                url = url.substring(0, ppos) +PRE_PREFIX + url.substring(ppos);
                TApmLogger.e("Use prepub test:" + url);
            }
        }
    }

    public static final String RECORD_ID_PREFIX = "recordId_";
    public static final String FILE_NAME_PREFIX = "fileName_";

    /**
     * Parses a JSON object response. Inside strategyMap it fills two maps keyed by the suffix
     * after fileName_ or recordId_, then records the pairs present in both maps. For example
     * {fileName_a: x.log, recordId_a: 7, fileName_b: y.log} adds 7 then x.log, and b is dropped
     * because it has no id. On IOException nothing is added and no time sync happens.
     */
    private void GetServerInfo(byte[] rsp) {
        Map<String, String> file_map = new HashMap<>();
        Map<String, String> id_map = new HashMap<>();
        long server_time = 0;
        InputStream inStream = new ByteArrayInputStream(rsp);
        JsonReader reader = null;
        try {
            reader = new JsonReader(new InputStreamReader(inStream, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // The loop stops at flushTime, so a strategyMap placed after flushTime in the
                // object is never read.
                if (key.equals("flushTime")) {
                    server_time = reader.nextLong();
                    break;
                } else if (key.equals("strategyMap")) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String subkey = reader.nextName();
                        String filename = reader.nextString();
                        // Entries need a non-empty suffix and value; a repeated key keeps its last
                        // value, and any other key is ignored after its string value is consumed.
                        if (subkey.startsWith(FILE_NAME_PREFIX) && subkey.length() > FILE_NAME_PREFIX.length() && !filename.isEmpty()) {
                            subkey = subkey.substring(FILE_NAME_PREFIX.length());
                            file_map.put(subkey, filename);
                        } else if (subkey.startsWith(RECORD_ID_PREFIX) && subkey.length() > RECORD_ID_PREFIX.length() && !filename.isEmpty()) {
                            subkey = subkey.substring(RECORD_ID_PREFIX.length());
                            id_map.put(subkey, filename);
                        }
                    }
                    reader.endObject();
                } else{
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Pair each record id with the file name sharing its key
            for (String subkey : file_map.keySet()) {
                if (id_map.containsKey(subkey)) {
                    mUploadFileList.add(id_map.get(subkey));
                    mUploadFileList.add(file_map.get(subkey));
                    TApmLogger.d("add upload file by network " + id_map.get(subkey) +" " + file_map.get(subkey));
                }
            }
            TApmLogger.d("Server sync " + server_time + " " + responseTime);
            // server_time stays 0 when the response had no flushTime.
            TApmNativeHelper.syncServerTime(server_time, responseTime, 2);
        } catch (IOException e) {
            TApmLogger.w(e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Returns false without sending when the context is missing or the file is absent or empty.
     * Otherwise it posts the file to url + api and deletes it whether or not the upload succeeded,
     * returning true only when a 200 body was read.
     */
    public boolean report(String fileName, String api, int RetryTimes, int RetryPeriod) {
        if (mContext == null) {
            return false;
        }
        if (!FileUtil.checkFileExists(mContext, fileName)) {
            return false;
        }
        File reportFile = mContext.getFileStreamPath(fileName);
        if (reportFile.length() == 0) {
            return false;
        }
        Map<String, String> params = new HashMap();
        // Device metadata headers are attached only for the file endpoint; other apis post the
        // file with an empty parameter map, so executePost sets no headers.
        if (api.equals("/apmApi/android/file")) {
            params.put("platformId", "0");
            params.put("appId", mAppid);
            params.put("userId", mOpenId);
            params.put("model", mDeviceInfo.mModel);
            params.put("osVersion", Integer.toString(mDeviceInfo.mOsSDKLevel));
            String deviceid = SessionState.getInstance().getUniversalSessionId();
            params.put("deviceId", deviceid);
            params.put("appVersion", mDeviceInfo.mAppDistVersion + "." + mDeviceInfo.mAppBuildVersion);
            params.put("bundleId", mDeviceInfo.mBundleId);
            params.put("sdkVersion", Integer.toString(831));
        }
        byte[] rsp = request(url +api, reportFile, params, RetryTimes, RetryPeriod);
        reportFile.delete();
        return rsp != null;
    }

    /**
     * Posts a body-less report with device metadata headers to the networking endpoint, using up
     * to 5 attempts 1 second apart. A non-empty response goes to CCFetcher.storeStandaloneCC
     * unless for_log is set, and is parsed by GetServerInfo in both cases.
     */
    public void reportNetWork(boolean for_log) {
        if (mContext == null) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("platformId", "0");
        params.put("appId", mAppid);
        params.put("userId", mOpenId);
        params.put("model", mDeviceInfo.mModel);
        params.put("osVersion", Integer.toString(mDeviceInfo.mOsSDKLevel));
        String deviceid = SessionState.getInstance().getUniversalSessionId();
        params.put("deviceId", deviceid);
        params.put("appVersion", mDeviceInfo.mAppDistVersion + "." + mDeviceInfo.mAppBuildVersion);
        params.put("bundleId", mDeviceInfo.mBundleId);
        params.put("sdkVersion", Integer.toString(831));
        byte[] rsp = request(url +"/apmApi/android/networking", null, params, 5, 1);
        if (rsp != null && rsp.length > 0) {
            TApmLogger.d("netwk rt " + rsp.length);
            if (!for_log) {
                CCFetcher.storeStandaloneCC(mContext, rsp);
            }
            GetServerInfo(rsp);
        }
    }

    /**
     * Posts to destUrl with up to RetryTimes counted attempts, sleeping RetryPeriod seconds before
     * each attempt after the first, and returns the body of the first 200 response or null.
     * Non-200 codes that are not redirects, IOExceptions and failed posts each use up one attempt.
     */
    public byte[] request(String destUrl, File file, Map<String, String> params, int RetryTimes, int RetryPeriod) {
        TApmLogger.d("rqs url " + destUrl);
        byte[] rsp = null;
        responseTime = 0;
        if (destUrl != null){
            String destination = destUrl;
            // Set after a redirect so that the redirected attempt is not counted as a retry
            boolean needRetry = false;
            int redirectTimes = 0;
            HttpURLConnection conn = null;
            // On success both counters are set to Integer.MAX_VALUE to end the loop. Trace with
            // RetryTimes 1: attempt 1 gets a 302, tryTimes resets to 0 and needRetry skips the
            // increment, so the redirected post runs at once. A 500 there brings attempt 1 again
            // without a sleep, and then the loop ends.
            for (int tryTimes = 0; tryTimes < RetryTimes && redirectTimes <= MAX_REDIRECT_TIMES; ) {
                if (!needRetry) {
                    ++tryTimes;
                    if (tryTimes > 1) {
                        TApmLogger.d("try time: " + tryTimes);
                        // RetryPeriod is in seconds; for example 1 sleeps 1000 ms.
                        SystemClock.sleep(RetryPeriod * 1000);
                    }
                }
                needRetry = false;
                conn = executePost(destination, file, params);
                if (conn != null) {
                    try {
                        int respCode = conn.getResponseCode();
                        TApmLogger.i("ret code " + respCode);
                        if (respCode == HttpURLConnection.HTTP_OK) {
                            responseHeaders = getResponseHeaders(conn);
                            responseTime = System.currentTimeMillis();
                            // The body is read here, before the finally block disconnects the
                            // connection.
                            rsp = readResponse(conn);
                            tryTimes = 0x7fffffff;
                            redirectTimes = 0x7fffffff;
                            continue;
                        } else if (isRedirect(respCode)) {
                            String location = conn.getHeaderField("Location");
                            // A redirect without a Location header ends all attempts with a null
                            // result.
                            if (location == null) {
                                TApmLogger.e("Failed to redirect: %d" + respCode);
                                break;
                            }
                            redirectTimes++;
                            destination = location;
                            tryTimes = 0;
                            needRetry = true;
                            TApmLogger.i("redirect code: " + respCode + " ,to: " + destination);
                        }
                        // continue runs the finally block first, so each connection is
                        // disconnected before the next attempt starts.
                        continue;
                    } catch(IOException ex) {
                        TApmLogger.e("getResponse " + ex.getMessage());
                    } finally{
                        try {
                            conn.disconnect();
                        } catch (Throwable throwable){
                        }
                    }
                } else {
                    TApmLogger.e("Failed to execute post.");
                }
            }
        } else {
            TApmLogger.e("reportByPerfSight, Failed for no URL.");
        }
        return rsp;
    }

    /**
     * Keeps only the first value of each header, and returns null rather than an empty map when
     * the connection reports no headers.
     */
    private Map<String, String> getResponseHeaders(HttpURLConnection conn) {
        Map<String, String> responseHeaders = new HashMap<>();
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        if (headerFields == null || headerFields.size() == 0) {
            return null;
        }
        Set<String> keys = headerFields.keySet();
        for (String key : keys) {
            List<String> values = headerFields.get(key);
            if (values == null || values.size() < 1) {
                continue;
            }
            responseHeaders.put(key, values.get(0));
        }
        return responseHeaders;
    }

    /**
     * Reads the whole input stream for a 200, or the error stream otherwise, into a byte array;
     * any failure is logged and yields null.
     */
    protected byte[] readResponse(HttpURLConnection conn) {
        if (conn == null){
            return null;
        }
        BufferedInputStream bis = null;
        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(conn.getInputStream());
            } else {
                bis = new BufferedInputStream(conn.getErrorStream());
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int len = 0;
            // Reading stops when read returns 0 or -1.
            while ((len = bis.read(buffer)) > 0){
                bos.write(buffer, 0, len);
            }
            bos.flush();
            return bos.toByteArray();
        } catch (Throwable e) {
            TApmLogger.w(e.getMessage());
            return null;
        } finally {
            if (bis != null){
                try {
                    bis.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a POST connection, sends params as URL-encoded request headers and writes the body. It
     * returns the connection with the request written but the response unread, leaving response
     * handling and disconnect to the caller, or returns null on any failure.
     */
    protected HttpURLConnection executePost(String destUrl, File file, Map<String, String> params) {
        if (destUrl == null){
            TApmLogger.e("destUrl is null.");
            return null;
        }
        // Replaces the process-wide default HTTPS socket factory on every call, before the
        // connection is created.
        initSslSocketFactory();
        HttpURLConnection conn = getHttpUrlConnection(destUrl);
        if (conn == null){
            TApmLogger.e("Failed to get HttpURLConnection object.");
            return null;
        }
        FileInputStream fis = null;
        OutputStream outputStream = null;
        try {
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    TApmLogger.d("key = " + param.getKey() + ", value = " + param.getValue());
                    // Values are URL-encoded before being used as header values; a null value
                    // makes encode throw, which is caught here and makes executePost return null.
                    conn.setRequestProperty(param.getKey(), URLEncoder.encode(param.getValue(), "utf-8"));
                }
            }
            outputStream = conn.getOutputStream();
            // With no file the body is a single zero byte, so body-less calls such as
            // reportNetWork still write output.
            if (file == null) {
                outputStream.write(0);
            } else {
                fis = new FileInputStream(file);
                TApmLogger.d("outputStream.write...");
                byte[] buf = new byte[1024];
                int writeLen = 0;
                int len = 0;
                while ((len = fis.read(buf)) != -1) {
                    writeLen += len;
                    outputStream.write(buf, 0, len);
                }
                TApmLogger.i(destUrl + " outputStream.write done, totalSz: " + writeLen);
            }
            return conn;
        } catch (Throwable e) {
            TApmLogger.e("Failed to upload, please check your network. " + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Configures a POST with a 30 s connect timeout and a 10 s read timeout; returns null if the
     * URL is malformed or opening the connection fails.
     */
    protected HttpURLConnection getHttpUrlConnection(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // Automatic redirects are off so that request can follow at most one redirect itself
            // and reset its attempt count.
            conn.setInstanceFollowRedirects(false);
            return conn;
        } catch (Throwable e) {
            TApmLogger.e(e.getMessage());
            return null;
        }
    }

    private static void initSslSocketFactory() {
        // Install an SSL socket factory backed by the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            // Only connections created after this call use the new factory, so executePost calls
            // it before opening each connection.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 301, 302, 303 and 307 are followed; any other non-200 code is treated as a failed
     * attempt.
     */
    protected boolean isRedirect(int respCode) {
        return respCode == HttpURLConnection.HTTP_MOVED_PERM
                || respCode == HttpURLConnection.HTTP_MOVED_TEMP
                || respCode == HttpURLConnection.HTTP_SEE_OTHER
                || respCode == 307;
    }

    /**
     * Uploads the file-report file to the file endpoint with device headers, using up to 5
     * attempts 1 second apart.
     */
    public static boolean uploadFileByPerfSight() {
        if (instance != null) {
            return instance.report("perfsight_file_report", "/apmApi/android/file", 5, 1);
        } else {
            return false;
        }
    }

    /**
     * Sends the perf report once with no retry delay; returns false if not initialized or if no
     * response body was read.
     */
    public static boolean reportByPerfSight() {
        if (instance != null) {
            return instance.report("perfsight_report", "/apmApi/android/perf", 1, 0);
        } else {
            return false;
        }
    }

    public static void reportNetWorkByPerfSight(boolean for_log) {
        if (instance != null) {
            instance.reportNetWork(for_log);
        }
    }

    /**
     * Returns a new array alternating record id and file name, for example [7, x.log]; it is empty
     * when there is no instance or nothing has been recorded.
     */
    public static String[] GetUploadFileName() {
        String[] uploadfile_array = new String[0];
        if (instance == null || instance.mUploadFileList.isEmpty()) {
            return uploadfile_array;
        }
        int filesize = instance.mUploadFileList.size();
        uploadfile_array = new String[filesize];
        instance.mUploadFileList.toArray(uploadfile_array);
        return uploadfile_array;
    }
}
