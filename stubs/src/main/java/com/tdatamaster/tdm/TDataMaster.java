package com.tdatamaster.tdm;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.tdatamaster.tdm.device.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Stand-in for the TDataMaster data SDK (com.tdatamaster.tdm): its device-info queries, answered
 * from this device. Keys: CpuCore, CpuFreq (kHz), TotalMem and TotalSpace (bytes), Brand, Model,
 * CPUName. Status 0 is "read", 2 "not known".
 */
public final class TDataMaster {
    private static final TDataMaster INSTANCE = new TDataMaster();

    public static TDataMaster getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getLongDeviceInfo(String key) {
        try {
            switch (key) {
                case "CpuCore":
                    return new DeviceInfo(0, (long) Runtime.getRuntime().availableProcessors());
                case "CpuFreq":
                    try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
                        return new DeviceInfo(0, Long.parseLong(r.readLine().trim()));
                    }
                case "TotalMem":
                    try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
                        return new DeviceInfo(0, Long.parseLong(r.readLine().replaceAll("\\D", "")) * 1024);
                    }
                case "TotalSpace":
                    return new DeviceInfo(0, new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
        return new DeviceInfo(2, 0L);
    }

    public DeviceInfo getStringDeviceInfo(String key) {
        switch (key) {
            case "Brand":
                return new DeviceInfo(0, Build.BRAND);
            case "Model":
                return new DeviceInfo(0, Build.MODEL);
            case "CPUName":
                return new DeviceInfo(0, Build.HARDWARE);
            default:
                return new DeviceInfo(2, "");
        }
    }
}
