package com.rallaria.pandora.srp.media.record;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.IOException;

/**
 * The video track: an H.264 encoder fed through its input surface by GetScreenData, which draws
 * the frames of a virtual display mirroring the screen.
 */
public class MediaVideoEncoder extends MediaEncoder {
    private static final String TAG = "PSR MediaVideoEncoder";
    private static final String MIME_TYPE = "video/avc";

    private final MediaProjection mMediaProjection;
    private final int mWidth;
    private final int mHeight;
    private final int mBitRate;
    private final int mDensity;
    private Surface mInputSurface;
    private GetScreenData mScreenData;
    private VirtualDisplay mDisplay;
    private Thread mTicker;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, MediaProjection projection,
                             int width, int height, int bitRate, int density) {
        super(muxer, listener);
        mMediaProjection = projection;
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mDensity = density;
    }

    @Override
    protected void prepare() throws IOException {
        mTrackIndex = -1;
        mIsEOS = false;
        mMuxerStarted = false;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, UserSettings.getInt(UserSettings.KEY_CODEC_FRAME_RATE, 30));
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        if (UserSettings.getBoolean(UserSettings.KEY_CODEC_PROFILE_HIGH_SUPPORT, false)) {
            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        }
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface = mMediaCodec.createInputSurface();
        mMediaCodec.start();
    }

    @Override
    protected void startRecording() {
        super.startRecording();
        if (mMediaProjection == null) {
            LogUtil.e(TAG, "no media projection");
            mListener.onOffScreenSurfaceFail();
            return;
        }
        mScreenData = new GetScreenData(mMediaProjection, mWidth, mHeight, mDensity, mInputSurface, mListener);
        mScreenData.startGetDataThread();
        synchronized (GetScreenData.mSyncLock) {
            mScreenData.createVirtualDisplay();
            try {
                GetScreenData.mSyncLock.wait();
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "interrupted while creating the display");
            }
        }
        Surface surface = mScreenData.getSurface();
        if (surface != null) {
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
            }, new Handler(Looper.getMainLooper()));
            mDisplay = mMediaProjection.createVirtualDisplay("PSR_Capture_Screen", mWidth, mHeight, mDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
        }
        mTicker = new Thread("PSR-VideoDrain") {
            @Override
            public void run() {
                long interval = 1000L / Math.max(1, UserSettings.getInt(UserSettings.KEY_CODEC_FRAME_RATE, 30));
                while (frameAvailableSoon()) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };
        mTicker.start();
    }

    @Override
    protected void signalEndOfInputStream() {
        if (mMediaCodec != null) {
            mMediaCodec.signalEndOfInputStream();
        }
        mIsEOS = true;
    }

    @Override
    protected void release() {
        if (mDisplay != null) {
            mDisplay.release();
            mDisplay = null;
        }
        if (mScreenData != null) {
            mScreenData.release();
            mScreenData.shutdown();
            mScreenData = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        super.release();
    }
}
