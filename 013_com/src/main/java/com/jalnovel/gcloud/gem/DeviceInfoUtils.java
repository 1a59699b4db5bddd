package com.jalnovel.gcloud.gem;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the device values DeviceEnvironment collects when no DeviceHardwareInfo is given.
 */
final class DeviceInfoUtils {

    /** "width*height" in pixels. */
    static String getScreenResolution() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The highest CPU frequency in MHz, "-1" when the system does not tell. */
    static String getMaxCpuFreq() {
        try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            // The file holds kHz; for example, 2841600 gives "2841". An empty file makes readLine
            // return null, and the exception gives "-1".
            return String.valueOf(Long.parseLong(r.readLine().trim()) / 1000);
        } catch (Exception e) {
            return "-1";
        }
    }

    /** The "key : value" lines of /proc/cpuinfo (e.g. "Hardware"); empty when unreadable. */
    static Map<String, String> getHardwareInfoMap() {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = r.readLine()) != null; ) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines without a colon or with an empty key. A repeated key keeps
                // its last value, so per-core fields hold the last core's entry.
                if (colon > 0) {
                    map.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    static int getCpuCoreCount() {
        // This counts the processors available to the VM at this moment.
        return Runtime.getRuntime().availableProcessors();
    }

    /** Total RAM in bytes. */
    static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /** Total size of the data partition in bytes. */
    static long getTotalStorage() {
        // getTotalBytes needs API level 18 or higher.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }
}
