/*
 * Connects JavaScript in a WebView to native game-live functions: JS calls invokeHandler on the
 * object returned by getJsBridge with an API name, a JSON parameter string and a callback id. The
 * name is looked up in a static table to get a message number, and the request is posted to
 * jsHandler, so the work runs on the handler's thread instead of the JavaScript interface thread.
 * handleMessage switches on that number, calls into the WXGameLive singleton and usually answers
 * by passing a result string and the same callback id to callbackToJs. Replies built by
 * invockJsapiCallback, including the error for an unknown name, travel the same handler path as
 * RESP_JS_Invoke messages. getJsbridgeScript separately returns the text of an asset file.
 */
package com.tencent.wx.gamelive.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.tencent.mars.ilink.xlog.Log;
import com.tencent.wx.gamelive.WXGameLive;
import com.tencent.wx.gamelive.render.TextureRender;
import com.tencent.wx.gamelive.util.DeviceInfo;
import com.tencent.wx.gamelive.util.NetworkUtil;
import com.tencent.wx.gamelive.util.PackageMgrHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WxGameJsBridge {
    private static final String TAG = "WxGameJsBridge";
    /**
     * Maps the API names JS may pass to invokeHandler to their message numbers; each name has its
     * own number, and RESP_JS_Invoke has no name, so a JS call can never be dispatched as a reply.
     */
    private static final Map<String, Integer> m_jsapiname_to_num = new HashMap<>();

    // Message numbers; RESP_JS_Invoke returns a result to JS, the others are JS requests.
    private static final int RESP_JS_Invoke = 0;
    private static final int REQ_JS_CallGame = 1;
    private static final int REQ_JS_IsWechatInstalled = 2;
    private static final int REQ_JS_IsAudioRecordGranted = 3;
    private static final int REQ_JS_GetSystemInfo = 4;
    private static final int REQ_JS_SetMicMute = 5;
    private static final int REQ_JS_SetWebViewSize = 6;
    private static final int REQ_JS_setTouchPassThrough = 7;
    private static final int REQ_JS_setMediaFormat = 8;
    private static final int REQ_JS_setWebViewFocusable = 9;
    private static final int REQ_JS_setScrollRange = 10;
    private static final int REQ_JS_setExtraSetting = 11;
    private static final int REQ_JS_setSEI = 12;
    private static final int REQ_JS_getHeadsetState = 13;
    private static final int REQ_JS_Log = 14;
    private static final int REQ_JS_uploadLog = 15;

    static {
        // Filled once when the class loads; a new JS API needs an entry here, a REQ_ constant and
        // a case in handleMessage, or invokeHandler will answer it as unsupported.
        m_jsapiname_to_num.put("callGame", REQ_JS_CallGame);
        m_jsapiname_to_num.put("isWechatInstalled", REQ_JS_IsWechatInstalled);
        m_jsapiname_to_num.put("isAudioRecordGranted", REQ_JS_IsAudioRecordGranted);
        m_jsapiname_to_num.put("getSystemInfo", REQ_JS_GetSystemInfo);
        m_jsapiname_to_num.put("setMicMute", REQ_JS_SetMicMute);
        m_jsapiname_to_num.put("setSize", REQ_JS_SetWebViewSize);
        m_jsapiname_to_num.put("setTouchPassthrough", REQ_JS_setTouchPassThrough);
        m_jsapiname_to_num.put("setMediaFormat", REQ_JS_setMediaFormat);
        m_jsapiname_to_num.put("setWebViewFocusable", REQ_JS_setWebViewFocusable);
        m_jsapiname_to_num.put("setScrollRange", REQ_JS_setScrollRange);
        m_jsapiname_to_num.put("setExtraSetting", REQ_JS_setExtraSetting);
        m_jsapiname_to_num.put("setSEI", REQ_JS_setSEI);
        m_jsapiname_to_num.put("getHeadsetState", REQ_JS_getHeadsetState);
        m_jsapiname_to_num.put("log", REQ_JS_Log);
        m_jsapiname_to_num.put("uploadLog", REQ_JS_uploadLog);
    }

    /**
     * Used for the package manager, assets and system services for the whole life of the bridge.
     */
    private final Context mContext;

    public WxGameJsBridge(Context context) {
        mContext = context;
    }

    /**
     * Returns true only when the package manager finds the package; a NameNotFoundException is
     * printed and turns into false, and flag 0 asks for no extra package details.
     */
    private boolean isAppInstalled(String packageName) {
        final PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Object exposed to the WebView; as an inner class it reaches jsHandler and
     * invockJsapiCallback through the enclosing bridge instance.
     */
    public class WxGameJsCoreBridge {
        WxGameJsCoreBridge() {}

        /**
         * Called by the WebView with the JS API name, its raw JSON parameter and the JS callback
         * id; a known name is copied with both values into a Bundle and posted to jsHandler, so
         * the call returns at once and the reply comes later. For example, "setSize" becomes
         * message 6 with its parameter still unparsed. An unknown name such as "foo" is answered
         * with err_code -1 and a message naming it, also through the handler.
         */
        @JavascriptInterface
        public void invokeHandler(String jsapi_name, String jsapi_para, long callbackid) {
            Log.i(TAG, "invokeHandler: " + jsapi_name + ", para: " + jsapi_para + ", callbackid: " + callbackid);
            if (m_jsapiname_to_num.containsKey(jsapi_name)) {
                Message msg = new Message();
                //  use Message as a container of callback number, parameter and callback id so Message handler can use these params as needed
                msg.what = m_jsapiname_to_num.get(jsapi_name);
                Bundle data = new Bundle();
                data.putString("param", jsapi_para);
                data.putLong("callbackid", callbackid);
                msg.obj = data;
                jsHandler.sendMessage(msg);
            } else {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("err_code", -1);
                    ret.put("err_msg", "Not supported this function yet:" + jsapi_name);
                } catch (JSONException err) {
                    err.printStackTrace();
                }
                invockJsapiCallback(callbackid, ret.toString());
            }
        }
    }

    /**
     * Returns the single JS interface object created with this bridge, so repeated calls hand the
     * WebView the same instance.
     */
    public WxGameJsCoreBridge getJsBridge() {
        return m_jbridge;
    }

    private WxGameJsCoreBridge m_jbridge = new WxGameJsCoreBridge();

    /**
     * Reads the whole asset at the given path in 2048-byte chunks and returns it as a String
     * decoded with the platform default charset; any IOException, such as a missing asset, is
     * printed and yields null. The finally block closes both streams whether the read returned or
     * failed.
     */
    public String getJsbridgeScript(String path) {
        InputStream jsbridgestream = null;
        ByteArrayOutputStream jsbridgeba = null;
        try {
            jsbridgestream = mContext.getAssets().open(path);
            jsbridgeba = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            // read returns the count of bytes placed in b, or -1 at end of stream, so only the
            // first i bytes of each chunk are copied.
            for (int i; (i = jsbridgestream.read(b)) != -1; ) {
                jsbridgeba.write(b, 0, i);
            }
            return jsbridgeba.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jsbridgeba != null) {
                try {
                    jsbridgeba.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (jsbridgestream != null) {
                try {
                    jsbridgestream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Queues a reply for JS rather than calling callbackToJs directly, so a reply made on
     * invokeHandler's thread is delivered on the handler's thread like every other reply; the
     * Bundle uses the same "param" and "callbackid" keys the handler reads.
     */
    void invockJsapiCallback(long callbackid, String ret_param) {
        Message msg = new Message();
        msg.what = RESP_JS_Invoke;
        Bundle data = new Bundle();
        data.putLong("callbackid", callbackid);
        data.putString("param", ret_param);
        msg.obj = data;
        jsHandler.sendMessage(msg);
    }

    // Message handler to handle js request
    @SuppressLint("HandlerLeak")
    private Handler jsHandler = new Handler() {
        // Runs on the thread whose Looper was current when this bridge was constructed, since the
        // Handler is created with no Looper argument, so the bridge must be built on a thread that
        // has one. Every message carries a Bundle with "param" and "callbackid"; most request
        // cases reply "true" even when their JSON parameter failed to parse, because the parse
        // error is caught before the reply.
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "WxGameJsBridge handleMessage");
            Bundle data = (Bundle) msg.obj;
            switch (msg.what) {
                case RESP_JS_Invoke:
                    // A reply: passes the stored result string and callback id straight to JS.
                    WXGameLive.sharedInstance().callbackToJs(data.getString("param"), data.getLong("callbackid"));
                    break;
                case REQ_JS_CallGame:
                    WXGameLive.sharedInstance().invokeGame(data.getString("param"));
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_IsWechatInstalled:
                    // The result is wrapped as an object, e.g. {"isWechatInstalled":false} when
                    // the package is absent.
                    boolean isInstalled = PackageMgrHelper.isAppInstalled(mContext, "com.tencent.mm");
                    JSONObject installed = new JSONObject();
                    try {
                        installed.put("isWechatInstalled", isInstalled);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs(installed.toString(), data.getLong("callbackid"));
                    break;
                case REQ_JS_IsAudioRecordGranted:
                    JSONObject audioRecord = new JSONObject();
                    try {
                        audioRecord.put("isAudioRecordGranted", WXGameLive.sharedInstance().audioRecordGranted());
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs(audioRecord.toString(), data.getLong("callbackid"));
                    break;
                case REQ_JS_GetSystemInfo:
                    String deviceModel = DeviceInfo.getDeviceModel();
                    // For example, release 13 and API level 33 give "Android 13 / API-33";
                    // Locale.getDefault() only affects how the number is formatted.
                    String operatingSystem = String.format(Locale.getDefault(), "Android %s / API-%d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
                    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    // totalMem is in bytes and is divided by one million, not 1024*1024, so
                    // 8,000,000,000 bytes reports as 8000; integer division drops any remainder.
                    long systemMemorySize = mi.totalMem / 1000000;

                    JSONObject info = new JSONObject();
                    try {
                        info.put("deviceModel", deviceModel);
                        info.put("hardware", TextureRender.getRenderer());
                        info.put("operatingSystem", operatingSystem);
                        info.put("systemMemorySize", systemMemorySize);
                        info.put("netType", NetworkUtil.getNetworkType(mContext));
                        info.put("osType", 2);
                        info.put("osVersion", Build.VERSION.RELEASE);
                        info.put("apiLevel", Build.VERSION.SDK_INT);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    Log.i(TAG, "REQ_JS_GetSystemInfo: " + info.toString());
                    WXGameLive.sharedInstance().callbackToJs(info.toString(), data.getLong("callbackid"));
                    break;
                case REQ_JS_SetMicMute:
                    String micMuteParam = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(micMuteParam);
                        // Any positive value mutes: {"mute":1} gives true, while 0 or a negative
                        // gives false; a missing key throws and leaves the mic unchanged.
                        boolean mute = jsonObject.getInt("mute") > 0;
                        WXGameLive.sharedInstance().muteMic(mute);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_SetWebViewSize:
                    String sizeParam = data.getString("param");
                    try {
                        JSONObject sizeJson = new JSONObject(sizeParam);
                        int width = sizeJson.getInt("width");
                        int height = sizeJson.getInt("height");
                        WXGameLive.sharedInstance().setWebViewSize(width, height);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setTouchPassThrough:
                    String passThroughParam = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(passThroughParam);
                        // Any positive enable value needs a reservedRect with all four edges; if
                        // one is missing the exception skips lockWebView, yet JS still gets
                        // "true".
                        boolean enable = (jsonObject.getInt("enable") > 0);
                        if (enable) {
                            JSONObject reservedRect = jsonObject.getJSONObject("reservedRect");
                            int left = reservedRect.getInt("left");
                            int top = reservedRect.getInt("top");
                            int right = reservedRect.getInt("right");
                            int bottom = reservedRect.getInt("bottom");
                            // Rect takes left, top, right, bottom, the same order the JSON keys
                            // are read in.
                            Rect rect = new Rect(left, top, right, bottom);
                            WXGameLive.sharedInstance().lockWebView(rect);
                        } else {
                            WXGameLive.sharedInstance().unlockWebView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setMediaFormat:
                    String videoParam = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(videoParam);
                        // Each key falls back to its default when absent, so {"bitrate":3000}
                        // gives resolution 720, bitrate 3000, fps 30, gop 2, mix factor 0.125,
                        // sample rate 16000, audio flag 0, read_fbo -1 and both booleans false.
                        int videoResolution = jsonObject.optInt("resolution", 720);
                        int videoBitrate = jsonObject.optInt("bitrate", 2000);
                        int videoFps = jsonObject.optInt("fps", 30);
                        int gop = jsonObject.optInt("gop", 2);
                        int audioProcess = jsonObject.optInt("audio_preprocess_flag", 0);
                        int sampleRate = jsonObject.optInt("sample_rate", 16000);
                        float gameMixFactor = (float) jsonObject.optDouble("game_mix_factor", 0.125);
                        int readThreadFbo = jsonObject.optInt("read_fbo", -1);
                        boolean srgb = jsonObject.optBoolean("srgb", false);
                        boolean vocalEnhance = jsonObject.optBoolean("vocal_enhance", false);
                        Log.i(TAG, "videoResolution: " + videoResolution + "  videoBitrate: " + videoBitrate + " videoFps:" + videoFps + " gop:" + gop + " gameMixFactor：" + gameMixFactor + " sampleRate: " + sampleRate +" vocalEnhance:" + vocalEnhance);
                        // Arguments are passed in a different order than they are read: the mix
                        // factor comes before the sample rate, and the audio pre-process flag
                        // comes after it.
                        WXGameLive.sharedInstance().setMediaFormat(videoResolution, videoBitrate, videoFps, gop, gameMixFactor, sampleRate, audioProcess, readThreadFbo, srgb, vocalEnhance);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setWebViewFocusable:
                    String focusParam = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(focusParam);
                        // Only exactly 1 counts as focusable; 2 or -1 give false, unlike the
                        // greater-than-zero tests used for mute and passthrough.
                        boolean focusable = jsonObject.getInt("focusable") == 1;
                        Log.i(TAG,"setWebViewFocusable  focusable" + focusable);
                        WXGameLive.sharedInstance().setWebViewFocusable(focusable);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setScrollRange:
                    String scrollRange = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(scrollRange);
                        // Here enable must be a JSON boolean rather than the integer flag used by
                        // setTouchPassthrough; an integer makes getBoolean throw, so the scroll
                        // range is left as it was.
                        boolean enable = jsonObject.getBoolean("enable");
                        if (enable) {
                            JSONObject scrollRect = jsonObject.getJSONObject("scrollRect");
                            int left = scrollRect.getInt("left");
                            int top = scrollRect.getInt("top");
                            int right = scrollRect.getInt("right");
                            int bottom = scrollRect.getInt("bottom");
                            Rect rect = new Rect(left, top, right, bottom);
                            WXGameLive.sharedInstance().setWebViewScrollRange(true, rect);
                        } else {
                            // Disabling passes a null Rect along with false.
                            WXGameLive.sharedInstance().setWebViewScrollRange(false, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setExtraSetting:
                    String extraSetting = data.getString("param");
                    Log.i(TAG,"setExtraSetting  param:" + extraSetting);
                    // The raw parameter string is passed on unparsed, so its format is up to
                    // setExtraSetting.
                    WXGameLive.sharedInstance().setExtraSetting(extraSetting);
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_setSEI:
                    String setSEI = data.getString("param");
                    Log.i(TAG,"setSEI  param:" + setSEI);
                    // Forwarded unparsed, like setExtraSetting.
                    WXGameLive.sharedInstance().setSEI(setSEI);
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_getHeadsetState:
                    // The reply is a fixed "true" and carries no headset state; this case only
                    // passes -1 to onNotifyHeadsetState.
                    WXGameLive.sharedInstance().onNotifyHeadsetState(-1);
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                case REQ_JS_Log:
                    // Expects {"msg":...}; only that field is written to the native log, and this
                    // is the one request that never calls back to JS, so its callback id is
                    // ignored.
                    String log = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(log);
                        String logMsg = jsonObject.getString("msg");
                        Log.i(TAG, "JS Log: " + logMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_JS_uploadLog:
                    String logTime = data.getString("param");
                    try {
                        JSONObject jsonObject = new JSONObject(logTime);
                        // Both times are required strings and are passed through unparsed to
                        // upLoadXlog; if either is missing nothing is uploaded, but JS still gets
                        // "true".
                        String startTime = jsonObject.getString("startTime");
                        String endTime = jsonObject.getString("endTime");
                        WXGameLive.sharedInstance().upLoadXlog(startTime, endTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WXGameLive.sharedInstance().callbackToJs("true", data.getLong("callbackid"));
                    break;
                // Unreachable from invokeHandler and invockJsapiCallback, which only post numbers
                // from the name table or RESP_JS_Invoke.
                default:
                    break;
            }
        }
    };
}
