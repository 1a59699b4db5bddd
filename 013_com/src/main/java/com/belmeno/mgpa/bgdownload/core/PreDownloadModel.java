/*
 * Talks to the pre-download backends and keeps a shared-preferences record of the latest job.
 * fetchCloudConfigSync posts device and app parameters to the cloud-control endpoint and turns the
 * reply into a PreDownloadServiceConfig, falling back to a disabled config on any failure.
 * requestSdkDownload and requestTaskDownload run on PreDownloadThread, ask PreDownloadApi for this
 * game's job, parse it, mark packages already on disk as complete and hand the job to the
 * callback. saveJobState stores the job's file names under latestBgPreDownload, and
 * saveToSharedPref stores each package's JSON under its file name. getBgPreDownloadFromCache joins
 * the two into a summary without any network call.
 */
package com.belmeno.mgpa.bgdownload.core;

import android.util.Log;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.belmeno.mgpa.bgdownload.progress.CrashSightProxy;
import com.belmeno.mgpa.bgdownload.storage.PreDownloadFiles;
import com.belmeno.mgpa.predownload.PreDownloadApi;
import com.belmeno.mgpa.predownload.RequestCallback;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.HttpsUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.SharedPrefUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreDownloadModel {
    private final static String TAG = "MGPA-PreDownloadModel";
    /**
     * Fixed pak directory under the app's external files dir; isInPakFolder and the cache summary
     * both look for files here.
     */
    private final static String pakDir = AppUtil.getAppExFilesDir() + File.separator + "UE4Game" + File.separator
            + "ShadowTrackerExtra" + File.separator + "ShadowTrackerExtra" + File.separator + "Saved" + File.separator
            + "Paks";

    public PreDownloadModel() {
        // the created set is never kept
        new HashSet<>();
    }

    /**
     * Stores the job's file names as a semicolon-terminated list, such as a.pak;b.pak;, and marks
     * each package already present on disk COMPLETE at 100 so it is not downloaded again. The
     * per-package records this list points to are written separately by saveToSharedPref.
     */
    private void saveJobState(PreDownloadJob job) {
        StringBuilder sb = new StringBuilder();
        for (String url : job.getFileTasks().keySet()) {
            PreDownloadPkg pkg = job.getPkgByUrl(url);
            sb.append(pkg.getDownloadInfo().fileName).append(";");
            
            boolean isInPakFolder = isInPakFolder(pkg);
            
            // The pak folder check runs first, so a file found there skips the MD5 check, and the
            // possible deletion, in the pre-download dir.
            if (isInPakFolder || isInPreDownloadDir(pkg)) {
                pkg.setStatus(PreDownloadPkg.DownloadStatus.COMPLETE);
                pkg.progress = 100;
            }
        }
        
        SharedPrefUtil.put("latestBgPreDownload", sb.toString());
    }

    /**
     * Only names ending in .pak or .diffpak are looked up; any other name, or an empty one,
     * returns false.
     */
    private boolean isInPakFolder(PreDownloadPkg pkg) {
        String fileName = pkg.getFileName();
        if (StringUtil.isEmpty(fileName)) {
            return false;
        }
        if (fileName.endsWith(".diffpak") || fileName.endsWith(".pak")) {
            String unifiedPath = pakDir + File.separator + fileName;
            boolean exsit = FileUtil.isFileExsits(unifiedPath);
            LogUtil.d(TAG, "[checkInPakFolder]: " + fileName + " find in Paks path result: " + exsit);
            return exsit;
        }
        return false;
    }

    /**
     * Builds the form fields for the cloud-control POST: fixed SDK identifiers, Android build and
     * device details, the package name and version, and stored ids that default to empty strings.
     */
    private HashMap<String, String> buildCloudParams() {
        String uniqueId = AppUtil.getMetaString("GCloud.GCloud.GameId");
        HashMap<String, String> params = new HashMap<>();
        params.put("sdk_type", "tgpa");
        params.put("plat_type", "Android");
        params.put("ver_code", String.valueOf(401));
        params.put("ver_name", "4.0.0.2");
        params.put("os_version", android.os.Build.VERSION.RELEASE);
        params.put("os_sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put("manufacturer", android.os.Build.MANUFACTURER);
        params.put("brand", android.os.Build.BRAND);
        params.put("model", DeviceUtil.getProductModel());
        params.put("pkg_name", AppUtil.getGamePackageName());
        params.put("pkg_version", AppUtil.getAPPVersionName());
        // The game id read from app meta-data above is sent as -1 when it is absent.
        params.put("gcloud_id", uniqueId == null ? "-1" : uniqueId);
        params.put("xid", SharedPrefUtil.get("XID", ""));
        params.put("open_id", SharedPrefUtil.get("TGPAOID", ""));
        return params;
    }

    /**
     * A file under the package's folder counts only if its MD5 matches the package MD5, ignoring
     * case. On a match, the folder path is stored as the package extra. On a mismatch or an empty
     * hash, the file is deleted so it will be downloaded again.
     */
    private boolean isInPreDownloadDir(PreDownloadPkg pkg) {
        String fullPath = pkg.getDownloadInfo().folderPath + File.separator + pkg.getDownloadInfo().fileName;
        boolean fileExsits = FileUtil.checkFileExsits(fullPath);
        if (fileExsits) {
            LogUtil.d(TAG, "[checkInTGPAPreDownloadDir]: " + pkg.getDownloadInfo().fileName + " find in " + pkg.getDownloadInfo().folderPath);
            File file = new File(pkg.getDownloadInfo().folderPath, pkg.getDownloadInfo().fileName);
            String md5 = FileUtil.calcMD5(file);
            if (!StringUtil.isEmpty(md5) && md5.equalsIgnoreCase(pkg.getMd5())) {
                pkg.setExtra(pkg.getDownloadInfo().folderPath);
                return true;
            } else {
                file.delete();
            }
        }
        return false;
    }

    /**
     * Blocking network call; any exception from the request or the parsing yields a disabled
     * config instead of propagating.
     */
    public PreDownloadServiceConfig fetchCloudConfigSync() {
        String json;
        try {
            String baseUrl = PreDownloadFiles.getDomain() + "/cloudctrl/cloud_ctrl";
            Log.d(TAG, "[fetchCloudConfigSync]: " + baseUrl);
            json = HttpsUtil.postForm(baseUrl, buildCloudParams());
            return parseCloudResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
            return PreDownloadServiceConfig.createDisabledConfig();
        }
    }

    /**
     * Each missing part falls back differently. A null body, a nonzero or absent ret, an absent
     * data or an absent switch gives a disabled config. An absent config, or a config without
     * bgServicePreDownloadConfig, keeps the switch flag with no libraries. A
     * bgServicePreDownloadConfig without download_lib_list throws, so the result is disabled.
     */
    public PreDownloadServiceConfig parseCloudResponse(String content) {
        try {
            LogUtil.debug("[checkCloudResponse]: download config response content: %s", String.valueOf(content));
            if (content == null) {
                return PreDownloadServiceConfig.createDisabledConfig();
            }
            JSONObject root = new JSONObject(content);
            if (!root.has("ret") || root.getInt("ret") != 0 || !root.has("data")) {
                return PreDownloadServiceConfig.createDisabledConfig();
            }

            // data holds JSON as a string, so it is parsed a second time.
            String data = root.getString("data");
            JSONObject dataJson = new JSONObject(data);
            JSONObject switchJson = dataJson.optJSONObject("switch");
            JSONObject configJson = dataJson.optJSONObject("config");
            if (switchJson == null) {
                return PreDownloadServiceConfig.createDisabledConfig();
            }
            // A missing bgServicePreDownload key reads as false.
            boolean enableCloudPicker = switchJson.optBoolean("bgServicePreDownload");
            
            if (configJson == null) {
                return new PreDownloadServiceConfig(enableCloudPicker, new ArrayList<String>());
            }
            JSONObject serviceConfigJson = configJson.optJSONObject("bgServicePreDownloadConfig");
            List<String> libList = new ArrayList<>();
            if (serviceConfigJson != null) {
                JSONArray downloadLibList = serviceConfigJson.getJSONArray("download_lib_list");
                int len = downloadLibList.length();
                for (int i = 0; i < len; i++) {
                    String libStr = downloadLibList.getString(i);
                    libList.add(libStr);
                }
            }
            return new PreDownloadServiceConfig(enableCloudPicker, libList);
        } catch (Exception e) {
            e.printStackTrace();
            return PreDownloadServiceConfig.createDisabledConfig();
        }
    }

    /**
     * Writes the package JSON under its file name with a synchronous commit; these are the records
     * getBgPreDownloadFromCache reads back. A null package is ignored.
     */
    public void saveToSharedPref(final PreDownloadPkg pkg) {
        if (pkg == null) {
            return;
        }
        JSONObject json = pkg.toJson();
        String content = json.toString();
        
        SharedPrefUtil.putCommit(pkg.getDownloadInfo().fileName, content);
    }

    
    /**
     * Fetches this game's job off the calling thread and reports it through callback. If
     * preDownloadThread is null, nothing runs and callback is never called.
     */
    public void requestSdkDownload(final PreDownloadThread preDownloadThread, final Callback<PreDownloadJob> callback) {
        if (preDownloadThread == null) {
            return;
        }
        preDownloadThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                PreDownloadApi.init("YOUR_APP_ID", "YOUR_APP_KEY");
                ArrayList<String> games = new ArrayList<>();
                games.add(AppUtil.getGamePackageName());
                LogUtil.d(TAG, "RequestTask: games=" + games.toString());
                // Only the game's own package name is requested, and the reply's data object is
                // looked up by that same name.
                PreDownloadApi.requestDownload(AppUtil.getAppContext(), "sdk_download", games, BgPreDownloadManager.mConfig.getToken(),
                        new RequestCallback() {
                            @Override
                            public int onResponse(String content) {
                                try {
                                    JSONObject rspJson = new JSONObject(content);
                                    // A missing ret reads as -1 and is reported as that error. A
                                    // missing msg makes getString throw, so the callback gets
                                    // -1001 instead.
                                    int ret = rspJson.optInt("ret", -1);
                                    if (ret != 0) {
                                        LogUtil.e(TAG, "msg: " + rspJson.getString("msg"));
                                        if (callback != null) {
                                            callback.onError(ret);
                                        }
                                        return 0;
                                    }
                                    JSONObject data = rspJson.getJSONObject("data");
                                    JSONObject job = data.getJSONObject(AppUtil.getGamePackageName());
                                    PreDownloadJob downloadJob = PreDownloadJob.parseDownloadJob(job);
                                    // Runs before onSuccess so that packages already on disk reach
                                    // the callback as COMPLETE.
                                    saveJobState(downloadJob);
                                    if (callback != null) {
                                        callback.onSuccess(downloadJob);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        // -1001 marks a reply that could not be parsed, including
                                        // one missing the data object or the game's entry.
                                        callback.onError(Integer.parseInt("-1001"));
                                    }
                                }
                                return 0;
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // -1002 marks a request that failed without a reply; the exception
                                // is also passed to CrashSightProxy.postException.
                                callback.onError(Integer.parseInt("-1002"));
                                CrashSightProxy.postException(e);
                            }
                        });
            }
        });
    }

    
    /**
     * Same flow as requestSdkDownload for a given task id, but the reply is parsed with
     * parseTaskJob, so the job is type 2 and defaults to allowed.
     */
    public void requestTaskDownload(final String taskId, final PreDownloadThread preDownloadThread, final Callback<PreDownloadJob> callback) {
        if (preDownloadThread == null) {
            return;
        }
        preDownloadThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                PreDownloadApi.init("YOUR_APP_ID", "YOUR_APP_KEY");
                ArrayList<String> games = new ArrayList<>();
                games.add(AppUtil.getGamePackageName());
                LogUtil.d(TAG, "RequestTask: games=" + games.toString());
                PreDownloadApi.requestTaskDownload(AppUtil.getAppContext(), "task_download", games, BgPreDownloadManager.mConfig.getToken(), taskId,
                        new RequestCallback() {
                            @Override
                            public int onResponse(String content) {
                                try {
                                    JSONObject rspJson = new JSONObject(content);
                                    int ret = rspJson.optInt("ret", -1);
                                    if (ret != 0) {
                                        LogUtil.e(TAG, "msg: " + rspJson.getString("msg"));
                                        if (callback != null) {
                                            callback.onError(ret);
                                        }
                                        return 0;
                                    }
                                    JSONObject data = rspJson.getJSONObject("data");
                                    JSONObject job = data.getJSONObject(AppUtil.getGamePackageName());
                                    PreDownloadJob downloadJob = PreDownloadJob.parseTaskJob(job);
                                    saveJobState(downloadJob);
                                    if (callback != null) {
                                        callback.onSuccess(downloadJob);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onError(Integer.parseInt("-1001"));
                                    }
                                }
                                return 0;
                            }

                            @Override
                            public void onFailure(Exception e) {
                                callback.onError(Integer.parseInt("-1002"));
                                CrashSightProxy.postException(e);
                            }
                        });
            }
        });
    }

    /**
     * Rebuilds the job summary from shared preferences only: the latestBgPreDownload list names
     * the files, and each name's stored package JSON supplies size and status. Names with no
     * stored record are skipped. If anything throws, for example a record lacking fileSize or
     * holding a non-string downloadStatus, the initial marker string is returned.
     */
    public String getBgPreDownloadFromCache() {
        String json = "init_BgPreDownloadInfo_fromCache";
        try {
            JSONObject bgPreDownloadInfo = new JSONObject();
            String fileNames = SharedPrefUtil.get("latestBgPreDownload", "");
            // No saved job means nothing to download, so only needBgPreDownload 0 is returned.
            if ("".equals(fileNames)) {
                
                bgPreDownloadInfo.put("needBgPreDownload", 0);
                json = bgPreDownloadInfo.toString();
                LogUtil.d(TAG, "getBgPreDownloadFromCache sp get latestBgPreDownload is empty:" + json);
                return json;
            }
            // split drops the trailing empty entry left by the final semicolon.
            String[] fileNameList = fileNames.split(";");
            JSONArray fList = new JSONArray();
            boolean needPreDownload = false;
            long totalSize = 0;
            
            for (int i = 0; i < fileNameList.length; i++) {
                String pkgJson = SharedPrefUtil.get(fileNameList[i], "");
                if (!"".equals(pkgJson)) {
                    JSONObject jsonObject = new JSONObject(pkgJson);
                    long fileSize = ((Number) jsonObject.get("fileSize")).longValue();
                    totalSize += fileSize;
                    String downloadStatus = (String) jsonObject.get("downloadStatus");
                    // A record saved as COMPLETE is trusted only if the file still exists in the
                    // pre-download dir or the pak folder. Otherwise this summary reports it as
                    // FAILED at progress 0, without changing the stored record.
                    if (downloadStatus.equalsIgnoreCase(PreDownloadPkg.DownloadStatus.COMPLETE.toString())) {
                        String dstPath = PreDownloadFiles.getPreDownloadDir() + "/" + fileNameList[i];
                        if (FileUtil.checkFileExsits(dstPath)
                                || FileUtil.isFileExsits(pakDir + File.separator + fileNameList[i])) {
                            jsonObject.put("progress", 100);
                        } else {
                            downloadStatus = PreDownloadPkg.DownloadStatus.FAILED.toString();
                            jsonObject.put("progress", 0);
                            jsonObject.put("downloadStatus", downloadStatus);
                        }
                    }
                    // Unlike toJsonString, a FAILED package with a nonzero size here still sets
                    // needBgPreDownload to 1.
                    if (!downloadStatus.equalsIgnoreCase(PreDownloadPkg.DownloadStatus.COMPLETE.toString()) && fileSize != 0) {
                        needPreDownload = true;
                    }
                    fList.put(jsonObject);
                }
            }
            bgPreDownloadInfo.put("needBgPreDownload", needPreDownload ? 1 : 0);
            bgPreDownloadInfo.put("totalSize", totalSize);
            bgPreDownloadInfo.put("fileList", fList);
            json = bgPreDownloadInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "getBgPreDownloadFromCache:" + json);
        return json;
    }

    /**
     * Result hook for the two request methods; onError receives the server ret, -1001 or -1002.
     */
    public interface Callback<T> {
        void onError(int errCode);

        void onSuccess(T t);
    }
}
