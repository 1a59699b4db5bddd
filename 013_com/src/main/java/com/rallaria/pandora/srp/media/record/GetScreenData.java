/*
 * Copies screen frames into a video encoder's input surface on a dedicated looper thread, limiting
 * how often frames are drawn and drawing a watermark over each one. Callers construct it and call
 * startGetDataThread, which starts the thread and blocks until its handler exists. Work is then
 * posted as messages: createVirtualDisplay builds the EGL context, an external texture and the
 * SurfaceTexture-backed Surface that getSurface exposes; release frees those GL objects; shutdown
 * quits the looper and joins. Each frame that arrives on the SurfaceTexture is latched and may be
 * skipped; otherwise it is blitted and timestamped onto the encoder surface. The surface and the
 * frame interval are static, so all instances share them.
 */
package com.rallaria.pandora.srp.media.record;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.media.gles.EglCore;
import com.rallaria.pandora.srp.media.gles.FullFrameRect;
import com.rallaria.pandora.srp.media.gles.OffscreenSurface;
import com.rallaria.pandora.srp.media.gles.Texture2dProgram;
import com.rallaria.pandora.srp.media.gles.WindowSurface;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.lang.ref.WeakReference;

@TargetApi(21)
public class GetScreenData {
    private static final String TAG = "PSR GetScreenData";
    private static final boolean DEBUG = false;

    /**
     * Notified at the end of every createVirtualDisplay attempt, whether it succeeds or not, so a
     * caller waiting on it can continue; each notify wakes a single waiter.
     */
    public static final Object mSyncLock = new Object();
    /**
     * Static, set on the looper thread by createVirtualDisplay and cleared by release, so
     * getSurface returns null until creation runs and again after release, and every instance sees
     * the latest value.
     */
    private static Surface mSurface;
    private GetDataThread mGetDataThread;
    /**
     * Read by frameAvailableSoon as the minimum gap between drawn frames. The constructor replaces
     * the default: a setting of 30 gives 1000000 / 30 = 33333 microseconds, and integer division
     * truncates, so 60 gives 16666.
     */
    private static int mFrameRate = 30;

    /**
     * Only builds the thread object without starting it; no GL work happens until the thread runs
     * and receives MSG_CREATE_VIRTUAL_DISPLAY.
     */
    public GetScreenData(MediaProjection mediaProjection, int width, int height, int density,
            Surface mSurface, MediaEncoder.MediaEncoderListener mListener) {
        mGetDataThread = new GetDataThread(
                mediaProjection,
                width,
                height,
                density,
                mSurface,
                mListener);
        // minimum frame interval in microseconds, derived from the configured frame rate
        mFrameRate = 1000000 / UserSettings.getInt(UserSettings.KEY_CODEC_FRAME_RATE, 30);
    }

    public Surface getSurface() {
        return mSurface;
    }

    /**
     * Must be called before createVirtualDisplay, release or shutdown, because their getHandler
     * call throws until the looper thread has published its handler; this call blocks until that
     * happens.
     */
    public void startGetDataThread() {
        if (null != mGetDataThread) {
            mGetDataThread.start();
            mGetDataThread.waitUntilReady();
        }
    }

    /**
     * Posts the request instead of running it, because the EGL context must be created and made
     * current on the looper thread that later draws with it; completion is signalled on mSyncLock
     * and through the listener.
     */
    public void createVirtualDisplay() {
        LogUtil.d(TAG, "createVirtualDisplay");
        Handler handler = mGetDataThread.getHandler();
        handler.sendMessage(handler.obtainMessage(
                GetDataThread.GetDataHandler.MSG_CREATE_VIRTUAL_DISPLAY));
    }

    public void release() {
        LogUtil.d(TAG, "release");
        Handler handler = mGetDataThread.getHandler();
        handler.sendMessage(handler.obtainMessage(
                GetDataThread.GetDataHandler.MSG_RELEASE));
    }

    /**
     * A release posted earlier is handled first because the handler processes messages in order.
     * join then blocks until the looper exits, and an interrupt ends the wait early with only a
     * log line.
     */
    public void shutdown() {
        LogUtil.d(TAG, "shutdown");
        Handler handler = mGetDataThread.getHandler();
        handler.sendMessage(handler.obtainMessage(
                GetDataThread.GetDataHandler.MSG_SHUTDOWN));
        try {
            mGetDataThread.join();
        } catch (InterruptedException e) {
            LogUtil.w(TAG, "Encoder thread join() was interrupted", e);
        }
    }

