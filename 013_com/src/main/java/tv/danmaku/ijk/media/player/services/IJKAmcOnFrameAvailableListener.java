/*
 * Forwards each SurfaceTexture frame-available callback to native code along with a stored long
 * handle; the setter, getter and callback are all synchronized, so changing the handle never
 * interleaves with a forwarded callback.
 */
package tv.danmaku.ijk.media.player.services;

import android.graphics.SurfaceTexture;

public class IJKAmcOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    private long context = 0;

    private native void native_onFrameAvailable(long context, SurfaceTexture surfaceTexture);

    public synchronized long getContext() {
        return context;
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        native_onFrameAvailable(context, surfaceTexture);
    }

    public synchronized void setContext(long context) {
        this.context = context;
    }
}
