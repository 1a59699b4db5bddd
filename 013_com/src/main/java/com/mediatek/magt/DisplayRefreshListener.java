/*
 * Watches display changes. When the display held by VsyncManager reports a new refresh rate, it
 * stores that rate and recomputes the vsync steps; add and remove events are ignored.
 */
package com.mediatek.magt;

import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;

public final class DisplayRefreshListener implements DisplayManager.DisplayListener {
    public final VsyncManager vsync;
    @Override
    public void onDisplayAdded(int displayId) {}

    @Override
    public void onDisplayChanged(int displayId) {
        Display display = vsync.display;
        if (display != null && display.getDisplayId() == displayId) {
            float newRefreshRate = vsync.display.getRefreshRate();
            // Exact float comparison, so any difference, however small, logs and triggers
            // updateSteps.
            if (vsync.refreshRate != newRefreshRate) {
                String msg = String.format("Display Refresh Rate Changed: %.2f => %.2f Hz", vsync.refreshRate, newRefreshRate);
                Log.d("MAGTVSync", msg);
                vsync.refreshRate = newRefreshRate;
                vsync.updateSteps();
            }
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {}

    public DisplayRefreshListener(final VsyncManager vsyncManager) {
        vsync = vsyncManager;
    }
}
