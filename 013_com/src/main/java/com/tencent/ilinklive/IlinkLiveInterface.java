/*
 * Declares the interface a live-streaming SDK offers its host app. It covers setting up and
 * tearing down the live session and its log, login, loading a web view, feeding audio and video
 * buffers, and passing on Android activity and permission results.
 */
package com.tencent.ilinklive;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public interface IlinkLiveInterface {
    public final static int OUTSIDE_PUBLISH_MODE = 1;//后台采集前台推流
    public final static int INSIDE_PUBLISH_MODE  = 0;//后台采集后台推流

    void setCallback(IlinkLiveCallback callback);

    /**
     * The two mode constants above are the int values declared for publishMode.
     */
    void initLive(Context context, String sdkdir, String appKey, int publishMode, String appSecret);

    void initXlog(Context context, String sdkdir, boolean isLog);

    void flushXlog();

    void uninitXlog();

    /**
     * Takes the same parameters as initLive.
     */
    void initLiveWithDebug(Context context, String sdkdir, String appKey, int publishMode, String appSecret);

    void uninitLive();

    boolean canAutoLogin();

    void autoLogin();

    void thirdAppLogin(byte[] token);

    void loadLiveWebView(WebView webview, String strurl);

    /**
     * Audio and video each have an encoded entry point (AAC, H.264) and a raw one (PCM, RGBA).
     * Only the raw video call carries width, height and rotation.
     */
    void sendAACAudioData(ByteBuffer data);
    void sendH264VideoData(ByteBuffer data, boolean is_keyframe, long dts);
    void sendPCMAudioData(ByteBuffer data);
    void sendRGBAVideoData(ByteBuffer data, int width, int height, boolean is_rgb32, int rotation);

    /**
     * Both signatures mirror the Activity callbacks, so the host passes its own results through
     * unchanged.
     */
    void onReceiveActivityResult(int requestCode, int resultCode, Intent data);

    void onReceiveRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void uploadLogfiles(int extern_type, int file_type);
    void setAudioSampleRate(int rate);

    void authorizeFinish(long taskId, int errcode, byte[] token);

    void setVideoMaxBitrate(int videoBits);

    void setExtraSetting(String setting);

    void appWillEnterForeground();
}
