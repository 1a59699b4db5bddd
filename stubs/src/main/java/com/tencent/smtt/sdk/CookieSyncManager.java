// Stand-in for the maker's browser SDK's cookie syncing: hands on to Android's cookie store.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("createInstance must be called first");
        }
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