    /**
     * Owns every GL object and touches them only from its own looper; only the ready flag and the
     * handler are shared with other threads, guarded by mLock.
     */
    private static class GetDataThread extends Thread {
        MediaProjection mMediaProjection;
        private final Object mLock = new Object();
        private EglCore mEglCore;
        private GetDataHandler mHandler;
        private volatile boolean mReady = false;
        private SurfaceTexture mSurfaceTexture;
        private VirtualDisplay mDisplay;
        private int mTextureId;
        private FullFrameRect mFullFrameBlit;
        Surface mInputSurface;
        private WindowSurface mEncoderSurface;
        private OffscreenSurface mOffscreenSurface;
        /**
         * Reused 4x4 texture transform, filled from the SurfaceTexture for each drawn frame so no
         * per-frame allocation is needed.
         */
        private final float[] mTmpMatrix = new float[16];
        /**
         * Microsecond time of the last drawn frame; 0 means none yet, so the first frame is always
         * drawn.
         */
        private long mLastFrameTime = 0;
        private static final long TIME_RANGE = 1000000 / 50; // 50 fps
        protected final MediaEncoder.MediaEncoderListener mListener;
        int mWidth, mHeight;
        private WaterMarkTexture mWaterMarkTexture;
        int mDensity;


        public GetDataThread(MediaProjection mediaProjection, int width, int height, int density,
                Surface surface, MediaEncoder.MediaEncoderListener listener) {
            mListener = listener;
            mMediaProjection = mediaProjection;
            mWidth = width;
            mHeight = height;
            mDensity = density;
            mInputSurface = surface;
        }

        @Override
        public void run() {
            // The looper must exist before the handler is built so the handler binds to this
            // thread; only then is readiness published under mLock.
            Looper.prepare();
            mHandler = new GetDataHandler(this);
            LogUtil.d(TAG, "thread ready");
            synchronized (mLock) {
                mReady = true;
                mLock.notify();
            }
            Looper.loop();
            // After quit, clearing the flag and handler makes later getHandler calls throw instead
            // of posting to a looper that no longer runs.
            synchronized (mLock) {
                mReady = false;
                mHandler = null;
            }
            LogUtil.d(TAG, "looper quit");
        }

