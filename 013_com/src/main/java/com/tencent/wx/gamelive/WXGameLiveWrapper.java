/*
 * Exposes the game live-streaming SDK as static calls: every method except setWxApi forwards its
 * arguments to the WXGameLive singleton, while setWxApi stores the WeChat API handle in the
 * WxApiHelper singleton. The class holds no state of its own beyond int constants, so lifecycle
 * hooks, per-frame drawing, permission and activity results, and audio buffers all land in those
 * two singletons. A few forwards adapt their inputs on the way: the audio format code collapses to
 * a float flag at init, the PCM senders swap sample rate and channel count, and the short
 * checkSupport overload supplies a render API of 0.
 */
package com.tencent.wx.gamelive;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.nio.ByteBuffer;

public class WXGameLiveWrapper {

    /**
     * Render API codes for the renderApi overload of checkSupport; the value 0 passed by the
     * overload without renderApi matches none of them.
     */
    public static final int RenderApi_OpenGLES2 = 1;
    public static final int RenderApi_OpenGLES3 = 2;
    public static final int RenderApi_Vulkan = 3;
    public static final int RenderApi_Metal = 4;

    /**
     * 16bit PCM
     */
    public static final int AUDIO_FORMAT_S16 = 1;

    /**
     * 16bit PCM (planar)
     */
    public static final int AUDIO_FORMAT_S16P = 2;

    /**
     * Float, 32bit PCM
     */
    public static final int AUDIO_FORMAT_F32 = 3;

    /**
     * Float, 32bit PCM (planar)
     */
    public static final int AUDIO_FORMAT_F32P = 4;


    /**
     * 检测设备是否支持视频号直播工具
     *
     * @param appID    小游戏appID
     * @param callback 是否支持回调
     */
    public static void checkSupport(@NonNull String appID, boolean soOnly, ICheckSupportCallback callback) {
        // Supplies renderApi 0 on the caller's behalf, so this is the same as calling the overload
        // below with 0.
        WXGameLive.sharedInstance().checkSupport(appID, 0, soOnly, callback);
    }

    /**
     * 检测设备是否支持视频号直播工具
     *
     * @param appID    小游戏appID
     * @param renderApi 渲染接口
     * @param callback 是否支持回调
     */
    public static void checkSupport(@NonNull String appID, int renderApi, boolean soOnly, ICheckSupportCallback callback) {
        WXGameLive.sharedInstance().checkSupport(appID, renderApi, soOnly, callback);
    }

    /**
     * 检测设备是否支持视频号直播工具
     *
     * @param appID    应用appID
     * @param context  Context
     * @param callback 是否支持回调
     */
    public static void checkSupport(@NonNull String appID, Context context, boolean soOnly, @NonNull ICheckSupportCallback callback) {
        // Takes a Context in place of a render API and reaches a different WXGameLive.checkSupport
        // overload than the two above.
        WXGameLive.sharedInstance().checkSupport(appID, context, soOnly, callback);
    }

    /**
     * 设置WXAPI实例
     *
     * @param wxAPI WXAPI实例
     */
    public static void setWxApi(IWXAPI wxAPI) {
        // Only stored; WxApiHelper's request methods return false until a non-null handle has been
        // set here.
        WxApiHelper.sharedInstance().setWxApi(wxAPI);
    }

    /**
     * 初始化SDK
     * @param appID 应用appID
     */
    public static void init(String appID, String glAPI, String context) {
        // The last argument is the float-audio flag, and this overload always passes false.
        WXGameLive.sharedInstance().init(appID, glAPI, context,false);
    }

    /**
     * 初始化SDK
     * @param appID 应用appID
     * @param audioFormat 音频数据格式，AUDIO_FORMAT_F32 时按浮点数据处理
     */
    public static void init(String appID, String glAPI, String context, int audioFormat) {
        // Only AUDIO_FORMAT_F32 (3) turns the float flag on; any other value, e.g.
        // AUDIO_FORMAT_S16 (1) or AUDIO_FORMAT_F32P (4), yields false.
        WXGameLive.sharedInstance().init(appID, glAPI, context, audioFormat == AUDIO_FORMAT_F32);
    }

    /**
     * 每帧绘制时的回调
     */
    public static void onDraw() {
        WXGameLive.sharedInstance().onDraw();
    }

