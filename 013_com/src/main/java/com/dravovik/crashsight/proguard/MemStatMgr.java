/*
 * Reads process and system memory figures through a NativeMemoryInfo bridge and turns a list of
 * samples into a compact JSON array for crash reports. A static current snapshot is updated by
 * refreshMemory and setTrimLevel. recordSample copies that snapshot into one slot of a list the
 * caller owns and reuses as a ring, and toJson serialises that list. Device-wide totals and the
 * app memory limit live in static MemInfo fields and appear only in the first JSON object.
 * setNativeInfo has to be called before refreshMemory, and jsonBuffer has to be assigned before
 * toJson.
 */
package com.dravovik.crashsight.proguard;

import com.dravovik.crashsight.crashreport.NativeMemoryInfo;
import com.dravovik.crashsight.crashreport.common.info.AppInfo;
import com.dravovik.crashsight.crashreport.common.info.DeviceInfo2;

import java.util.List;

/**
 * 轮询记录内存数据，添加到缓存中，供异常上报。
 */
public final class MemStatMgr {

    /**
     * Shared working snapshot. refreshMemory overwrites its vss, rss and available fields,
     * trimLevel changes only through setTrimLevel, and recordSample copies all six into a list
     * entry.
     */
    private static final MemInfo current = new MemInfo();//收集内存相关指标一次采集的结果
    private static NativeMemoryInfo nativeInfo = null;//用于收集内存信息的 native 接口类
    /**
     * Scratch buffer that toJson reuses; it starts as null and has to be assigned a StringBuilder
     * before the first toJson call.
     */
    public static StringBuilder jsonBuffer;

    public static void setNativeInfo(NativeMemoryInfo nativeInfo) {
        MemStatMgr.nativeInfo = nativeInfo;
    }

    /**
     * 收集：
     * 总内存（totalMemory）。
     * 总的 SwapMemory（totalSwap）
     */
    public static void initTotalMemory() {
        // -1 marks an unknown total. Once both totals are known, later calls return straight away,
        // but a failed or malformed native result leaves them at -1 so the next call tries again.
        if (MemInfo.totalMemory != -1 && MemInfo.totalSwap != -1) {
            //已获取，不再获取
            return;
        }

        try {
            long[] arr = nativeInfo.getTotalMemAndSwapFromNative();
            if (arr != null && arr.length == 2) {
                // The shift multiplies by 1024, so a native 4096 becomes 4194304; by contrast,
                // refreshMemory stores rss and vss without this scaling.
                MemInfo.totalMemory = arr[0] << 10;
                MemInfo.totalSwap = arr[1] << 10;
            }
        } catch (Throwable t) {
            LogUtil2.error("getTotalMemAndSwapFromNative error");
            LogUtil2.printThrowable(t);
        }
    }

    /**
     * 设置应用的内存限制
     */
    public static void setLimit(int limit) {
        // Stored in a static MemInfo field, so it appears once per toJson output as M30 rather
        // than once per sample.
        MemInfo.limit = limit;
    }

    /**
     * 设置 trim memory 的 level
     */
    public static void setTrimLevel(int trimLevel) {
        // Kept only in the current snapshot, which refreshMemory does not touch, so it carries
        // into each later recordSample until it is set again.
        current.trimLevel = trimLevel;
    }

    /**
     * 刷新：
     * 进程的实际内存 current.rss
     * 进程占用内存 current.vss
     * 系统可用内存 current.availableMemory
     * 系统可用 SwapMemory current.availableSwap
     */
    public static synchronized void refreshMemory() {
        // Unlike initTotalMemory, this method does not catch exceptions. A result that is null or
        // not exactly two elements resets rss and vss to -1, so the previous refresh's numbers are
        // not kept.
        long[] rssVss = nativeInfo.getRssVssFromNative();
        if (rssVss != null && rssVss.length == 2) {
            current.rss = rssVss[0];
            current.vss = rssVss[1];
        } else {
            current.rss = -1;
            current.vss = -1;
        }

        long[] availableMemAndSwap = nativeInfo.getAvailableMemAndSwapFromNative();
        if (availableMemAndSwap != null && availableMemAndSwap.length == 2) {
            // Scaled by 1024 like the totals, so for example 1000 becomes 1024000; a bad result
            // sets both values to -1.
            current.availableMemory = availableMemAndSwap[0] << 10;
            current.availableSwap = availableMemAndSwap[1] << 10;
        } else {
            current.availableMemory = -1;
            current.availableSwap = -1;
        }
    }

