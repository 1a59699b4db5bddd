package com.dravovik.crashsight.crashreport.common.info;

import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the crash SDK's app information: the values the SDK would collect at its start; no
 * SDK starts here, so they are empty apart from what Android tells.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public boolean isEmulator;
    public String appName = "";
    public long launchTime = System.currentTimeMillis();
    public final List<String> foregroundStates = new ArrayList<>();
    public String strategyStr = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static String getProcessName() {
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : "";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getInstallId() {
        return "";
    }

    public String getRqdAppId() {
        return "";
    }

    public String getRqdAppVersion() {
        return "";
    }

    public String getIdentifier() {
        return "";
    }
}
