/*
 * Bridges Android activity lifecycle events to the JS layer. The constructor registers a
 * LifeCycleNative with the shared dispatcher, and the exec methods forward activity callbacks to
 * that dispatcher; onCreate and onNewIntent also report the received intent. initialize hooks
 * lifecycle observation, through application callbacks or, on older platforms, by swapping the
 * Instrumentation through reflection, and it creates the static cache. Cached lifecycle methods
 * and their parameter maps are shared behind a read-write lock. JS reads parameters by method ID,
 * every cached method is announced to JS once the native library loads, and notifyLifeCycleEvent
 * sends single events only after that load.
 */
package com.syrotro.gcloud.msdk.pelronix.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.syrotro.gcloud.msdk.core.interfaces.ILifeCycle;
import com.syrotro.gcloud.msdk.pelronix.core.tools.JSMessageDefine;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXInit;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/*
内部使用类
负责Java层生命周期与JS层的交互
 */

public class MSDKPIXLifeCycleManager {
   
    /**
     * Keys of the map sent to JS with each lifecycle notification; onLibLoaded and
     * notifyLifeCycleEvent build the same two entries.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_METHODID = "methodID";

    private ILifeCycle iLifeCycle;
    /**
     * Static, so the null check in initialize registers only one callback per process even when
     * several managers are initialized.
     */
    public static MSDKPIXActivityLifeCycleCallback mMSDKPIXActivityLifeCycleCallback;

    private static final String LIFECYCLE_TAG = "LifeCycle";

    /**
     * Insertion-ordered, so onLibLoaded replays events in the order they were first cached;
     * caching the same method again replaces its parameter map but keeps its original position.
     */
    private static LinkedHashMap<JSMessageDefine.LifeCycleMethod,HashMap> mCachingMethods;

    /**
     * Lookups take the read lock and every change to the cache takes the write lock.
     */
    private static ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
    private static Lock mReadLock = mLock.readLock();
    private static Lock mWriteLock = mLock.writeLock();

    public MSDKPIXLifeCycleManager() {
        //注册到生命周期调度器
        iLifeCycle = new LifeCycleNative();
        MSDKPIXLifeCycleDispatcher.getInstance().registerLifeCycle(iLifeCycle);
    }

