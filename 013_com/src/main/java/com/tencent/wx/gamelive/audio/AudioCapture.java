/*
 * Exposes a native audio engine to Java: PCM from remote, recorded and game sources is pushed in
 * through native calls, along with mixing, capture-to-file and enhancement controls. Local
 * preprocessing is the one step done partly in Java: model files packaged under the audioProc
 * asset directory are copied into the app cache, and that cache path is handed to the native
 * layer.
 */
package com.tencent.wx.gamelive.audio;

import android.content.Context;

import com.tencent.wx.gamelive.util.AssetUtils;

import java.io.File;
import java.nio.ByteBuffer;

public class AudioCapture {
    // 音频处理模型资源目录
    private static final String MODEL_DIR = "audioProc";

    public native void setSampleRate(int sampleRate);
    public native void sendRemotePcm(ByteBuffer byteBuffer, int length, int samplingRate,int channelCount);
    public native void sendRecordPcm(ByteBuffer byteBuffer, int length, int samplingRate,int channelCount);
    public native void sendGamePcm(ByteBuffer byteBuffer, int length, int samplingRate, int channelCount,int volume);
    public native void setGameMixFactor(float factor);
    public native int enableVoiceAudio();
    public native void disableVoiceAudio();
    public native void startCapture(String pcmOutFilePath);
    public native void stopCapture();
    public native void pauseCapture();
    public native void resumeCapture();
    public native void enableVocalEnhance(boolean enabled);  // 语音增强

    /*
     * 开启本地音频处理
     */
    public void enablePreprocess(Context context,int flag){
        String modelRootPath = context.getCacheDir().getAbsolutePath()
                + File.separator
                + MODEL_DIR;
        // 释放Assets下的资源到Native层处理的文件中
        AssetUtils.copyAssetDirToCache(context, MODEL_DIR);
        // Runs after the copy so the native side finds the model files already present under
        // modelRootPath.
        enablePreproc(flag,modelRootPath);
    }

    public native void enablePreproc(int flag,String modelRootPath);
}
