/*
 * Builds start requests, timed requests and reports that all share the tracker and device settings
 * given at construction and an Environment2 made from the context. Each builder passes
 * settings.copy() instead of the shared settings object. The two report helpers turn named values
 * into a one-record list stamped with the current time in seconds, then go through newReport.
 */
package com.dalvolin.common.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalvolin.common.network.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建Request及其子类的对象
 */
public class RequestFactory {

    private final Tracker dispatcher;
    private final DeviceInfo settings;
    private final Environment2 appInfo;

    public RequestFactory(Context appCtx, Tracker dispatcher, DeviceInfo settings) {
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.appInfo = new Environment2(appCtx);
    }

    /**
     * The package name is always filled in; the label stays null if the package manager, the
     * application info or the loaded label is null.
     */
    public static AppInfo createAppInfo(Context appCtx) {
        String packageName = appCtx.getPackageName();
        String appLabel = null;
        PackageManager packageManager = appCtx.getPackageManager();
        if (packageManager != null) {
            ApplicationInfo appInfo = appCtx.getApplicationInfo();
            if (appInfo != null) {
                CharSequence appLabelCS = appInfo.loadLabel(packageManager);
                if (appLabelCS != null) {
                    appLabel = appLabelCS.toString();
                }
            }
        }
        return new AppInfo(appLabel, packageName);
    }

    public DeviceInfo getSettings() {
        return this.settings;
    }

    public Environment2 getAppInfo() {
        return this.appInfo;
    }

    public Request2 newStartRequest(AccountInfo accountInfo, int gwIP, int vGwIP) {
        // Gateway values pass through unchanged with type START; the fifth constructor argument is
        // null here.
        return new Request2(accountInfo, Request2.Type.START, gwIP, vGwIP, null, settings.copy(), dispatcher);
    }

    public TimedRequest newTimedRequest(long timedIntervalMs, TimedRequest.Callback callback) {
        // The environment snapshot is taken at call time, so it reflects the state when this timed
        // request is built.
        return new TimedRequest(this.dispatcher, timedIntervalMs, callback, this.appInfo.getSnapshot(), this.settings.copy());
    }

    public Report newReport(AccountInfo accountInfo, List<Report.Record> records) {
        return new Report(accountInfo, dispatcher, settings.copy(), records);
    }

    public Report newParamReport(AccountInfo accountInfo, String eventName, String param) {
        Map<String, String> values = new HashMap<>(1);
        values.put("param", param);
        return newReport(accountInfo, buildRecords(eventName, values));
    }

    /**
     * Ints become decimal strings and the flag becomes "1" or "0", e.g. 2, 5, true gives result=2,
     * net=5, accel=1.
     */
    public Report newAccelReport(AccountInfo accountInfo, int wifiRecommend, int gameNet, boolean isDalvolinEnabled) {
        Map<String, String> values = new HashMap<>(3);
        values.put("result", Integer.toString(wifiRecommend));
        values.put("net", Integer.toString(gameNet));
        values.put("accel", isDalvolinEnabled ? "1" : "0");
        return newReport(accountInfo, buildRecords("tg_accel_recommend", values));
    }

    private List<Report.Record> buildRecords(String eventName, Map<String, String> values) {
        List<Report.Record> records = new ArrayList<>(1);
        // Integer division drops the milliseconds, e.g. 12999 ms gives 12 s.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        records.add(new Report.Record(eventName, timeInSeconds, values));
        return records;
    }

}