    /**
     * 轮询缓存的内存信息转换为 JSON 字符串。
     */
    public static String toJson(List<MemInfo> memInfoList) {
        // Clearing the shared buffer first keeps the output of an earlier call from being carried
        // into this one.
        jsonBuffer.setLength(0);
        jsonBuffer.append("[");
        try {
            boolean firstItem = true;
            for (MemInfo memInfo : memInfoList) {
                // Puts a separator before each object except the first, which gives [{...},{...}];
                // an empty list yields "[]".
                if (!firstItem) {
                    jsonBuffer.append(",");
                }

                jsonBuffer.append("{");
                try {
                    //轮询采集时的时间戳，单位 ms
                    jsonBuffer.append("\"M09\":")
                            .append(memInfo.timestamp).append(",");

                    //trim memory 的 level
                    jsonBuffer.append("\"M13\":")
                            .append(memInfo.trimLevel).append(",");

                    //进程占用内存
                    jsonBuffer.append("\"M16\":")
                            .append(memInfo.vss).append(",");

                    //进程的实际内存
                    jsonBuffer.append("\"M24\":")
                            .append(memInfo.rss).append(",");

                    //系统可用内存
                    jsonBuffer.append("\"M17\":")
                            .append(memInfo.availableMemory).append(",");

                    //系统可用 Swap 内存
                    jsonBuffer.append("\"M29\":")
                            .append(memInfo.availableSwap);


                    // Only the first object gets the app, total-memory and device fields. With two
                    // samples the output is [{M09..M29, app fields, M14, M28, M30, M10, M11,
                    // M12},{M09..M29}]. The comma here continues after M29, which has no trailing
                    // comma of its own.
                    if (firstItem) {
                        jsonBuffer.append(",");

                        AppInfo app = AppInfo.getInstance();
                        if (app != null) {
                            jsonBuffer.append("\"M25\":\"").append(app.isEmulator).append("\",");//是否模拟器
                            jsonBuffer.append("\"M00\":\"").append(app.appName).append("\",");//app 名称
                            jsonBuffer.append("\"M01\":\"")
                                    .append(app.getOsVersion()).append("\",");//系统版本号
                            jsonBuffer.append("\"M04\":\"")
                                    .append(app.getAppVersion()).append("\",");//app 版本
                            jsonBuffer.append("\"M05\":\"")
                                    .append(app.getChannel()).append("\",");//渠道
                            jsonBuffer.append("\"M06\":\"")
                                    .append(AppInfo.getProcessName()).append("\",");//进程名称
                            jsonBuffer.append("\"M07\":\"")
                                    .append(app.getInstallId()).append("\",");//安装标识
                            jsonBuffer.append("\"M08\":")
                                    .append(app.launchTime).append(",");//launchTime
                            if (app.foregroundStates != null && !app.foregroundStates.isEmpty()) {//前台、后台，取最近 10 条
                                StringBuilder foregroundStr = new StringBuilder();
                                // Keeps at most the last 10 states and joins them with no
                                // separator. With 25 entries the loop reads indices 15 through 24;
                                // with 4 it reads all of them.
                                for (int i = Math.max(0, app.foregroundStates.size() - 10); i < app.foregroundStates.size(); i++) {
                                    foregroundStr.append(app.foregroundStates.get(i));
                                }
                                jsonBuffer.append("\"M19\":\"").append(foregroundStr).append("\",");
                            }
                            jsonBuffer.append("\"M26\":\"").append(app.getRqdAppId()).append("\",");//rqdApp ID
                            jsonBuffer.append("\"M27\":\"").append(app.getRqdAppVersion()).append("\",");//rqdApp 版本
                        }

                        //总内存
                        jsonBuffer.append("\"M14\":")
                                .append(MemInfo.totalMemory).append(",");

                        //总的 Swap Memory
                        jsonBuffer.append("\"M28\":")
                                .append(MemInfo.totalSwap).append(",");

                        //应用的内存限制
                        jsonBuffer.append("\"M30\":")
                                .append(MemInfo.limit);


                        // The comma after M30 is written only here, so when no DeviceInfo2 is
                        // available the object closes right after M30.
                        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
                        if (deviceInfo != null) {
                            jsonBuffer.append(",");

                            jsonBuffer.append("\"M10\":\"")
                                    .append(deviceInfo.getModel()).append("\",");//手机型号

                            jsonBuffer.append("\"M11\":\"")
                                    .append(deviceInfo.getOsVersion()).append("\",");//系统版本号

                            jsonBuffer.append("\"M12\":\"")
                                    .append(deviceInfo.getHardwareId()).append("\"");//硬件组装 ID

                        }
                    }
                } catch (Exception e) {
                    Logger2.error("MemStatMgr toJson error");
                    Logger2.printThrowable(e);
                }
                // Appended after the inner catch, so each object is still closed when building its
                // fields throws and the braces stay balanced.
                jsonBuffer.append("}");
                firstItem = false;
            }
        } catch (Exception e) {
            Logger2.error("memInfoList toJson error");
            Logger2.printThrowable(e);
        }
        jsonBuffer.append("]");
        return jsonBuffer.toString();
    }

