/*
 * Represents one downloadable resource of a pre-download request. It wraps the downloader's
 * DownloadInfo with the expected md5, a folder path, a status, progress counters and text logs.
 * Instances come from the constructor or from fromJson, and toJson writes back a summary of size,
 * progress, status, md5 and file name. Both creation paths read the static configuration in
 * BgPreDownloadManager, so that configuration must be set first.
 */
package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.BgPreDownloadManager;
import com.tencent.tkd.downloader.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理一次预下载请求中的一个请求子资源
 */
public class PreDownloadPkg {
    private final String md5;
    public String folderPath;

    // 此预下载包整体的下载状态
    private DownloadStatus status;
    private final DownloadInfo downloadInfo;
    public int progress;
    public long downloadSize;
    public int retryCount;

    public String extra;

    public StringBuilder stateLog;
    public StringBuilder errorLog;

    public PreDownloadPkg(String packageName, String md5, String url,
                          long fileSize, String folderPath, boolean allowDownloadBackground) {
        // The download folder comes from the shared configuration, not from the folderPath
        // argument, which is only stored in the public field. The package name becomes the file
        // name.
        this.downloadInfo = new DownloadInfo.Builder(url)
                .fileSize(fileSize)
                .fileName(packageName)
                .mobileCanDownload(allowDownloadBackground)
                .folderPath(BgPreDownloadManager.mConfig.getDownloadPath())
                .build();
        this.md5 = md5;
        this.folderPath = folderPath;
        this.status = DownloadStatus.CREATED;
        stateLog = new StringBuilder();
        errorLog = new StringBuilder();
    }

    public static PreDownloadPkg fromJson(JSONObject preDownloadPkgJson) throws JSONException {
        String fileName = preDownloadPkgJson.getString("pkg");
        String md5 = preDownloadPkgJson.getString("md5");
        String url = preDownloadPkgJson.getString("url");
        long size = preDownloadPkgJson.getLong("size");
        // pkg, md5, url and size are required and throw JSONException if absent, while path
        // defaults to an empty string. Mobile-network permission comes from the configuration, not
        // the JSON.
        String folderPath = preDownloadPkgJson.optString("path", "");
        return new PreDownloadPkg(fileName, md5, url, size,
                folderPath, BgPreDownloadManager.mConfig.isCanMobileNet());
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public void setExtra(String extra) {
    }

    public String getFileName() {
        return downloadInfo.fileName;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public JSONObject toJson() {
        JSONObject resJson = new JSONObject();
        // A failed put is only printed, so the caller still gets an object holding every key set
        // before the failure.
        try {
            // downloadInfo
            resJson.put("fileSize", downloadInfo.fileSize);
            // 当前信息
            resJson.put("progress", progress);
            // The enum constant is stored as is, so the serialized text shows its name, such as
            // PROGRESS, rather than its numeric code.
            resJson.put("downloadStatus", status);

            resJson.put("md5", md5);
            resJson.put("fileName", downloadInfo.fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resJson;
    }

    public String getMd5() {
        return md5;
    }

    public long getFileSize() {
        return downloadInfo.fileSize;
    }

    /**
     * Each state carries a numeric code, from -1 for FAILED through 0 for CREATED up to 4 for
     * COMPLETE.
     */
    public enum DownloadStatus {
        FAILED(-1),
        CREATED(0),
        START(1), // 开始下载
        PROGRESS(2),// 下载中
        PAUSE(3),
        COMPLETE(4);

        DownloadStatus(int status) {
            this.status = status;
        }

        private int status;
    }
}