    /**
     *  onResume回调
     */
    public static void onResume(){
        WXGameLive.sharedInstance().onResume();
    }
    /**
     *  onPause回调
     */
    public static void onPause(){
        WXGameLive.sharedInstance().onPause();
    }
    /**
     *  onDestroy回调
     */
    public static void onDestroy(){
        WXGameLive.sharedInstance().onDestroy();
    }
    /**
     * onActivityResult回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        WXGameLive.sharedInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * onWindowFocusChanged回调
     */
    public static void onWindowFocusChanged(boolean hasFocus){
        WXGameLive.sharedInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     *  onRequestPermissionsResult回调
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        WXGameLive.sharedInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 加载直播网页
     */
    public static void loadLiveWebView(){
        WXGameLive.sharedInstance().loadLiveWebView();
    }

    /**
     * 设置外部事件回调
     */
    public static void setLiveEventDelegate(ILiveEventDelegate delegate){
        WXGameLive.sharedInstance().setILiveEventDelegate(delegate);
    }

    /**
     * 开户完成函数
     * @param errCode 错误码
     * @param data 数据
     */
    public static void authorizeFinish(int errCode, byte[] data){
        WXGameLive.sharedInstance().authorizeFinish(errCode, data);
    }

    /**
     * 游戏声音数据传入函数
     * @param pcmData pcm裸数据
     * @param pcmSize pcm裸数据大小
     * @param channel 声道数
     * @param samplesPerSecond 采样率
     * @param audioFormat 音频数据格式
     */
    public static void sendGamePcm(ByteBuffer pcmData, int pcmSize, int channel, int samplesPerSecond,int audioFormat){
        // The singleton receives samplesPerSecond before channel, the reverse of this method's
        // parameters: a call (buf, 4096, 2, 48000, 1) reaches it as (buf, 4096, 48000, 2, 1).
        WXGameLive.sharedInstance().sendGamePcm(pcmData, pcmSize, samplesPerSecond, channel, audioFormat);
    }

    /**
     * 录音数据传入函数
     * @param pcmData pcm裸数据
     * @param pcmSize pcm裸数据大小
     * @param channel 声道数
     * @param samplesPerSecond 采样率
     */
    public static void sendRecordPcm(ByteBuffer pcmData, int pcmSize, int channel, int samplesPerSecond) {
        // Same swap as sendGamePcm: sample rate is passed before channel count.
        WXGameLive.sharedInstance().sendRecordPcm(pcmData, pcmSize, samplesPerSecond, channel);
    }

    /**
     * 远端声音数据传入函数
     * @param pcmData pcm裸数据
     * @param pcmSize pcm裸数据大小
     * @param channel 声道数
     * @param samplesPerSecond 采样率
     */
    public static void sendRemotePcm(ByteBuffer pcmData, int pcmSize, int channel, int samplesPerSecond) {
        // Same swap as sendGamePcm: sample rate is passed before channel count.
        WXGameLive.sharedInstance().sendRemotePcm(pcmData, pcmSize, samplesPerSecond, channel);
    }

    /**
     * 发送游戏中消息
     * @param msg 消息
     */
    public static void postGameMessage(String msg) {
        // The message string goes to WXGameLive.invokeJs unchanged.
        WXGameLive.sharedInstance().invokeJs(msg);
    }

    /**
     * The singleton may return null, so callers must check before touching the WebView.
     */
    @Nullable
    public static WebView getWebView() {
        return WXGameLive.sharedInstance().getWebView();
    }

    /**
     * 传递直播链接
     */
    public static void setLiveUrl(String liveUrl) {
        WXGameLive.sharedInstance().setLiveUrl(liveUrl);
    }

    /**
     * 是否支持开启视频号托管直播
     */
    public static void supportStartChannelLive(boolean supportLive) {
        // The flag is forwarded as is; this method returns nothing, so the caller gets no
        // confirmation that it was applied.
        WXGameLive.sharedInstance().supportStartChannelLive(supportLive);
    }

    /**
     * 传递微信消息回调
     */
    public static void onMessageFromWeChat(String result) {
        WXGameLive.sharedInstance().onMessageFromWeChat(result);
    }

    /**
     * 判断直播控件是否存在
     * @return true 容器存在
     */
    public static boolean isWidgetExisted() {
        return WXGameLive.sharedInstance().isWidgetExisted();
    }

    /**
     * 获取Native层截屏模块库路径
     * @return 路径
     */
    public static String getNativeCaptureLibraryPath() {
        return WXGameLive.sharedInstance().getNativeCaptureLibPath();
    }

    /**
     * 设置音频处理标志
     */
    public static void setAudioProcessFlag(int channelNum) {
        WXGameLive.sharedInstance().setAudioProcessFlag(channelNum);
    }

    /**
     * 设置硬件音频处理标志
     */
    public static void setAudioProcessFlagHw(int channelNum) {
        WXGameLive.sharedInstance().setAudioProcessFlagHw(channelNum);
    }

    /**
     * 是否允许内部录音
     */
    public static void enableInnerAudioRecord(boolean enableRecord) {
        WXGameLive.sharedInstance().enableInnerAudioRecord(enableRecord);
    }

    /**
     * 是否允许内部录音权限授权
     */
    public static void enableInnerAudioPermissionAuth(boolean enableAuth) {
        // Forwards to enableInnerAudioAuth, whose name differs from this method's.
        WXGameLive.sharedInstance().enableInnerAudioAuth(enableAuth);
    }

    /**
     * 查看当前SDK版本
     */
    public static String getSdkVersion() {
        return WXGameLive.sharedInstance().getVersion();
    }

    /**
     * 获取Server下发的配置信息
     */
    public static String getServerConfigInfo() {
        return WXGameLive.sharedInstance().getServerConfigInfo();
    }

    /**
     * Takes the publish URL directly; stopPublish below takes no arguments.
     */
    public static void startPublish(String url) {
        WXGameLive.sharedInstance().startPublish(url);
    }

    public static void stopPublish() {
        WXGameLive.sharedInstance().stopPublish();
    }

    public static void setMediaFormat(int width, int height, int bitrate, int sampleRate, int channelCount, float fps) {
        // Forwards to setMediaFormatDebug, so these values go through the singleton's debug setter
        // with the same argument order.
        WXGameLive.sharedInstance().setMediaFormatDebug(width, height, bitrate, sampleRate, channelCount, fps);
    }
}
