/*
 * Lazily created singleton that reaches the remote downloader only through jOOR reflection.
 * initDolphin resolves the remote instance and its observer class once. Each forwarding method
 * then returns early, or returns false, when that lookup failed. Any Throwable from a reflective
 * call is caught and logged instead of propagated.
 */
package com.belmeno.mgpa.bgdownload.strategy.dolphin;

import android.app.Service;

import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

class DolphinProxy {

    /**
     * volatile so the double-checked read in getSharedInstance never sees a partly built proxy.
     */
    private volatile static DolphinProxy cachedInstance = null;

    private Object dolphinInstance = null;
    private Class<?> observerClass = null;
    private boolean available = false;

    private DolphinProxy() {
        initDolphin();
    }

    /**
     * available becomes true only when both lookups return non-null. A Throwable, such as a
     * missing class, leaves it false, possibly with dolphinInstance already set.
     */
    private void initDolphin() {
        try {
            dolphinInstance = Reflect.onClass("").call("getInstance").get();
            observerClass = Reflect.onClass("").get();
            available = (dolphinInstance != null) && (observerClass != null);
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] init exception!");
        }
    }

    /**
     * Construction, and with it the reflective lookup, happens once. A failed lookup is not
     * retried, because the unavailable proxy stays cached.
     */
    public static DolphinProxy getSharedInstance() {
        if (cachedInstance == null) {
            synchronized (DolphinProxy.class) {
                if (cachedInstance == null) {
                    cachedInstance = new DolphinProxy();
                }
            }
        }
        return cachedInstance;
    }

    public void setRemoteLogLevel(int level) {
        if (!available) {
            return;
        }

        try {
            Reflect.on(dolphinInstance).call("setLogLevel", level);
        } catch (Throwable t) {
            LogUtil.error("[setLogLevel] observer invoke exception!", t);
        }
    }

    public void forwardOnCreate(Service service) {
        if (!available) {
            return;
        }

        try {
            Reflect.on(dolphinInstance).call("onCreate", service);
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] onCreate invoke exception!", t);
        }
    }

    /**
     * Reflect.as wraps observer in a dynamic proxy of observerClass that forwards each call to the
     * method of the same name. This lets DolphinDownloader's callbacks run without compile-time
     * access to the remote type.
     */
    public void setRemoteObserver(DolphinObserver4TGPA observer) {
        if (!available) {
            return;
        }
        if (observer == null) {
            return;
        }

        try {
            Object delegate = Reflect.on(observer).as(observerClass);
            Reflect.on(dolphinInstance).call("setDolphinObserver", delegate);
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] observer invoke exception!", t);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void forwardOnDestroy() {
        if (!available) {
            return;
        }

        try {
            Reflect.on(dolphinInstance).call("onDestroy");
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] onDestroy invoke exception!", t);
        }
    }

    public boolean hasPendingCallback() {
        if (!available) {
            return false;
        }

        try {
            // The result is unboxed to boolean, so a null or non-boolean result throws, is caught
            // and yields false.
            return Reflect.on(dolphinInstance).call("pollCallback").get();
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] pollCallback invoke exception!", t);
            return false;
        }
    }

    public void startRemoteDownload() {
        if (!available) {
            return;
        }

        try {
            Reflect.on(dolphinInstance).call("startDolphin");
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] startDolphin invoke exception!", t);
        }
    }

    public void stopRemoteDownload() {
        if (!available) {
            return;
        }

        try {
            Reflect.on(dolphinInstance).call("stopDolphin");
        } catch (Throwable t) {
            LogUtil.error("[DolphinDownloaderProxy] startDolphin invoke exception!", t);
        }
    }
}
