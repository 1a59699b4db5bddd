/*
 * Callback that receives a PCM buffer, its length and sampling rate.
 */
package com.tencent.wx.gamelive.audio;

import java.nio.ByteBuffer;

public interface IPcmDataSink {
    void onPcmData(ByteBuffer byteBuffer, int length, int samplingRate);
}
