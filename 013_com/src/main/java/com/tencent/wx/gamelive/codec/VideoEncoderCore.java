package com.tencent.wx.gamelive.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.tencent.mars.ilink.xlog.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The H.264 encoder of a live stream: frames are drawn into its input surface, and drain hands
 * what it produces to the sink.
 */
public class VideoEncoderCore {
    private static final String TAG = "VideoEncoderCore";
    private static final String MIME_TYPE = "video/avc";
    /**
     * Each dequeue waits at most 10 ms.
     */
    private static final int TIMEOUT_USEC = 10000;

    private final Surface mInputSurface;
    private final IH264DataSink mSink;
    private MediaCodec mEncoder;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    /**
     * @param bitrate kbps
     * @param gop     seconds between keyframes
     */
    public VideoEncoderCore(int width, int height, int bitrate, int fps, int gop, IH264DataSink sink) throws IOException {
        mSink = sink;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The constructor takes kbps while setBitrate takes bps: 2000 kbps becomes 2,000,000 here.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        // In seconds: gop 2 at 30 fps gives a keyframe about every 60 frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, gop);
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created between configure and start.
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    /** bps */
    public void setBitrate(int bitrate) {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
        mEncoder.setParameters(params);
    }

    public void requestKeyframe() {
        Bundle params = new Bundle();
        // The key alone asks the encoder for a sync frame soon.
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        mEncoder.setParameters(params);
    }

    /** Hands everything encoded so far to the sink; at the end of stream, until the encoder is empty. */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            mEncoder.signalEndOfInputStream();
        }
        int idle = 0;
        while (true) {
            int status = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, one empty poll ends the drain; at end of stream up to 11
                // empty polls (about 110 ms) are allowed while waiting for the end flag.
                if (!endOfStream || ++idle > 10) {
                    break;
                }
            } else if (status >= 0) {
                ByteBuffer encoded = mEncoder.getOutputBuffer(status);
                if (encoded != null && mBufferInfo.size > 0) {
                    // The bytes are copied out because the buffer goes back to the codec below.
                    encoded.position(mBufferInfo.offset);
                    encoded.limit(mBufferInfo.offset + mBufferInfo.size);
                    byte[] data = new byte[mBufferInfo.size];
                    encoded.get(data);
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        onCodecConfig(data);
                    } else {
                        boolean key = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        mSink.onH264Data(ByteBuffer.wrap(data), data.length, mBufferInfo.presentationTimeUs, key);
                    }
                }
                // Released even when empty, so the codec gets every output buffer back.
                mEncoder.releaseOutputBuffer(status, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    /** The codec config holds SPS then PPS, each behind a 00 00 00 01 start code. */
    private void onCodecConfig(byte[] config) {
        int second = -1;
        // Starts at 4 to skip the SPS's own start code: with 4+10 bytes of SPS and 4+4 of PPS,
        // second is 14.
        for (int i = 4; i + 3 < config.length; i++) {
            if (config[i] == 0 && config[i + 1] == 0 && config[i + 2] == 0 && config[i + 3] == 1) {
                second = i;
                break;
            }
        }
        if (second < 0) {
            Log.e(TAG, "codec config without pps");
            return;
        }
        // Both arrays keep their 00 00 00 01 prefix.
        byte[] sps = new byte[second];
        byte[] pps = new byte[config.length - second];
        System.arraycopy(config, 0, sps, 0, sps.length);
        System.arraycopy(config, second, pps, 0, pps.length);
        mSink.onSpsPpsData(ByteBuffer.wrap(sps), ByteBuffer.wrap(pps));
    }

    public void release() {
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (Exception e) {
                Log.e(TAG, "encoder stop: " + e);
            }
            // Runs even when stop throws.
            mEncoder.release();
            // Nulled so a second release leaves the codec alone.
            mEncoder = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
        }
    }
}
