/*
 * Collects callbacks to run after a native library has loaded. Until jsDidLoadExtJavaLib sets
 * loadLibDone, registered listeners are queued in one of two lists; after that, registering runs
 * the listener at once on the caller's thread. executeCallbacks runs every queued high-priority
 * listener, then every normal one, while holding lock.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import java.util.ArrayList;

public class MSDKPIXInit {

    public interface LibLoadListener {
        void onLibLoaded();
    }

    private static ArrayList<LibLoadListener> listeners = new ArrayList<>();
    private static ArrayList<LibLoadListener> highPriorityListeners = new ArrayList<>();
    private static Object lock = new Object();
    /**
     * volatile so that a flag set on one thread is seen by registrations on other threads without
     * taking lock.
     */
    private static volatile boolean loadLibDone = false;


    /**
     * The lists are not cleared here, so each call runs every queued listener again.
     */
    public static void executeCallbacks() {
        synchronized (lock) {
            // 高优先级的callback 优先执行
            for (LibLoadListener listener : highPriorityListeners) {
                if (null != listener) {
                    listener.onLibLoaded();
                }
            }
            for (LibLoadListener listener : listeners) {
                if (null != listener) {
                    listener.onLibLoaded();
                }
            }
        }
    }


    public static void registerLibLoadListener(LibLoadListener listener) {
        if (listener == null) {
            return;
        }

        // 当前已经是初始化完了
        if (loadLibDone) {
            listener.onLibLoaded();
        } else {
            synchronized (lock) {
                listeners.add(listener);
            }
        }
    }

    public static void registerHighPriorityLibLoadListener(LibLoadListener listener) {
        if (listener == null) {
            return;
        }
        // 当前已经是初始化完了
        if (loadLibDone) {
            listener.onLibLoaded();
        } else {
            synchronized (lock) {
                highPriorityListeners.add(listener);
            }
        }
    }

    public static void jsDidLoadExtJavaLib() {
        loadLibDone = true;
    }

    public static boolean isLoadLibDone() {
        return loadLibDone;
    }

}