    public void initialize(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            if (mMSDKPIXActivityLifeCycleCallback == null){
                mMSDKPIXActivityLifeCycleCallback = new MSDKPIXActivityLifeCycleCallback();
                activity.getApplication().registerActivityLifecycleCallbacks(mMSDKPIXActivityLifeCycleCallback);
            }
        } else {
            //反射
            replaceInstrumentation(activity);
        }
        // The map is created under the write lock so concurrent initialize calls create only one;
        // initialize must run before cacheMethod, getParameterObject, removeParams or the
        // library-load replay, which all dereference it.
        mWriteLock.lock();
        if (mCachingMethods == null)
            mCachingMethods = new LinkedHashMap<JSMessageDefine.LifeCycleMethod,HashMap>();
        mWriteLock.unlock();
    }

    static{
        //库加载完成后,将缓存的生命周期事件逐一通知JS
        MSDKPIXInit.registerLibLoadListener(new MSDKPIXInit.LibLoadListener() {
            @Override
            public void onLibLoaded() {
                // Messages are built while holding the read lock and sent only after unlocking, so
                // sendMsgToJs never runs while the lock is held.
                ArrayList<HashMap> lifeCycleDatas = new ArrayList<>();
                //遍历缓存
                mReadLock.lock();
                Set<JSMessageDefine.LifeCycleMethod> lifeCycleMethods = mCachingMethods.keySet();
                for (JSMessageDefine.LifeCycleMethod lifeCycleMethod : lifeCycleMethods) {
                    HashMap<String,String> lifeCycleData = new HashMap<>();
                    lifeCycleData.put(KEY_METHODID,String.valueOf(lifeCycleMethod.getValue()));
                    lifeCycleData.put(KEY_MESSAGE,"java lifecycle notification");
                    lifeCycleDatas.add(lifeCycleData);
                }
                mReadLock.unlock();
                //通知JS
                for (HashMap lifeCycleData : lifeCycleDatas) {
                    MSDKPIXMessageUtils.sendMsgToJs("", "android-lifecycle", lifeCycleData);
                }
            }
        });
    }

    //获取生命周期缓存的参数
    public static Object getParameterObject(String itemName, long methodID) {
        Object obj = null;
        mReadLock.lock();
        {
            Set<JSMessageDefine.LifeCycleMethod> lifeCycleMethods = mCachingMethods.keySet();
            for (JSMessageDefine.LifeCycleMethod mLifeCycleMethod : lifeCycleMethods) {
                // Keys are matched by numeric value; the first matching key whose map holds a
                // non-null itemName wins, and null is returned when nothing matches.
                if (mLifeCycleMethod.getValue() != methodID)
                    continue;
                HashMap hashMap = mCachingMethods.get(mLifeCycleMethod);
                if (hashMap.get(itemName) != null) {
                    obj = hashMap.get(itemName);
                    break;
                }
            }
        }
        mReadLock.unlock();
        return obj;
    }

    public static long getParameterLong(String itemName, long methodID) {
        // The stored object is unboxed as an int, so it must be an Integer; an absent item makes
        // the unboxing throw a NullPointerException.
        return (int)getParameterObject(itemName, methodID);
    }


    public static void removeParams(long methodID) {
        mWriteLock.lock();
        // Removal goes through the iterator to avoid a ConcurrentModificationException, and every
        // entry whose method value equals methodID is dropped.
        Iterator<Map.Entry<JSMessageDefine.LifeCycleMethod,HashMap>> it = mCachingMethods.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<JSMessageDefine.LifeCycleMethod,HashMap> item = it.next();
            if (item.getKey().getValue() == methodID)
                it.remove();
        }
        mWriteLock.unlock();
    }

    //缓存生命周期传递过来的参数
    public static void cacheMethod(JSMessageDefine.LifeCycleMethod lifeCycleMethod, HashMap hashMap) {
        mWriteLock.lock();
        mCachingMethods.put(lifeCycleMethod, hashMap);
        mWriteLock.unlock();
    }

    public void execOnActivityResult(int requestCode, int resultCode, Intent data) {
        MSDKPIXLifeCycleDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void execOnCreate(Intent intent) {
        MSDKPIXLifeCycleDispatcher.getInstance().onCreate(intent);
        // The dispatcher receives onCreate before onReceiveIntent for the same intent.
        didReceiveIntent(intent);
    }

    public void execOnNewIntent(Intent intent) {
        MSDKPIXLifeCycleDispatcher.getInstance().onNewIntent(intent);
        didReceiveIntent(intent);
    }

    public void execOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MSDKPIXLifeCycleDispatcher.getInstance().onRequestPermissionsResult(requestCode,permissions, grantResults);
    }

    private void didReceiveIntent(Intent intent) {
        MSDKPIXLifeCycleDispatcher.getInstance().onReceiveIntent(intent);
    }

    private void replaceInstrumentation(Activity activity) {
        // The Instrumentation is installed on the activity first and then on the process-wide
        // ActivityThread; if the reflective second step fails, the error is only logged and the
        // activity keeps the new instance.
        MSDKInstrumentation mInstrumentation = new MSDKInstrumentation(activity);
        setFieldValue(activity, mInstrumentation);
        try {
            //获取ActivityThread类的实例
            Class ActivityThreadClass = Class.forName("android.app.ActivityThread");
            Method getDeclaredMethod = ActivityThreadClass.getDeclaredMethod("currentActivityThread");
            Object mActivityThread = getDeclaredMethod.invoke(null);
            Field field = ActivityThreadClass.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            field.set(mActivityThread, mInstrumentation);
        } catch (Exception e) {
            Log.e(LIFECYCLE_TAG, "Lifecycle replaceInstrumentation" + e.getMessage());
        }
    }

    private Field getDeclaredField(Object object) {
        // Walks up the superclasses because getDeclaredField sees only a class's own fields; the
        // search stops before Object and yields null if no class declares mInstrumentation.
        for (Class<?> clazz = object.getClass(); clazz != Object.class ; clazz = clazz.getSuperclass()) {
            try {
                //getDeclaredField不能获取继承类中的Field
                return clazz.getDeclaredField("mInstrumentation");
            } catch (Exception e) {
                //当前类没有该字段,继续查找父类
            }
        }
        return null;
    }

    private void setFieldValue(Object object, Object zhiName) {
        try {
            Field field = getDeclaredField(object);
            if (field != null) {
                field.setAccessible(true);
                //设置Activity的Instrumentation变量
                field.set(object, zhiName);
            } else {
                Log.e(LIFECYCLE_TAG, "unknown error occur while getDeclaredField");
            }
        } catch (Exception e) {
            Log.e(LIFECYCLE_TAG, e.getMessage());
        }
    }

    public static void notifyLifeCycleEvent(JSMessageDefine.LifeCycleMethod methodID) {
        // Before the library is loaded, events are not sent here; JS then learns of lifecycle
        // methods only through the cache replayed in onLibLoaded.
        if (MSDKPIXInit.isLoadLibDone()) {
            HashMap<String,String> messageObj = new HashMap<>();
            messageObj.put(KEY_METHODID, String.valueOf(methodID.getValue()));
            messageObj.put(KEY_MESSAGE, "java lifecycle notification");
            //生命周期事件通知
            MSDKPIXMessageUtils.sendMsgToJs("", "android-lifecycle", messageObj);
        }
    }

}
