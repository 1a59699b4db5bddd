package com.tencent.wx.gamelive.codec;

import java.nio.ByteBuffer;

/**
 * Receives the encoded stream: the parameter sets once, then each frame (Annex-B, array-backed
 * buffers, pts in microseconds).
 */
public interface IH264DataSink {
    void onSpsPpsData(ByteBuffer sps, ByteBuffer pps);

    /**
     * length is the frame's byte count; isKeyframe marks a sync frame.
     */
    void onH264Data(ByteBuffer buffer, int length, long pts, boolean isKeyframe);
}
