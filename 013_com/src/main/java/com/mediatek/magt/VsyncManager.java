/*
 * Keeps one VsyncManager, which the constructor stores in instance, and one ScoreChart chosen by
 * API level: frameState with VsyncCallbackV2 on 33 and above, legacyFrameState with VsyncCallback
 * below. initDisplay reads the refresh rate and registers a listener that feeds later changes into
 * updateSteps. start_vsync_update resets timing, enables vsync and posts a VsyncPostTask to the
 * main looper. updateSteps derives how many display refreshes make one app frame and calls
 * setOption when that count becomes zero.
 */
package com.mediatek.magt;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public final class VsyncManager {
    /**
     * Set by the constructor, so isRunning is true once any instance has been built; nothing here
     * clears it.
     */
    public static VsyncManager instance;
    public ScoreChart legacyFrameState = null;
    public ScoreChart frameState = null;
    public Display display = null;
    public float refreshRate = 0.0F;
    public int maxSupportedFps = 0;
    public boolean vsyncEnabled = false;
    public MAGTVSync.VsyncCallbackV2 vsyncCallbackV2 = null;
    public MAGTVSync.VsyncCallback vsyncCallback = null;
    /**
     * Guards vsyncEnabled and the timing resets; VsyncPostTask reads vsyncEnabled while holding
     * it.
     */
    public final Object lock = new Object();

    public static boolean isRunning() {
        return instance != null;
    }

    public void initDisplay(final Context context) {
        try {
            // "window" and "display" are the values of Context.WINDOW_SERVICE and
            // Context.DISPLAY_SERVICE.
            final WindowManager windowManager = (WindowManager) context.getSystemService("window");
            final Display display = (this.display = ((windowManager != null) ? windowManager.getDefaultDisplay() : null));
            if (display != null) {
                this.refreshRate = display.getRefreshRate();
                Log.d("MAGTVSync", String.format("Display Refresh Rate: %f Hz", this.refreshRate));
            }
            if (Build.VERSION.SDK_INT >= 17) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
                if (displayManager != null) {
                    // A null Handler delivers display events on the calling thread's looper.
                    displayManager.registerDisplayListener(new DisplayRefreshListener(this), null);
                }
            }
        } catch (Exception exception) {
            Exception e = exception;
            e.printStackTrace();
        }
    }

    public void disableVsync() {
        synchronized (this.lock) {
            this.vsyncEnabled = false;
        }

        // Only the chart for this API level is non-null, so this branch must match the
        // constructor's choice. It zeroes steps without touching vsyncActive or calling setOption.
        if (Build.VERSION.SDK_INT >= 33) {
            this.frameState.steps = 0;
        } else {
            this.legacyFrameState.steps = 0;
        }
    }

    public void updateSteps() {
        ScoreChart frameState = null;
        if (Build.VERSION.SDK_INT >= 33) {
            frameState = this.frameState;
        } else {
            frameState = this.legacyFrameState;
        }
        // Does nothing until start_vsync_update marks the chart enabled.
        if (!frameState.enabled) {
            return;
        }

        int oldSteps = frameState.steps;
        if (this.refreshRate > 0.0F && frameState.targetFps > 0) {
            // A known maximum (above 0) that the target exceeds turns stepping off.
            if (this.maxSupportedFps > 0 && frameState.targetFps > this.maxSupportedFps) {
                String format = "Vsync Disabled: Vsync Target FPS > Supported Max Value (App: %d/ Max Supported: %d)";
                frameState.steps = 0;
                Log.d("MAGTServiceClient", String.format(format, frameState.targetFps, this.maxSupportedFps));
            } else {
                String format = "Refresh Rate %.2f (Display: %.2f/ App: %d / Max Support: %d) => steps = %d";
                // Steps is the refresh rate over the target fps when that ratio is within 0.001 of
                // a whole number, otherwise 0. For example, 120 Hz at 30 fps gives 4, while 90 Hz
                // at 60 fps gives 1.5, so 0.
                float exactSteps = this.refreshRate / (float) frameState.targetFps;
                int roundedSteps = Math.round(exactSteps);
                if (Math.abs(exactSteps - (float) roundedSteps) < 0.001F) {
                    frameState.steps = roundedSteps;
                } else {
                    frameState.steps = 0;
                }

                Log.d("MAGTServiceClient", String.format(format, exactSteps, this.refreshRate, frameState.targetFps, this.maxSupportedFps, frameState.steps));
            }
        } else {
            frameState.steps = 0;
            Log.d("MAGTServiceClient", String.format("ResetTime Skips (Display: %.2f/ App: %d) => steps = %d", this.refreshRate, frameState.targetFps, frameState.steps));
        }

        int newSteps = frameState.steps;
        boolean newState = newSteps >= 1;
        // Acts only when the step count or the active flag changes.
        if (newState != frameState.vsyncActive || oldSteps != newSteps) {
            frameState.vsyncActive = newState;
            if (!newState) {
                // When stepping turns off, setOption sends the target fps and the now-zero active
                // flag, and needsReset is cleared; when stepping starts or changes, needsReset is
                // set instead.
                ScoreChart activeState = this.frameState;
                if (activeState == null) {
                    activeState = this.legacyFrameState;
                }

                if (activeState != null) {
                    MAGTServiceAPI.setOption(1003, activeState.targetFps);
                    MAGTServiceAPI.setOption(1004, activeState.vsyncActive ? 1 : 0);
                    activeState.needsReset = false;
                }

            } else {
                frameState.needsReset = true;
            }
        }
    }

    public void start_vsync_update() {
        ScoreChart frameState;
        ScoreChart legacyFrameState;
        // Timing fields are zeroed and vsyncEnabled set together under the lock, so VsyncPostTask
        // sees a consistent start.
        synchronized (this.lock) {
            frameState = this.frameState;
            if (frameState != null) {
                frameState.previousTime = 0;
                frameState.afterNextTime = 0;
                frameState.nextTime = 0;
                frameState.currentTime = 0;
                frameState.startTime = 0;
                frameState.lastFrameTime = 0;
                frameState.stepIndex = 0;
            }

            legacyFrameState = this.legacyFrameState;
            if (legacyFrameState != null) {
                legacyFrameState.previousTime = 0;
                legacyFrameState.afterNextTime = 0;
                legacyFrameState.nextTime = 0;
                legacyFrameState.currentTime = 0;
                legacyFrameState.startTime = 0;
                legacyFrameState.lastFrameTime = 0;
                legacyFrameState.stepIndex = 0;
            }

            this.vsyncEnabled = true;
        }

        // enabled must be set before updateSteps, which otherwise returns without computing steps.
        if (Build.VERSION.SDK_INT >= 33) {
            frameState.enabled = true;
        } else {
            legacyFrameState.enabled = true;
        }

        this.updateSteps();
        // Posting to the main looper makes VsyncPostTask fetch the main thread's Choreographer,
        // since Choreographer.getInstance is per thread.
        Looper looper = Looper.getMainLooper();

        try {
            if (looper == null) {
                Log.e("MAGTServiceClient", "No Looper available to register");
            } else {
                (new Handler(looper)).post(new VsyncPostTask(this));
            }
        } catch (Exception exception) {
            Exception e = exception;
            e.printStackTrace();
        }

        Log.d("MAGTServiceClient", "StartVSyncUpdate");
    }

    public VsyncManager() {
        instance = this;
        // The API level check here decides which chart and callback exist for the rest of the
        // object's life.
        if (Build.VERSION.SDK_INT >= 33) {
            this.frameState = new ScoreChart();
            this.vsyncCallbackV2 = new MAGTVSync.VsyncCallbackV2(this);
        } else {
            this.legacyFrameState = new ScoreChart();
            this.vsyncCallback = new MAGTVSync.VsyncCallback(this);
        }

    }
}
