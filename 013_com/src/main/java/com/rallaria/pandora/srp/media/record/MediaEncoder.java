package com.rallaria.pandora.srp.media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * One track of a recording: a MediaCodec encoder whose output a thread of its own drains into the
 * shared MediaMuxerWrapper. Start, pause, resume and stop are requests the thread picks up.
 */
public abstract class MediaEncoder implements Runnable {
    private static final String TAG = "PSR MediaEncoder";
    protected static final int TIMEOUT_USEC = 10000;

    /** What the video side reports while it sets up the screen capture. */
    public interface MediaEncoderListener {
        void onStartSuccess();

        void onOffScreenSurfaceFail();

        void onCreateWindowSurfaceFail();
    }

    protected final Object mSync = new Object();
    protected volatile boolean mIsCapturing;
    protected volatile boolean mRequestStop;
    protected volatile boolean mRequestPause;
    protected boolean mIsEOS;
    protected boolean mMuxerStarted;
    protected int mTrackIndex;
    protected MediaCodec mMediaCodec;
    protected final WeakReference<MediaMuxerWrapper> mWeakMuxer;
    protected final MediaEncoderListener mListener;
    private int mRequestDrain;
    private MediaCodec.BufferInfo mBufferInfo;
    private long mPrevOutputPTSUs = 0;
    private long mPauseStartUs = 0;
    private long mPausedUs = 0;

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        mWeakMuxer = new WeakReference<>(muxer);
        mListener = listener;
        muxer.addEncoder(this);
        synchronized (mSync) {
            mBufferInfo = new MediaCodec.BufferInfo();
            new Thread(this, getClass().getSimpleName()).start();
            try {
                mSync.wait();
            } catch (InterruptedException e) {
                // not expected
            }
        }
    }

    /** Asks the thread to drain the encoder; false once capture has ended. */
    public boolean frameAvailableSoon() {
        synchronized (mSync) {
            if (!mIsCapturing || mRequestStop) {
                return false;
            }
            mRequestDrain++;
            mSync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        synchronized (mSync) {
            mRequestStop = false;
            mRequestDrain = 0;
            mSync.notify();
        }
        while (true) {
            boolean localRequestStop;
            boolean localRequestDrain;
            synchronized (mSync) {
                localRequestStop = mRequestStop;
                localRequestDrain = mRequestDrain > 0;
                if (localRequestDrain) {
                    mRequestDrain--;
                }
            }
            if (localRequestStop) {
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (localRequestDrain) {
                drain();
            } else {
                synchronized (mSync) {
                    try {
                        if (!mRequestStop && mRequestDrain == 0) {
                            mSync.wait();
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        synchronized (mSync) {
            mRequestStop = true;
            mIsCapturing = false;
        }
    }

    protected abstract void prepare() throws IOException;

    protected void startRecording() {
        synchronized (mSync) {
            mIsCapturing = true;
            mRequestStop = false;
            mRequestPause = false;
            mSync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (mSync) {
            if (!mIsCapturing || mRequestStop) {
                return;
            }
            mRequestStop = true;
            mSync.notifyAll();
        }
    }

    void pauseRecording() {
        synchronized (mSync) {
            if (!mRequestPause) {
                mRequestPause = true;
                mPauseStartUs = System.nanoTime() / 1000;
            }
            mSync.notifyAll();
        }
    }

    void resumeRecording() {
        synchronized (mSync) {
            if (mRequestPause) {
                mRequestPause = false;
                mPausedUs += System.nanoTime() / 1000 - mPauseStartUs;
            }
            mSync.notifyAll();
        }
    }

    protected void release() {
        mIsCapturing = false;
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
                mMediaCodec.release();
            } catch (Exception e) {
                LogUtil.e(TAG, "failed releasing MediaCodec", e);
            }
            mMediaCodec = null;
        }
        MediaMuxerWrapper muxer = mWeakMuxer.get();
        if (muxer != null) {
            muxer.stop();
        }
        mBufferInfo = null;
    }

    protected void signalEndOfInputStream() {
        encode(null, 0, getPTSUs());
    }

    /** Queues PCM (or the end of the stream, when length is 0) into the encoder. */
    protected void encode(ByteBuffer buffer, int length, long presentationTimeUs) {
        if (!mIsCapturing || mMediaCodec == null) {
            return;
        }
        while (mIsCapturing) {
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                if (buffer != null) {
                    inputBuffer.put(buffer);
                }
                if (length <= 0) {
                    mIsEOS = true;
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, length, presentationTimeUs, 0);
                }
                break;
            }
        }
    }

    /** Moves the encoder's output to the muxer, adding this track when its format is known. */
    protected void drain() {
        if (mMediaCodec == null) {
            return;
        }
        MediaMuxerWrapper muxer = mWeakMuxer.get();
        if (muxer == null) {
            return;
        }
        int tries = 0;
        while (mIsCapturing) {
            int encoderStatus = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!mIsEOS && ++tries > 5) {
                    break;
                }
                if (mIsEOS && tries++ > 50) {
                    break;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat format = mMediaCodec.getOutputFormat();
                mTrackIndex = muxer.addTrack(format);
                mMuxerStarted = true;
                if (!muxer.start()) {
                    synchronized (muxer) {
                        while (!muxer.isStarted() && !mRequestStop) {
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                }
            } else if (encoderStatus >= 0) {
                ByteBuffer encodedData = mMediaCodec.getOutputBuffer(encoderStatus);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size != 0 && encodedData != null && mMuxerStarted && muxer.isStarted()) {
                    tries = 0;
                    mBufferInfo.presentationTimeUs = getPTSUs();
                    muxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                    mPrevOutputPTSUs = mBufferInfo.presentationTimeUs;
                }
                mMediaCodec.releaseOutputBuffer(encoderStatus, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    mIsCapturing = false;
                    break;
                }
            }
        }
    }

    /** Presentation time in microseconds, paused spans left out, never going back. */
    protected long getPTSUs() {
        long result = System.nanoTime() / 1000L - mPausedUs;
        if (result < mPrevOutputPTSUs) {
            result = mPrevOutputPTSUs;
        }
        return result;
    }
}
