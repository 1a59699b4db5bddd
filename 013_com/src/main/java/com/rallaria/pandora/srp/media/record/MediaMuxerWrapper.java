package com.rallaria.pandora.srp.media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The mp4 file of one recording: it starts once every encoder has added its track, and is
 * finished once every encoder has stopped; the listener then learns whether the file is whole.
 */
public class MediaMuxerWrapper {
    private static final String TAG = "PSR MediaMuxerWrapper";

    public interface OnMuxerFinishedListener {
        void onMuxerFinished(String outputPath, boolean success);
    }

    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private int mStartedCount = 0;
    private int mStoppedCount = 0;
    private boolean mIsStarted = false;
    private boolean mFinished = false;
    private OnMuxerFinishedListener mFinishedListener;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        mOutputPath = outputPath;
        mMediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public void setOnMuxerFinishedListener(OnMuxerFinishedListener listener) {
        mFinishedListener = listener;
    }

    void addEncoder(MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.stopRecording();
        }
    }

    public void pauseRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.pauseRecording();
        }
    }

    public void resumeRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.resumeRecording();
        }
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    /** Counts a track in; the file starts with the last one. */
    synchronized boolean start() {
        mStartedCount++;
        if (mStartedCount == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        return mIsStarted;
    }

    /** Counts an encoder out; the file is finished with the last one. */
    synchronized void stop() {
        mStoppedCount++;
        if (mStoppedCount < mEncoders.size() || mFinished) {
            return;
        }
        mFinished = true;
        boolean success = mIsStarted;
        try {
            if (mIsStarted) {
                mMediaMuxer.stop();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "muxer stop failed", e);
            success = false;
        }
        try {
            mMediaMuxer.release();
        } catch (Exception e) {
            LogUtil.e(TAG, "muxer release failed", e);
        }
        mIsStarted = false;
        if (mFinishedListener != null) {
            mFinishedListener.onMuxerFinished(mOutputPath, success);
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (mIsStarted) {
            throw new IllegalStateException("muxer already started");
        }
        return mMediaMuxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (mStartedCount > 0) {
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }
}
