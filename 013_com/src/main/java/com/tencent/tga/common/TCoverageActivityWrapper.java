/*
 * Wraps an existing Activity and forwards cache-directory lookups, service start/stop and the
 * package name to it, while its own onCreate, onStop and onDestroy do nothing at all.
 */
package com.tencent.tga.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * 输出 LiveSDK 内部的代理类对象的代码覆盖率数据
 */
public class TCoverageActivityWrapper extends Activity {

    /**
     * The activity that receives every forwarded call; it is set once in the constructor and no
     * forwarding method checks it for null, so it must not be null.
     */
    private final Activity mProxyActivity;

    public TCoverageActivityWrapper(Activity proxyActivity) {
        mProxyActivity = proxyActivity;
        mIsEnabled = false;
    }

    private final boolean mIsEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public File getCacheDir() {
        return mProxyActivity.getCacheDir();
    }

    @Override
    public File getExternalCacheDir() {
        return mProxyActivity.getExternalCacheDir();
    }

    @Override
    public ComponentName startService(Intent service) {
        return mProxyActivity.startService(service);
    }

    @Override
    public boolean stopService(Intent name) {
        return mProxyActivity.stopService(name);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getPackageName() {
        return mProxyActivity.getPackageName();
    }
}
