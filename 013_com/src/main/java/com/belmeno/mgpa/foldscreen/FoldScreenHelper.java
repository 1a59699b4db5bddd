/*
 * Tracks the device's fold posture and reports each change to a single static listener. At each
 * activity start one source is chosen: the Xiaomi posture setting, the Huawei checker, or
 * otherwise the Jetpack WindowManager layout stream delivered through the helper's own executor.
 * Every source funnels into notifyFoldChange, which drops repeats by comparing against
 * mFoldStatus. init should run before isFoldDevice because the Honor probe reads the stored
 * application context. onActivityStart and onActivityStop pair the layout listener's registration
 * and removal.
 */
package com.belmeno.mgpa.foldscreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.belmeno.mgpa.foldscreen.impl.FoldDeviceChecker;
import com.belmeno.mgpa.foldscreen.impl.FoldPostureUtil;
import com.belmeno.mgpa.foldscreen.impl.HuaweiFoldChecker;

import java.util.List;
import java.util.concurrent.Executor;

public class FoldScreenHelper {

    public static final FoldScreenHelper INSTANCE = new FoldScreenHelper();
    public WindowInfoTrackerCallbackAdapter windowInfoTracker;

    public static final String TAG = "MGPA-FoldScreenHelper";

    //status define.
    public static final int UNKNOWN = -1;
    public static final int STATUS_FLAT = 0;
    public static final int STATUS_HALF_FOLD = 1;
    public static final int STATUS_FOLD = 2;

    /**
     * Starts at UNKNOWN, so the first real posture (0, 1 or 2) always differs and is delivered.
     */
    public int mFoldStatus = UNKNOWN;
    public Context mAppContext = null;
    /**
     * Static and single-slot: a second registration replaces the first, and there is no unregister
     * besides passing null.
     */
    public static OnFoldChangeNotifier mListener;

    public final FoldLayoutListener layoutStateChangeCallback = new FoldLayoutListener();
    /**
     * Built when INSTANCE is created, so its Handler binds to the looper of whichever thread first
     * loads this class.
     */
    public final MainThreadExecutor mExecutor = new MainThreadExecutor();


    public static FoldScreenHelper getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public int getFoldStatus() {
        return mFoldStatus;
    }

    /**
     * Stores the application context so no activity is retained; a null argument leaves any
     * earlier context in place.
     */
    public void init(Context context) {
        if (context != null) {
            this.mAppContext = context.getApplicationContext();
        }
    }

    /**
     * 检测当前设备是否为折叠屏设备
     *
     * @return 是否为折叠屏设备
     */
    public boolean isFoldDevice() {
        // The answer is computed once and cached by FoldDeviceChecker, so a call made before init
        // on an Honor device caches false for good.
        return FoldDeviceChecker.isFoldDevice();
    }

    private void notifyFoldChange(final int status) {
        // Example: FLAT arrives, then FLAT again; the second call returns here and the listener is
        // not called.
        if (status == mFoldStatus) {
            return;
        }
        mFoldStatus = status;
        if (mListener != null) {
            mListener.onFoldChange(status);
        }
    }

    /**
     * Only Xiaomi devices re-read posture on configuration changes; other devices update through
     * onActivityStart or the layout callback.
     */
    public void onActivityConfigurationChange(final Activity activity, Configuration newConfig) {
        //xiaomi
        if (FoldPostureUtil.isXiaomiDevice()) {
            int status = FoldPostureUtil.getFoldPosture(activity);
            notifyFoldChange(status);
        }
    }

    /**
     * Order matters: Xiaomi, then Huawei, then WindowInfoTracker; the early returns mean vendor
     * devices never register a layout listener.
     */
    public void onActivityStart(final Activity activity) {
        try {
            if (FoldPostureUtil.isXiaomiDevice()) {
                int status = FoldPostureUtil.getFoldPosture(activity);
                notifyFoldChange(status);
                return;
            }

            if (HuaweiFoldChecker.isFoldDevice()) {
                int status = HuaweiFoldChecker.getFoldPosture(activity);
                notifyFoldChange(status);
                return;
            }

            // The previous adapter's registration is removed before a new adapter replaces it on
            // every start, so onActivityStop removes the listener only through the latest adapter.
            if (windowInfoTracker != null) {
                windowInfoTracker.removeWindowLayoutInfoListener(layoutStateChangeCallback);
            }
            windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.Companion.getOrCreate(activity));
            windowInfoTracker.addWindowLayoutInfoListener(activity, mExecutor, layoutStateChangeCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the listener; the adapter and the last known mFoldStatus are kept for the next
     * start.
     */
    public void onActivityStop(final Activity activity) {
        if (windowInfoTracker != null) {
            windowInfoTracker.removeWindowLayoutInfoListener(layoutStateChangeCallback);
        }
    }

    public void registerFoldChangeListener(OnFoldChangeNotifier callback) {
        mListener = callback;
    }

    /**
     * Despite its name, it posts to the looper of the constructing thread, not explicitly to the
     * main looper.
     */
    public static class MainThreadExecutor implements Executor {
        public Handler handler;

        public MainThreadExecutor() {
            handler = new Handler(Looper.myLooper());
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    /**
     * Maps layout info to a status: no display features means folded (2); a FoldingFeature in
     * state FLAT gives 0 and HALF_OPENED gives 1. Any other state or feature type keeps the
     * current status, so nothing is notified.
     */
    public class FoldLayoutListener implements Consumer<WindowLayoutInfo> {

        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            try {
                List<DisplayFeature> displayFeatures = windowLayoutInfo.getDisplayFeatures();
                int newStatus = mFoldStatus;
                //update the current layout state
                if (displayFeatures.isEmpty()) {
                    newStatus = STATUS_FOLD;
                } else {
                    // Only the first display feature is inspected; any further features are
                    // ignored.
                    final DisplayFeature feature = displayFeatures.get(0);
                    if (feature instanceof FoldingFeature) {
                        // The state is matched by its string form, so the comparison depends on
                        // FoldingFeature.State's toString output.
                        String desc = ((FoldingFeature) feature).getState().toString();
                        if ("FLAT".equals(desc)) {
                            newStatus = FoldScreenHelper.STATUS_FLAT;
                        } else if ("HALF_OPENED".equals(desc)) {
                            newStatus = FoldScreenHelper.STATUS_HALF_FOLD;
                        }
                    }
                }
                notifyFoldChange(newStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
