package com.mediatek.magt;

import android.os.Build;
import android.util.Log;
import android.view.Choreographer;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

/**
 * The vsync callbacks that keep a VsyncManager's frame state in step with the display.
 */
public final class MAGTVSync {
/**
 * Choreographer frame callback that updates the legacy frame-step state and re-posts itself while
 * vsync is enabled.
 */
@Keep
public static class VsyncCallback
    implements Choreographer.FrameCallback
{
    final VsyncManager outer;

    /**
     * Frame time of the previous doFrame, in nanoseconds; the measured vsync period comes only
     * from this.
     */
    private long lastTime;

    @Override
    public void doFrame(long currentTime)
    {
        try
        {
            final var state = outer.legacyFrameState;
            // Returning here skips the re-post below, so the callback stops until something posts
            // it again.
            if (state == null) return;
            // 2 ms past the reported frame time
            final long next = currentTime + 2000000L;
            // The vsync period is measured between consecutive frames; the first frame after
            // construction measures against 0, giving a huge interval.
            final long vsync = currentTime - lastTime;
            lastTime = currentTime;
            // With steps 0 or less no times are advanced or predicted, but the callback still
            // re-posts.
            if (state.steps > 0)
            {
                // The state only advances every stepCount frames. For example, with stepCount 2
                // and a 16.6 ms vsync, stepInterval is about 33.3 ms.
                state.stepIndex = (state.stepIndex + 1) % state.steps;
                if (state.stepIndex == 0)
                {
                    state.previousTime = state.currentTime;
                    state.currentTime = next;
                    state.stepInterval = vsync * state.steps;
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
                    // getInstance gives the calling thread's Choreographer, so the callback stays
                    // on the thread it already runs on.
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
                    state.previousTime, state.currentTime, state.nextTime, state.stepInterval, state.stepIndex, state.steps));
            }
        }
        catch (Exception e)
        {
            // Swallowed. An exception thrown before the re-post ends the callback chain.
            e.printStackTrace();
        }
    }

    public VsyncCallback(VsyncManager mgr)
    {
        outer = mgr;
        lastTime = 0;
    }
}

/**
 * API 33+ variant that takes the vsync period from the frame timelines instead of measuring
 * between callbacks.
 */
@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
@Keep
public static class VsyncCallbackV2
    extends VsyncCallback
    implements Choreographer.VsyncCallback
{
    /**
     * Shadows VsyncCallback.outer; the constructor sets both to the same manager.
     */
    final VsyncManager outer;

    @Override
    public void onVsync(Choreographer.FrameData frameData)
    {
        try
        {
            // Reads frameState, not the legacyFrameState that doFrame uses.
            final var state = outer.frameState;
            if (state == null) return;
            final long detect = frameData.getFrameTimeNanos();
            // 2 ms past the reported frame time
            final long start = detect + 2000000L;
            var tl = frameData.getFrameTimelines();
            // Period = gap between the first two expected presentation times; with fewer than two
            // timelines it is 0 and the predictions are not updated.
            final long vsync = tl != null && tl.length >= 2
                ? tl[1].getExpectedPresentationTimeNanos() - tl[0].getExpectedPresentationTimeNanos()
                : 0;
            if (state.steps > 0)
            {
                state.stepIndex = (state.stepIndex + 1) % state.steps;
                if (state.stepIndex == 0)
                {
                    state.previousTime = state.currentTime;
                    state.currentTime = start;
                    // For example, a 120 Hz display (8.33 ms period) with steps 4 gives about 33.3
                    // ms.
                    state.stepInterval = vsync * state.steps;
                    if (state.stepInterval > 0)
                    {
                        state.nextTime = start + state.stepInterval;
                        state.afterNextTime = state.nextTime + state.stepInterval;
                    }
                }
            }
            // Re-posts as a vsync callback only while enabled, checked under the shared lock.
            synchronized (outer.lock)
            {
                if (outer.vsyncEnabled)
                {
                    final var ch = Choreographer.getInstance();
                    final var cb = outer.vsyncCallbackV2;
                    if (cb != null && ch != null)
                    {
                        ch.postVsyncCallback(cb);
                    }
                }
            }
            if (MAGTService.debugEnabled && MAGTService.verboseEnabled)
            {
                Log.d("MAGTServiceClient", String.format("[VSync onVsync] %d->%d->%d (interval: %d, VSyncStep: %d/%d)",
                    state.previousTime, state.currentTime, state.nextTime, state.stepInterval, state.stepIndex, state.steps));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public VsyncCallbackV2(VsyncManager mgr)
    {
        // super also sets the base class's own outer and lastTime, which the inherited doFrame
        // uses.
        super(mgr);
        outer = mgr;
    }
}
}