    /**
     * 记录一次内存信息
     * @param list 内存信息列表
     * @param initialTime 对列表长度取模得到写入位置
     */
    public static void recordSample(final List<MemInfo> list, long initialTime) {

        AppInfo app = AppInfo.getInstance();

        // Chooses the slot to overwrite as initialTime modulo the list size; for example 25 with
        // 10 entries gives slot 5. The list has to be non-empty and initialTime non-negative.
        int currentIndex = (int) (initialTime % list.size());
        //从缓存中获取一个内存信息，准备复用
        MemInfo memInfo = list.get(currentIndex);
        if (memInfo != null) {
            if (app != null) {
                app.getOsVersion();
                app.getAppVersion();
                app.getChannel();
                app.getInstallId();
                long launchTime = app.launchTime;
            }

            // The timestamp is taken from the wall clock when the sample is recorded, not when
            // refreshMemory ran. refreshMemory should therefore be called just before this so the
            // copied figures match the timestamp.
            memInfo.timestamp = System.currentTimeMillis();
            memInfo.vss = current.vss;
            memInfo.rss = current.rss;
            memInfo.availableMemory = current.availableMemory;
            memInfo.availableSwap = current.availableSwap;
            memInfo.trimLevel = current.trimLevel;
        }

    }

    /**
     * 收集一次的内存信息
     */
    public static final class MemInfo {

        /**
         * Static fields are device-wide and shared by all samples, so toJson writes them only
         * once. Instance fields describe a single sample, and -1 in any field means it has not
         * been set yet.
         */
        static long totalMemory   = -1;//总内存
        static long totalSwap     = -1;//总的 Swap 大小
        static int  limit         = -1;//应用的内存限制
        long timestamp    = -1;//轮询采集时的时间戳，单位 ms
        long vss          = -1;//进程占用内存
        long rss          = -1;//进程的实际内存
        long availableMemory = -1;//系统可用内存
        long availableSwap   = -1;//系统可用的 Swap
        int  trimLevel    = -1;//trim memory 的 level
    }
}
