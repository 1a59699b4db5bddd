package com.tencent.wx.gamelive.codec;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs a VideoEncoderCore on a thread of its own: each frame drawn into the encoder's surface is
 * drained there, and bitrate and keyframe requests are applied in order with the frames.
 */
public class TextureEncoder {
    private final VideoEncoderCore mCore;
    private final HandlerThread mThread;
    private final Handler mHandler;
    /**
     * Once true, tasks still queued do nothing, so the released codec is never touched.
     */
    private volatile boolean mStopped = false;

    public TextureEncoder(VideoEncoderCore core) {
        mCore = core;
        mThread = new HandlerThread("TextureEncoder");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public void frameAvailableSoon() {
        post(new Runnable() {
            @Override
            public void run() {
                mCore.drainEncoder(false);
            }
        });
    }

    /** @param now false queues the request behind the frames already waiting */
    public void requestKeyframe(boolean now) {
        if (now) {
            // Jumps ahead of frames already queued so the request reaches the codec first; it
            // checks mStopped itself because it bypasses post.
            mHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (!mStopped) {
                        mCore.requestKeyframe();
                    }
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    mCore.requestKeyframe();
                }
            });
        }
    }

    /** bps */
    public void changeBitrate(final int bitrate) {
        post(new Runnable() {
            @Override
            public void run() {
                mCore.setBitrate(bitrate);
            }
        });
    }

    public void stopRecording() {
        post(new Runnable() {
            @Override
            public void run() {
                // Set first so every task queued behind this one skips the released encoder.
                mStopped = true;
                mCore.drainEncoder(true);
                mCore.release();
                // quitSafely still runs the tasks already queued; they see mStopped and return.
                mThread.quitSafely();
            }
        });
    }

    /**
     * Every normally queued task passes this check, so none of them runs after stopRecording's
     * task.
     */
    private void post(final Runnable task) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStopped) {
                    task.run();
                }
            }
        });
    }
}
