package com.mediatek.magt;

import android.os.Build;
import android.util.Log;
import android.view.Choreographer;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

/**
 * API 33+ variant that takes the vsync period from the frame timelines instead of measuring
 * between callbacks.
 */
@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
@Keep
public class MAGTVSync$VsyncCallbackV2
    extends MAGTVSync$VsyncCallback
    implements Choreographer.VsyncCallback
{
    final VsyncManager outer;

    @Override
    public void onVsync(Choreographer.FrameData frameData)
    {
        try
        {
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
            if (state.stepCount > 0)
            {
                state.stepIndex = (state.stepIndex + 1) % state.stepCount;
                if (state.stepIndex == 0)
                {
                    state.previousTime = state.currentTime;
                    state.currentTime = start;
                    state.stepInterval = vsync * state.stepCount;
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
                    state.previousTime, state.currentTime, state.nextTime, state.stepInterval, state.stepIndex, state.stepCount));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public MAGTVSync$VsyncCallbackV2(VsyncManager mgr)
    {
        super(mgr);
        outer = mgr;
    }
}
