package com.mediatek.magt;

import android.util.Log;
import android.view.Choreographer;

import androidx.annotation.Keep;

/**
 * Choreographer frame callback that updates the legacy frame-step state and re-posts itself while
 * vsync is enabled.
 */
@Keep
public class MAGTVSync$VsyncCallback
    implements Choreographer.FrameCallback
{
    final VsyncManager outer;

    private long lastTime;

    @Override
    public void doFrame(long currentTime)
    {
        try
        {
            final var state = outer.legacyFrameState;
            if (state == null) return;
            // 2 ms past the reported frame time
            final long next = currentTime + 2000000L;
            // The vsync period is measured between consecutive frames; the first frame after
            // construction measures against 0, giving a huge interval.
            final long vsync = currentTime - lastTime;
            lastTime = currentTime;
            if (state.stepCount > 0)
            {
                // The state only advances every stepCount frames. For example, with stepCount 2
                // and a 16.6 ms vsync, stepInterval is about 33.3 ms.
                state.stepIndex = (state.stepIndex + 1) % state.stepCount;
                if (state.stepIndex == 0)
                {
                    state.previousTime = state.currentTime;
                    state.currentTime = next;
                    state.stepInterval = vsync * state.stepCount;
                    // A non-positive interval leaves the earlier predicted times in place.
                    if (state.stepInterval > 0)
                    {
                        state.nextTime = next + state.stepInterval;
                        state.afterNextTime = state.nextTime + state.stepInterval;
                    }
                }
            }
            // Re-posting under the lock keeps the callback from coming back after vsync has been
            // disabled.
            synchronized (outer.lock)
            {
                if (outer.vsyncEnabled)
                {
                    final var ch = Choreographer.getInstance();
                    final var cb = outer.vsyncCallback;
                    if (cb != null && ch != null)
                    {
                        ch.postFrameCallback(cb);
                    }
                }
            }
            if (MAGTService.debugEnabled && MAGTService.verboseEnabled)
            {
                Log.d("MAGTServiceClient", String.format("[VSync doFrame] %d->%d->%d (interval: %d, VSyncStep: %d/%d)",
                    state.previousTime, state.currentTime, state.nextTime, state.stepInterval, state.stepIndex, state.stepCount));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public MAGTVSync$VsyncCallback(VsyncManager mgr)
    {
        outer = mgr;
        lastTime = 0;
    }
}