        /**
         * Loops on the flag so spurious wakeups are ignored; an interrupt is swallowed and the
         * wait continues.
         */
        public void waitUntilReady() {
            synchronized (mLock) {
                while (!mReady) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ie) { /* not expected */ }
                }
            }
        }

        public GetDataHandler getHandler() {
            synchronized (mLock) {
                if (!mReady) {
                    throw new RuntimeException("not ready");
                }
            }
            return mHandler;
        }

        /**
         * Runs on the looper thread via MSG_SHUTDOWN, so myLooper is this thread's looper; quit
         * discards messages still queued behind it.
         */
        void shutdown() {
            LogUtil.d(TAG, "shutdown");
            Looper.myLooper().quit();
        }

        /**
         * Runs on this looper thread, because the SurfaceTexture was created here and its frame
         * listener is delivered on the creating thread's looper. Returns early once release has
         * nulled the texture.
         */
        public void frameAvailableSoon() {
            if (mSurfaceTexture == null) {
                LogUtil.w(TAG, "frameAvailableSoon, released already.");
                return;
            }

            // System.nanoTime converted to microseconds. With an interval of 33333, a frame 20000
            // after the last drawn one is skipped, while one 40000 after it is drawn and becomes
            // the new reference.
            long currentTime = System.nanoTime() / 1000;
            boolean skip = false;
            if (mLastFrameTime == 0) {
                mLastFrameTime = currentTime;
            } else if (currentTime - mLastFrameTime < mFrameRate) {
                skip = true;
            } else {
                mLastFrameTime = currentTime;
            }
            // Latched even when skipped, so the queued buffer is consumed and the producer can
            // deliver the next frame.
            mSurfaceTexture.updateTexImage();
            if (skip) {
                return;
            }
            try {
                mSurfaceTexture.getTransformMatrix(mTmpMatrix);
                // The encoder surface comes from the same EglCore as the offscreen surface, so the
                // external texture created earlier can be sampled here; the watermark is drawn
                // after the frame so it lies on top.
                mEncoderSurface.makeCurrent();
                GLES20.glViewport(0, 0, mWidth, mHeight);
                mFullFrameBlit.drawFrame(mTextureId, mTmpMatrix);
                mWaterMarkTexture.draw();
                // Uses the SurfaceTexture's own timestamp instead of currentTime, so encoded
                // timing follows frame production; any exception drops only this frame.
                mEncoderSurface.setPresentationTime(mSurfaceTexture.getTimestamp());
                mEncoderSurface.swapBuffers();
            } catch (Exception e) {
                LogUtil.e(TAG, "frameAvailableSoon exception");
            }
        }

        /**
         * Order matters: a context with a current surface must exist before the program and
         * texture are made, and the SurfaceTexture needs the texture id. Each caught failure
         * reports to the listener and returns. The finally block still notifies mSyncLock, and
         * exceptions outside the two inner try blocks propagate after that notification.
         */
        public void createVirtualDisplay() {
            int width = mWidth;
            int height = mHeight;
            try {
                try {
                    mEglCore = new EglCore(null, 1);
                    mOffscreenSurface = new OffscreenSurface(mEglCore, width, height);
                } catch (Exception e) {
                    mListener.onOffScreenSurfaceFail();
                    LogUtil.e(TAG, "new OffscreenSurface Exception" + e.getMessage());
                    return;
                }
                mOffscreenSurface.makeCurrent();
                mFullFrameBlit = new FullFrameRect(
                        new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT)
                );
                mTextureId = mFullFrameBlit.createTextureObject();
                mSurfaceTexture = new SurfaceTexture(mTextureId);
                // Sizes the buffers the producer renders into to the target width and height.
                mSurfaceTexture.setDefaultBufferSize(width, height);
                mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        frameAvailableSoon();
                    }
                });

                mSurface = new Surface(mSurfaceTexture);
                try {
                    // A failure creating the watermark is caught here too, so it is reported as a
                    // window surface failure.
                    mEncoderSurface = new WindowSurface(mEglCore, mInputSurface, false);
                    // 水印
                    mWaterMarkTexture = new WaterMarkTexture(width, height);
                } catch (Exception e) {
                    mListener.onCreateWindowSurfaceFail();
                    LogUtil.e(TAG, "new WindowSurface Exception" + e.getMessage());
                    return;
                }

                // Reached only when every object was created.
                mListener.onStartSuccess();

            } finally {
                synchronized (mSyncLock) {
                    try {
                        mSyncLock.notify();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "syncLock error" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Each object is nulled after release, so a second call skips it. The EglCore goes last
         * because the window and offscreen surfaces were made from it. This also clears the shared
         * static surface.
         */
        public void release() {
            LogUtil.d(TAG, "release");
            if (mWaterMarkTexture != null) {
                mWaterMarkTexture.release();
                mWaterMarkTexture = null;
            }
            if (null != mDisplay) {
                mDisplay.release();
                mDisplay = null;
            }
            if (mEncoderSurface != null) {
                mEncoderSurface.release();
                mEncoderSurface = null;
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            mTextureId = -1;

            if (mFullFrameBlit != null) {
                mFullFrameBlit.release(true);
                mFullFrameBlit = null;
            }
            if (mOffscreenSurface != null) {
                mOffscreenSurface.release();
                mOffscreenSurface = null;
            }
            if (mEglCore != null) {
                mEglCore.release();
                mEglCore = null;
            }
        }


        /**
         * Holds the thread weakly so a queued message does not keep it reachable; if the thread
         * has been collected, the message is dropped.
         */
        private static class GetDataHandler extends Handler {
            public static final int MSG_RELEASE = 3;
            public static final int MSG_SHUTDOWN = 4;
            public static final int MSG_CREATE_VIRTUAL_DISPLAY = 2;

            private WeakReference<GetDataThread> mWeakThread;

            public GetDataHandler(GetDataThread thread) {
                mWeakThread = new WeakReference<GetDataThread>(thread);
            }

            @Override
            public void handleMessage(Message inputMessage) {
                int what = inputMessage.what;

                GetDataThread thread = mWeakThread.get();
                if (thread == null) {
                    LogUtil.w(TAG, "handleMessage:z weak ref is null");
                    return;
                }

                switch (what) {
                    case MSG_CREATE_VIRTUAL_DISPLAY:
                        thread.createVirtualDisplay();
                        break;
                    case MSG_RELEASE:
                        thread.release();
                        break;
                    case MSG_SHUTDOWN:
                        thread.shutdown();
                        break;
                    default:
                        // An unexpected code throws on the looper thread, which ends that thread.
                        throw new RuntimeException("unknown message " + what);
                }
            }
        }
    }
}
