/*
 * Static facade that loads the native render library, finds the game engine's Activity and passes
 * capability and command queries to a shared RenderAMClient. load must run first. On Android R or
 * later it records the Activity and the engine class name, creates the RenderAMClient and MVDView
 * instances and then calls native init. Every query checks whether mRAMClient is null and returns
 * a fixed default when it is, so calls made before load or after unload give those defaults.
 */
package com.prinovik.iris.mvdlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class PxlwSDKLib {
    /**
     * When one of these two names is the engine class, getActivity knows which static field holds
     * the current Activity.
     */
    public final static String mUnityPlayerClassName =
            "com.unity3d.player.UnityPlayer";
    public static final String mEpicPlayerClassName =
            "com.epicgames.ue4.GameActivity";
    private static final String TAG = "PwSdkLib";
    public static Activity mActivity = null;
    public static String mEngineClassName = null;
    private static boolean mLoaded = false;
    private static MVDView mMVDView = null;
    private static RenderAMClient mRAMClient = null;

    static {
        // Runs once, when the class is loaded, so the natives declared below are bound before any
        // method of this class runs.
        System.loadLibrary("native-mvd-render");
    }

    public static void load(final Activity activity,
                            final String engClzName) {
        load(activity, engClzName, "SurfaceView");
    }

    /**
     * It is synchronized and guarded by mLoaded, so repeated calls do nothing until unload runs.
     * Below API 30 (R) it does nothing and mLoaded stays false. A null engine or game-view name
     * keeps the earlier value, and the game view defaults to "SurfaceView" in the shorter
     * overloads.
     */
    public static synchronized void load(final Activity activity,
                                         final String engClzName, String gmViewClzName) {

        if (!mLoaded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.d(TAG, "PxlwSDKLib.load(activity," + engClzName + "," + gmViewClzName + ")");
                mActivity = activity;
                if (null != engClzName) {
                    mEngineClassName = engClzName;
                    MVDView.mUnityPlayerClassName = engClzName;
                }

                // Both instances are created before the native init, so they exist while
                // initNativeLib runs.
                mRAMClient = RenderAMClient.getInstance((mEngineClassName));
                mMVDView = MVDView.getInstance(mEngineClassName);
                if (null != gmViewClzName) {
                    MVDView.mGameViewName = gmViewClzName;
                }

                try {
                    initNativeLib();
                } catch (NoSuchMethodError e) {
                    Log.i(TAG, e.getMessage());
                } catch (final Exception e) {
                    Log.i(TAG, e.getMessage());
                    mLoaded = false;
                }

                mLoaded = true;
            }
        }
    }

    public static void load(final String engClzName) {
        load(engClzName, "SurfaceView");
    }

    /**
     * Without an Activity it sets the engine class name first, so that getActivity can find the
     * Activity by reflection. If reflection fails, mActivity stays null and null is passed on.
     */
    public static synchronized void load(final String engClzName, String gmViewClzName) {
        mEngineClassName = engClzName;
        getActivity();
        load(mActivity, engClzName, gmViewClzName);
    }

    public static synchronized void unload() {
        if (mLoaded) {
            Log.d(TAG, "PxlwSDKLib.unload");
            // Native state is torn down before the Java clients are reset and dropped.
            uninitNativeLib();

            mRAMClient.reset();
            mRAMClient = null;
            mMVDView.reset();
            mMVDView = null;

            mLoaded = false;
        }
    }

    /**
     * The Activity is looked up once and cached. For Unity the public static currentActivity field
     * is read. For the Epic class the private _activity field is first made accessible. Any other
     * class name leaves the result null. Lookup errors are logged and null is returned.
     */
    public static Activity getActivity() {
        if (mActivity == null && (mEngineClassName != null)) {
            try {
                Activity act = null;
                Class<?> engineClass = Class.forName(mEngineClassName);
                if (mEngineClassName.equals(mUnityPlayerClassName)) {
                    Field field = engineClass.getDeclaredField("currentActivity");
                    // The field is static, so the object passed to get is ignored.
                    act = (Activity) field.get(engineClass);

                } else if (mEngineClassName.equals(mEpicPlayerClassName)) {
                    Field field = engineClass.getDeclaredField("_activity");
                    field.setAccessible(true);
                    act = (Activity) field.get(engineClass);
                }
                mActivity = act;
            } catch (ClassNotFoundException exp) {
                Log.d(TAG, "ClassNotFoundException:" + exp);
            } catch (IllegalAccessException exp) {
                Log.d(TAG, "IllegalAccessException:" + exp);
            } catch (NoSuchFieldException exp) {
                Log.d(TAG, "NoSuchFieldException:" + exp);
            }
        }

        return mActivity;
    }

    /**
     * Returns false below API 30 or before load. Otherwise it returns the client's answer.
     */
    public static boolean checkDeviceCapability() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }

        return mRAMClient != null && mRAMClient.checkDeviceCapability();
    }

    public static boolean isSupportGameFrc() {
        return mRAMClient != null && mRAMClient.isSupportGameFrc();
    }

    public static boolean isSupportGameFrcMode(int frcMode) {
        return mRAMClient != null && mRAMClient.isSupportGameFrcMode(frcMode);
    }

    /**
     * The defaults differ by method: 0 for the work mode and chip capability, -1 for the
     * super-resolution toggles and 1 for the API version.
     */
    public static int getDeviceWorkMode() {
        return mRAMClient == null ? 0 : mRAMClient.getIrisHwSt();
    }

    public static boolean isSupportSuperResolution() {
        return mRAMClient != null && mRAMClient.isSupportSuperResolution();
    }

    public static int turnOnSuperResolution() {
        return mRAMClient == null ? -1 : mRAMClient.turnOnSuperResolution();
    }

    public static int turnOffSuperResolution() {
        return mRAMClient == null ? -1 : mRAMClient.turnOffSuperResolution();
    }

    public static void setDeviceCommand(final String cmd) {
        if (mRAMClient != null)
            mRAMClient.setDeviceCommand(cmd);
    }

    public static int queryChipCapability() {
        return mRAMClient == null ? 0 : mRAMClient.queryChipCapability();
    }

    public static int getRaApiVersion() {
        return mRAMClient == null ? 1 : mRAMClient.getRaApiVersion();
    }

    public static String getDeviceCommand(final String key) {
        String reply = (mRAMClient != null) ? mRAMClient.getDeviceCommand(key) : null;
        // A null reply, or no client at all, becomes an empty string, so callers never receive
        // null.
        return reply == null ? "" : reply;
    }

    private static native int initNativeLib();

    private static native void uninitNativeLib();

    /**
     * Returns 0 until an Activity has been recorded.
     */
    public static float getScreenRefreshRate() {
        if (mActivity != null) {
            WindowManager windowManager =
                    (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return display.getRefreshRate();
        }
        return 0;
    }

    /**
     * A null context gives the point (0,0). From API 17 on, getRealSize gives the full display
     * size, including areas used by system bars, where getSize would leave those areas out.
     */
    public static Point getPhysicalScreenSize(final Context context) {
        final Point p = new Point();

        if (context == null) {
            return p;
        }

        final WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final Display disp = wm.getDefaultDisplay();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            disp.getRealSize(p);
        } else {
            disp.getSize(p);
        }

        return p;
    }

    /**
     * Both dimension getters use mActivity, so they return 0 before load has found an Activity.
     */
    public static int getScreenWidth() {
        Point p = getPhysicalScreenSize(mActivity);
        return p.x;
    }

    public static int getScreenHeight() {
        Point p = getPhysicalScreenSize(mActivity);
        return p.y;
    }

}
