/*
 * Runs on the main looper. While vsync is enabled, it registers the manager's callback with that
 * thread's Choreographer: the vsync callback on API 33 and above when it exists, otherwise the
 * frame callback. It holds the manager's lock throughout.
 */
package com.mediatek.magt;

import android.os.Build;
import android.view.Choreographer;

public final class VsyncPostTask implements Runnable {
    public final VsyncManager vsyncManager;

    public void run() {
        synchronized(this.vsyncManager.lock) {
            if (this.vsyncManager.vsyncEnabled) {
                try {
                    Choreographer choreographer = Choreographer.getInstance();
                    if (choreographer != null) {
                        // postVsyncCallback is available only from API 33, so older devices always
                        // take the frame callback path.
                        if (Build.VERSION.SDK_INT >= 33 && this.vsyncManager.vsyncCallbackV2 != null) {
                            choreographer.postVsyncCallback(this.vsyncManager.vsyncCallbackV2);
                            return;
                        }
                        choreographer.postFrameCallback(this.vsyncManager.vsyncCallback);
                    }
                } catch (Exception exception) {
                    Exception e = exception;
                    e.printStackTrace();
                }
            }
        }
    }

    public VsyncPostTask(final VsyncManager vsyncManager) {
        super();
        this.vsyncManager = vsyncManager;
    }
}
