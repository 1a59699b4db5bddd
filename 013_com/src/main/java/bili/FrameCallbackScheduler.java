/*
 * Coalesces frame requests onto the Choreographer. scheduleFrame posts the single frameCallback
 * only when none is pending, and doFrame clears the scheduled flag before calling the optional
 * frameListener. As a result, repeated requests within one frame produce one onFrame, and the
 * listener can request the next frame from inside onFrame.
 */
package bili;

import android.view.Choreographer;

import tv.danmaku.android.log.BLog;

public final class FrameCallbackScheduler {
    public FrameSource.FrameListener frameListener;
    public boolean scheduled;
    public Choreographer choreographer = Choreographer.getInstance();
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public final void doFrame(long frameTimeNanos) {
            BLog.d("frame callback time base: " + frameTimeNanos / 1000000);
            FrameCallbackScheduler scheduler = FrameCallbackScheduler.this;
            scheduler.scheduled = false;
            FrameSource.FrameListener listener = scheduler.frameListener;
            if (listener != null) {
                listener.onFrame();
            }
        }
    };

    public final void scheduleFrame() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        choreographer.postFrameCallback(frameCallback);
    }
}
