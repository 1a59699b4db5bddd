/*
 * Process-wide singleton that fans each host lifecycle event out in two steps. First it calls the
 * matching method on each registered ILifeCycle while holding the shared read lock. Then it packs
 * the event's arguments into a map keyed by name, hands the map to
 * MSDKPIXLifeCycleManager.cacheMethod, and calls notifyLifeCycleEvent for the same event.
 * Listeners are added under the write lock and kept in registration order, with no duplicate check
 * and no removal method. onActivityCreated merges the launching Intent's extras into the bundle
 * before dispatch, and onReceiveIntent skips the listener step.
 */
package com.syrotro.gcloud.msdk.pelronix.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pelronix.core.tools.JSMessageDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 生命周期回调管理器
 */
public class MSDKPIXLifeCycleDispatcher {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile MSDKPIXLifeCycleDispatcher instance = null;

    public static MSDKPIXLifeCycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (MSDKPIXLifeCycleDispatcher.class) {
                if (instance == null) {
                    instance = new MSDKPIXLifeCycleDispatcher();
                }
            }

        }
        return instance;
    }

    private MSDKPIXLifeCycleDispatcher() {
    }

    /**
     * Static locks guard the instance's listener list: dispatch loops can read it concurrently,
     * while registration waits for exclusive access. A read lock cannot be upgraded, so calling
     * registerLifeCycle from inside a listener callback on the same thread would block.
     */
    private static ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
    private static Lock mReadLock = mLock.readLock();
    private static Lock mWriteLock = mLock.writeLock();
    private static final String TAG = "LifeCycleDispatcher";

    /**
     * Null entries are tolerated, because every dispatch loop skips them.
     */
    private ArrayList<ILifeCycle> lifeCycles = new ArrayList<>();

    public void registerLifeCycle(ILifeCycle lifeCycle) {
        mWriteLock.lock();
        lifeCycles.add(lifeCycle);
        mWriteLock.unlock();
    }

    /**
     * Listeners receive the Intent's extras, which are null when the Intent is null or has none,
     * while the cached map holds the Intent itself under "intent".
     */
    public void onCreate(Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();

        } else {
            Log.e(TAG, "exec on create Intent is null");
        }

        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onCreate(bundle);
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("intent", intent);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onCreate, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onCreate);
    }


    /**
     * activity must be non-null, because getIntent is called on it without a check.
     */
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // 1: activity 启动携带参数
        Intent intent = activity.getIntent();
        Bundle launchBundle;
        if (intent != null) {
            launchBundle = intent.getExtras();
            if (launchBundle != null) {
                // Launch extras are copied into the passed bundle in place, and keys with the same
                // name are overwritten: saved {a=1} with extras {a=2, b=3} becomes {a=2, b=3}.
                // With no saved bundle, the extras Bundle itself is used.
                if (bundle != null) {
                    bundle.putAll(launchBundle);
                } else {
                    bundle = launchBundle;
                }
            }
        }

        // 2: 完成onCreate回调
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onCreate(bundle);
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        // The merged bundle is cached, so the manager gets the same data the listeners received.
        map.put("bundle", bundle);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityCreated, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityCreated);
    }

    public void onActivityStarted(Activity activity) {

        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onStart();
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        // Every handler stores the arguments with cacheMethod before calling notifyLifeCycleEvent
        // for the same event, so the stored map is in place when the notification is sent.
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityStarted, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityStarted);
    }

    public void onActivityResumed(Activity activity) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onResume();
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityResumed, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityResumed);
    }

    public void onActivityPaused(Activity activity) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onPause();
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityPaused, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityPaused);
    }

    public void onActivityStopped(Activity activity) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onStop();
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityStopped, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityStopped);
    }

    /**
     * outState is the framework's bundle being filled, so listeners may write into it; the same
     * object is then cached under "bundle".
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onSaveInstanceState(outState);
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("bundle", outState);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivitySaveInstanceState, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivitySaveInstanceState);
    }

    public void onActivityDestroyed(Activity activity) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onDestroy();
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityDestroyed, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityDestroyed);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onActivityResult(requestCode, resultCode, data);
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        // The int codes are autoboxed and stored in the map as Integer values.
        map.put("requestCode", requestCode);
        map.put("resultCode", resultCode);
        map.put("intent", data);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onActivityResult, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onActivityResult);
    }

    /**
     * No ILifeCycle method is called here; only the manager learns of the Intent.
     */
    public void onReceiveIntent(Intent intent) {
        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        map.put("intent", intent);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onReceiveIntent, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onReceiveIntent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mReadLock.lock();

        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        // grantResults and permissions are read without null checks. Both arrays are copied into
        // ArrayLists, so grantResults {0, -1} is cached as the list [0, -1] under "grantResults".
        ArrayList<Integer> statusList = new ArrayList<>(grantResults.length);

        map.put("requestCode", requestCode);
        for (int status : grantResults) {
            statusList.add(status);
        }

        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        map.put("permissions", permissionList);
        map.put("grantResults", statusList);

        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onRequestPermissionsResult, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onRequestPermissionsResult);
    }

    public void onNewIntent(Intent newIntent) {
        mReadLock.lock();
        for (ILifeCycle mPlugin : lifeCycles) {
            if (mPlugin != null) {
                mPlugin.onNewIntent(newIntent);
            }
        }
        mReadLock.unlock();

        // 拦截生命周期
        HashMap<String, Object> map = new HashMap<>();
        // The key "intent" is the same one used by onCreate and onReceiveIntent.
        map.put("intent", newIntent);
        MSDKPIXLifeCycleManager.cacheMethod(JSMessageDefine.LifeCycleMethod.onNewIntent, map);
        MSDKPIXLifeCycleManager.notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod.onNewIntent);
    }
}
