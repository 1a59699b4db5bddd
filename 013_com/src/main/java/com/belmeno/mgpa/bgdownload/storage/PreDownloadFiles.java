/*
 * Storage helpers for pre-download: directory paths under the app's external files folder,
 * free-space lookup, readable size text, a debug configuration file and a domain lookup.
 * getBaseDir and getPreDownloadDir build the folder from which loadConfig reads
 * preDownloadConfig.txt. getDomain prefers the reflective DomainProvider and otherwise falls back
 * to shared preferences, keeping that fallback in a static cache.
 */
package com.belmeno.mgpa.bgdownload.storage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.belmeno.mgpa.bgdownload.common.SdkConstants;
import com.belmeno.mgpa.bgdownload.progress.DomainProvider;
import com.belmeno.mgpa.toolkit.util.AppDataUtil;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.SharedPrefUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PreDownloadFiles {
    /**
     * Holds the shared-preferences domain once a non-empty value is read. An empty read is retried
     * on the next call.
     */
    private static String cachedDomain = "";


    /**
     * 格式化文件大小
     */
    public static String formatSize(float size) {
        String result;
        // Thresholds step by 1024: 512 gives 512B, 1536 gives 1.5KB and 3145728 gives 3.0MB.
        // Negative sizes give 未知 (unknown).
        if (size < 0) {
            result = "未知";
        } else if (size < 1024) {
            result = String.format(Locale.ENGLISH, "%dB", (int) size);
        } else if (size < 1024 * 1024) {
            result = String.format(Locale.ENGLISH, "%.1fKB", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            result = String.format(Locale.ENGLISH, "%.1fMB", size / (1024 * 1024));
        } else {
            // 1024*1024*1024 is 1073741824, which still fits in an int, and the division runs in
            // float.
            result = String.format(Locale.ENGLISH, "%.1fGB", size / (1024 * 1024 * 1024));
        }
        return result;
    }

    public static void loadConfig() {
        File configFile = new File(getPreDownloadDir() + File.separator + "preDownloadConfig.txt");
        if (configFile.exists()) {
            try {
                String configStr = FileUtil.readFile(configFile.getAbsolutePath());
                if (configStr != null) {
                    JSONObject json = new JSONObject(configStr);
                    boolean isDebug = json.optBoolean("debug", false);
                    boolean isLog = json.optBoolean("loggable", false);
                    // Flags in the file can only switch debug mode and logging on, so false or
                    // absent values leave the current settings unchanged. A missing file,
                    // unreadable file or malformed JSON also changes nothing.
                    if (isDebug) {
                        AppDataUtil.setDebugMode(isDebug);
                    }
                    if (isLog) {
                        LogUtil.enableLog(isLog);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 外部存储的可用空间大小, byte
     */
    public static long getAvailableStorageSize() {
        try {
            File externalRoot = Environment.getExternalStorageDirectory();
            if (externalRoot.exists()) {
                StatFs stat = new StatFs(externalRoot.getPath());
                long blockSize, availableBlocks;
                // Below API 18 only the int getters exist. Storing them in long variables keeps
                // the product from overflowing: 4096-byte blocks times 1000000 free blocks gives
                // 4096000000 bytes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                } else {
                    blockSize = stat.getBlockSizeLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                }
                return availableBlocks * blockSize;
            }
        } catch (Exception e) {
            // ignore
        }

        // -1 means the external root is missing or the query threw.
        return -1;
    }

    public static String getDomain() {
        String ret = DomainProvider.getDomain();
        if (!StringUtil.isEmpty(ret)) {
            return ret;
        }

        // Once a non-empty value is cached, it is kept even if the stored preference changes
        // later.
        if (StringUtil.isEmpty(cachedDomain)) {
            cachedDomain = SharedPrefUtil.get("domain", "");
        }
        return cachedDomain;
    }


    public static String getPreDownloadDir() {
        return getBaseDir() + File.separator + "PreDownload";
    }

    public static String getBaseDir() {
        // Gives the app's external files dir followed by /TGPA, to which getPreDownloadDir appends
        // /PreDownload.
        return AppUtil.getAppExFilesDir() + File.separator + SdkConstants.SDK_NAME;
    }
}
