/*
 * Runs one game live-streaming session from support check to teardown, as a process-wide singleton
 * obtained through sharedInstance. checkSupport runs local device checks and then a server check,
 * saving the context, SDK directory and server response. loadLiveWebView then starts the
 * IlinkLiveImpl library and an overlay web page with a JavaScript bridge. Library callbacks create
 * an RtmpPusher and start publishing; when the pusher reports connect status 2, startLive starts
 * the texture render, encoder and audio capture, and encoded H.264 flows back through onSpsPpsData
 * and onH264Data to the pusher. mState gates every frame and event path, and work that touches
 * views is posted to the UI thread of mContext, which must be an Activity.
 */
package com.tencent.wx.gamelive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.ilinklive.IlinkLiveCallback;
import com.tencent.ilinklive.IlinkLiveImpl;
import com.tencent.mars.ilink.xlog.Log;
import com.tencent.wx.gamelive.audio.AudioCapture;
import com.tencent.wx.gamelive.audio.AudioCollector;
import com.tencent.wx.gamelive.audio.HeadsetPlugObserver;
import com.tencent.wx.gamelive.codec.IH264DataSink;
import com.tencent.wx.gamelive.codec.TextureEncoder;
import com.tencent.wx.gamelive.codec.VideoEncoderCore;
import com.tencent.wx.gamelive.pusher.OnRtmpPushEvent;
import com.tencent.wx.gamelive.pusher.RtmpPusher;
import com.tencent.wx.gamelive.render.TextureRender;
import com.tencent.wx.gamelive.util.DeviceInfo;
import com.tencent.wx.gamelive.util.GameEngineUtils;
import com.tencent.wx.gamelive.util.NetworkUtil;
import com.tencent.wx.gamelive.util.PackageMgrHelper;
import com.tencent.wx.gamelive.view.LiveControllerView;
import com.tencent.wx.gamelive.view.WxGameJsBridge;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IH264DataSink to receive encoder output and OnRtmpPushEvent to receive pusher events.
 * Every field below is instance state of the single shared object, so a new session reuses any
 * settings left by the previous one unless stopLive resets them.
 */
public class WXGameLive implements IH264DataSink, OnRtmpPushEvent {
    private static final String TAG = "WXGameLive";
    /**
     * Upper bound for mVideoBitrate, which is multiplied by 1000 before it reaches the pusher,
     * render and encoder. The setters clamp with Math.min only, so 25000 becomes 20000, while zero
     * or negative values pass through unchanged.
     */
    private static final int MAX_VIDEO_BITRATE = 20000;
    private static final int MAX_GOP = 20;
    private static final float MAX_GAME_MIX_FACTOR = 1.0f;
    /**
     * Sent to the page as the "content" of an "applicationPause" message, formatted as the decimal
     * string "0" by onResume or "1" by onPause.
     */
    private static final int GAME_STATE_FOREGROUD = 0;
    private static final int GAME_STATE_BACKGROUD = 1;
    private static final int MAX_VIDEO_RESOLUTION = 1080;
    private static final int MAX_VIDEO_FPS = 60;
    /**
     * Request code used when startLive asks for the microphone permission;
     * onRequestPermissionsResult calls onStartLive(true) on a grant only when this code comes
     * back.
     */
    private static final int REQUEST_AUDIO_RECORD = 1001;
    /**
     * Library names without prefix or suffix, resolved to full paths through
     * BaseDexClassLoader.findLibrary.
     */
    private static final String LLVM_CAPTURE_LIB_NAME = ("nativeCapture");
    private static final String LLVM_VIDEOENC_LIB_NAME = ("videoEncoder");
    public static final int GMAE_ENGINE_TYPE_UNITY = 0;
    public static final int GMAE_ENGINE_TYPE_COCOS = 1;
    public static final int GMAE_ENGINE_TYPE_UE = 2;

    /**
     * volatile so the double-checked locking in sharedInstance never hands out a reference to a
     * partly constructed object.
     */
    private volatile static WXGameLive mInstance;
    private String mGameName;
    private Context mContext;

    private String mSdkDir;
    private String mGameAppId;
    private String mIlinkAppId;
    /**
     * Raw server response saved by checkSupport before it is parsed, so a failed check still
     * leaves it non-null. onMessageFromWeChat treats non-null as permission to load the page;
     * invokeJs clears it on a "finishLive" message, and onDestroy clears it too.
     */
    private String mCheckSupportInfo;
    /**
     * Pending message from onMessageFromWeChat. It is injected into the page once, on the first
     * script request, and then cleared; checkSupport also reads it as the launch-source flag.
     */
    private String mMsgFromWeChat;
    private String mRtmpUrl;
    /**
     * Page URL for the widget. setLiveUrl and the server response only replace it with strings
     * longer than eight characters; when it is still null, loadLiveWebView builds a default.
     */
    private String mLiveUrl;

    /**
     * Debug dump of raw H.264. It is opened only by startLive when a "debug" entry exists in the
     * external files directory, and stopLive closes it.
     */
    private OutputStream mH264File;

    private ILiveEventDelegate mLiveEventDelegate;
    /**
     * Session state read and written from UI-thread runnables and from library and pusher
     * callbacks. It starts as null until the first callback assigns it; frame paths proceed only
     * in LIVE_STATE_LIVING.
     */
    private LiveState mState;
    private WxGameJsBridge mGameJsBridge;
    private LiveControllerView mLiveControllerView;

    /**
     * Stored as 1 or 0 because it is formatted with %d into the injected environment script.
     */
    private int mSupportStartChannelLive = 0;
    private TextureRender mTextureRender = null;
    private TextureEncoder mVideoEncoder = null;
    private VideoEncoderCore mEncoderCore = null;
    private AudioCapture mAudioCapture = null;
    private AudioCollector mAudioCollector = null;
    private RtmpPusher mRtmpPusher = null;

    private HeadsetPlugObserver mHeadsetPlugObserver = null;

    private boolean mIsIlinkInited = false;
    private boolean mIsAudioRecordGranted = false;
    private boolean mIsMute = false;

    /**
     * Defaults used until init or a setter changes them. init resets the bitrate to 3000, so
     * setMediaFormat must be called after init for its values to stick.
     */
    private int mVideoResolution = 720;
    private int mVideoBitrate = 2000;
    /**
     * Latest bitrate requested by the pusher, in mVideoBitrate units (the event argument divided
     * by 1000). It is 0 until the first request in a session, and it drives the status-5 choice in
     * onConnectEvent.
     */
    private int mTargetVideoBitrate = 0;
    private int mVideoFps = 30;
    private int mGop = 2;
    private float mGameMixFactor = 0.25f;
    /**
     * A value above 0 enables audio preprocessing in startLive. stopLive resets it to 0, so it
     * must be set again before each session.
     */
    private int mAudioProcessFlag = 0;
    /**
     * Passed to AudioCollector.startAudio whenever the collector is started, either directly in
     * startLive or after a permission grant.
     */
    private int mAudioProcessFlagHw = 8;
    private boolean mEnableInnerAudioRecord = false;
    private boolean mEnableInnerAudioAuth = false;
    private int mSampleRate = 16000;
    private int mReadFbo = 0;
    private boolean mSRGB = false;
    private boolean mVocalEnhance = false;
    /**
     * Task id saved by requireAuthorize and handed back to the library by authorizeFinish, so only
     * the most recent request can be answered.
     */
    private long mTaskId = 0;

    private boolean mSaveFrame = false;
    private boolean mUseVulkan = false;
    private boolean mTestEnv = false;
    private String mUserId;
    /**
     * True once the environment script has been injected for the current page. Page start and
     * widget close reset it, so each fresh load injects again.
     */
    private boolean mIsInjected;
    /**
     * Pending focus request recorded by setWebViewFocusable while the window lacks focus;
     * onWindowFocusChanged applies it when focus returns.
     */
    private boolean mWebViewRequestFocus;
    /**
     * Set to -1 by startLive, incremented by each reconnect notification with param 0, and set to
     * 0 by each data report received while live.
     */
    private int mReconnectCount = -1;
    /**
     * Kept so that a pusher created later by prepareRtmpPush receives the same setting; stopLive
     * clears it.
     */
    private String mExtraSettingParam = null;

    /**
     * Result codes that checkSupport passes to ICheckSupportCallback.onResult: 0 for success,
     * negative values for the first check that failed.
     */
    public static final int LIVE_SUPPORT = 0;
    /* java 启动检测失败 */
    public static final int LIVE_UNSUPPORT_SDK_VERSION = -1;
    public static final int LIVE_UNSUPPORT_GL_VERSION = -2;
    public static final int LIVE_UNSUPPORT_WX_NOTFOUND = -3;
    public static final int LIVE_UNSUPPORT_WX_VERSION = -4;
    public static final int LIVE_UNSUPPORT_NOT_WHITELIST = -5;
    public static final int LIVE_UNSUPPORT_RESP_ERR = -6;
    public static final int LIVE_UNSUPPORT_JSON_INVALID = -7;
    public static final int LIVE_UNSUPPORT_NETWORK_ERR = -8;
    public static final int LIVE_UNSUPPORT_STORAGE_ERR = -9;

    /**
     * States assigned in this class: login success or failure, STARTING when publishing begins,
     * LIVING from startLive, PAUSE and LIVING from onPause and onResume, and STOPPING then IDLE
     * inside stopLive.
     */
    enum LiveState {
        LIVE_STATE_IDLE,
        LIVE_STATE_INITED,
        LIVE_STATE_LOGINED,
        LIVE_STATE_LOGIN_FAILED,
        LIVE_STATE_STARTING,
        LIVE_STATE_LIVING,
        LIVE_STATE_PAUSE,
        LIVE_STATE_STOPPING,
        LIVE_STATE_STOPPED,
    }

    /**
     * Receives IlinkLiveImpl events; loadLiveWebView registers one instance. Handlers that touch
     * views, start publishing or tear the session down post their work to the UI thread of
     * mContext.
     */
    private class LiveCallback implements IlinkLiveCallback {
        @Override
        public void onLoginComplete(int errCode, int wxErrCode, String wxErrMsg) {
            Log.i(TAG, "onLoginComplete: " + errCode);
            // errCode 0 is success. The state is overwritten even when a session was already
            // running, and a toast is shown either way.
            if (errCode == 0) {
                Toast.makeText(mContext, "视频号登录成功！", Toast.LENGTH_LONG).show();
                mState = LiveState.LIVE_STATE_LOGINED;
            } else {
                Toast.makeText(mContext, "视频号登录失败" + errCode, Toast.LENGTH_LONG).show();
                mState = LiveState.LIVE_STATE_LOGIN_FAILED;
            }
        }

        @Override
        public void onLiveRtmpUrlUpdate(final String rtmpUrl) {
            Log.i(TAG, "IlinkLiveCallback: onLiveRtmpUrlUpdate: rtmpurl: " + rtmpUrl);
            // A URL update during STARTING or LIVING is ignored, so the pusher in use is never
            // replaced mid-session. In any other state a new pusher is created on the UI thread,
            // but publishing waits for onLiveStart.
            if (mState != LiveState.LIVE_STATE_STARTING && mState != LiveState.LIVE_STATE_LIVING) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        prepareRtmpPush(rtmpUrl);
                    }
                });
            }
        }

        @Override
        public void onLiveStart() {
            Log.i(TAG, "IlinkLiveCallback: onLiveStart");
            // Publishing starts only if onLiveRtmpUrlUpdate already created a pusher; otherwise
            // the event does nothing. Capture does not start here: startLive runs once the pusher
            // reports connect status 2 while in STARTING.
            if (mState != LiveState.LIVE_STATE_STARTING && mState != LiveState.LIVE_STATE_LIVING) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        if (mRtmpPusher != null) {
                            mState = LiveState.LIVE_STATE_STARTING;
                            mRtmpPusher.startPublish();
                        }
                    }
                });
            }
        }

        @Override
        public void onPublishStop() {
            Log.i(TAG, "IlinkLiveCallback: onPublishStop");
            // stopLive itself ignores the call unless the state is LIVING, PAUSE or STARTING, so
            // repeated stop events are harmless.
            stopLive();
            Log.i(TAG, "onPublishStop end");
        }

        @Override
        public void onLiveStop() {
            Log.i(TAG, "IlinkLiveCallback: onLiveStop");
        }

        @Override
        public void onRequestHideWebView() {
            Log.i(TAG, "IlinkLiveCallback: onRequestHideWebView");
            if (mLiveControllerView != null) {
                mLiveControllerView.hide(true);
            }
        }

        @Override
        public void onRequestCloseWebView() {
            Log.i(TAG, "IlinkLiveCallback: onRequestCloseWebView");
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A LIVING session needs the full stopLive teardown. In STARTING no capture
                    // has begun yet, so only the pusher is released and the state goes straight to
                    // IDLE; other states skip directly to uninitialising the library.
                    if (mState == LiveState.LIVE_STATE_LIVING) {
                        stopLive();
                    } else if (mState == LiveState.LIVE_STATE_STARTING) {
                        if (mRtmpPusher != null) {
                            mRtmpPusher.uninit();
                            mRtmpPusher = null;
                        }
                        mState = LiveState.LIVE_STATE_IDLE;
                    }
                    Log.i(TAG, "IlinkLiveCallback: uninitLive");
                    IlinkLiveImpl.getInstance().uninitLive();
                    Log.i(TAG, "IlinkLiveCallback: uninitLive ok");
                    mIsIlinkInited = false;
                    Log.appenderFlush(true);
                    // The headset observer is created in loadLiveWebView and released here, so the
                    // next page load creates a new one.
                    mHeadsetPlugObserver.unregisterHeadsetPlugReceiver();
                    mHeadsetPlugObserver = null;
                    if (mLiveEventDelegate != null) {
                        mLiveEventDelegate.onWebViewClosed();
                    }
                }
            });
            // This runs at once on the calling thread, while the block above is only queued for
            // the UI thread; the widget reference is therefore cleared before that block executes.
            if (mLiveControllerView != null) {
                mLiveControllerView.dismiss();
                mLiveControllerView = null;
            }
            // Clearing the flag makes the next page load inject the environment script again.
            mIsInjected = false;
        }

        @Override
        public void onStartActivityForResult(Intent intent, int requestCode) {
            Log.i(TAG, "IlinkLiveCallback: onStartActivityForResult");
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }

        @Override
        public void onRequestPermission(final String[] permission, final int requestCode) {
            Log.i(TAG, "IlinkLiveCallback: onRequestPermission");
            // Only the first entry of the permission array is forwarded. It goes to the game as a
            // "requestPermission" message through invokeGame, which drops it when no delegate is
            // set.
            requestPermissions(permission[0], requestCode);
        }

        @Override
        public void onUploadLogComplete(int errCode) {
            Log.i(TAG, "IlinkLiveCallback: onUploadLogComplete");
            // Builds {"type":"uploadLogStatus","code":errCode} for the page; a failing put leaves
            // the partial object, which is still sent.
            JSONObject json = new JSONObject();
            try {
                json.put("type", "uploadLogStatus");
                json.put("code", errCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            invokeJs(json.toString());
        }

        @Override
        public void onWebViewPageFinished() {
            // Once the widget is gone, page-finished events are ignored.
            if (mLiveControllerView == null) {
                return;
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    // After every page load the bridge script is evaluated, then the delegate is
                    // told the page is ready, and finally the current headset state is sent so the
                    // page starts with the correct value.
                    String jsbridge_script = mGameJsBridge.getJsbridgeScript("wxgame_bridge.js");
                    if (mLiveControllerView.getWebView() != null) {
                        Log.i(TAG, "onWebViewPageFinished");
                        mLiveControllerView.getWebView().evaluateJavascript(jsbridge_script, null);
                    }
                    if (mLiveEventDelegate != null) {
                        mLiveEventDelegate.onWebViewLoaded();
                    }

                    int state = mHeadsetPlugObserver.getHeadsetState();
                    onNotifyHeadsetState(state);
                }
            });
        }

        @Override
        public void onWebViewPageStarted(WebView webview, String url, Bitmap icon) {
            mIsInjected = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onShouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Injection runs at most once per page load. It is triggered by the first intercepted
            // request whose URL ends in "js", so "app.js" triggers it and "app.css" does not.
            if (view == null || mIsInjected) {
                return;
            }

            if (request.getUrl().toString().endsWith("js")) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getRealMetrics reports the full display size, system bars included;
                        // those pixel values become windowWidth and windowHeight.
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.getDefaultDisplay().getRealMetrics(metrics);
                        // escapeJsString(null) returns the bare word null, which would show up as
                        // 'null' inside the quotes; an empty string makes the page see '' instead.
                        if (mMsgFromWeChat == null) {
                            mMsgFromWeChat = "";
                        }
                        // String values pass through escapeJsString because they sit inside single
                        // quotes. The width, height and supportStartChannelLive flag are inserted
                        // as numbers through %d, and the version string is inserted as it is.
                        final String javaScript = String.format("const WxGameJsCoreEnv={};" +
                                        "WxGameJsCoreEnv.gameAppID='%s';WxGameJsCoreEnv.gameAppName='%s';WxGameJsCoreEnv.userId='%s';WxGameJsCoreEnv.windowWidth=%d;WxGameJsCoreEnv.windowHeight=%d;WxGameJsCoreEnv.supportInfo='%s';" +
                                        "WxGameJsCoreEnv.msgFromWeChat='%s';WxGameJsCoreEnv.sdkVersion='%s';WxGameJsCoreEnv.supportStartChannelLive=%d",
                                escapeJsString(mGameAppId), escapeJsString(mGameName), escapeJsString(mUserId),
                                metrics.widthPixels, metrics.heightPixels, escapeJsString(mCheckSupportInfo),
                                escapeJsString(mMsgFromWeChat), getVersion(), mSupportStartChannelLive);

                        Log.i(TAG, "evaluateJavascript:" + javaScript);
                        view.evaluateJavascript(javaScript, null);
                        mIsInjected = true;
                        // The message is consumed by this single injection; later page loads
                        // receive an empty msgFromWeChat.
                        mMsgFromWeChat = null;
                    }
                });
            }
        }

        @Override
        public void onAuthorizationExpiredEvent() {
            // Forwards the expiry to the page as {"type":"authorization_expired"}; nothing is sent
            // if the widget is gone.
            invokeJs("{\"type\":\"authorization_expired\"}");
        }

        @Override
        public void requireAuthorize(long taskId) {
            // The id is stored before the early return, so authorizeFinish can answer it whichever
            // path handles the request. When WxApiHelper's channelPermissionAuth() returns true,
            // the delegate is not asked.
            mTaskId = taskId;
            Log.i(TAG, "====requireAuthorize: " + taskId);
            if (WxApiHelper.sharedInstance().channelPermissionAuth()) {
                return;
            }

            if (mLiveEventDelegate != null) {
                mLiveEventDelegate.onRequireAuthorize();
            }
        }

        @Override
        public void onVideoBitrateAdjustEvent(int bitrate) {
            // The library's value is passed to the encoder unchanged, and mTargetVideoBitrate is
            // not updated, unlike onStreamPushEvent.
            if (mVideoEncoder != null) {
                mVideoEncoder.changeBitrate(bitrate);
            }
        }

        @Override
        public void onRtmpStateNotifyEvent(int param) {
            if (mVideoEncoder == null) {
                return;
            }
            // Only param 0 is acted on: it forces a keyframe request with true and counts one
            // reconnect. Other values are ignored, and nothing happens without an encoder.
            if (param == 0) {
                mVideoEncoder.requestKeyframe(true);
                mReconnectCount = mReconnectCount + 1;
            }
        }

        @Override
        public void onVideoEncodeAdjustEvent(String param) {
            Log.i(TAG, "==onVideoEncodeAdjustEvent: " + param);
            try {
                JSONObject jsonObject = new JSONObject(param);
                // getBoolean throws when "force_keyframe" is missing or not a boolean, so such a
                // message is logged and no keyframe is requested.
                boolean forceKeyframe = jsonObject.getBoolean("force_keyframe");
                if (forceKeyframe) {
                    if (mVideoEncoder != null) {
                        mVideoEncoder.requestKeyframe(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRtmpReportDataEvent(String jsonStr) {
            // Reports arrive only while LIVING. The library's JSON is tagged with type
            // "stream_info" and the current mute flag before it goes to the page, and the
            // reconnect counter returns to 0.
            if (mState != LiveState.LIVE_STATE_LIVING) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonObject.put("type", "stream_info");
                jsonObject.put("mute", mIsMute);
                Log.i(TAG, "onRtmpReportDataEvent: " + jsonObject.toString());
                invokeJs(jsonObject.toString());
                mReconnectCount = 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        // Only backslash, single quote, CR, LF and the two Unicode line and paragraph separators
        // are escaped, since each would break a single-quoted JavaScript literal. For example
        // O'Brien becomes O\'Brien. Double quotes and tabs are left as they are.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Double-checked locking: only the first caller, or callers racing with it, enter the
     * synchronized block; every later call returns the volatile field directly.
     */
    public static WXGameLive sharedInstance() {
        if (mInstance == null) {
            synchronized (WXGameLive.class) {
                if (mInstance == null) {
                    mInstance = new WXGameLive();
                }
                return mInstance;
            }
        }
        return mInstance;
    }


    private void registerBuglySdk() {
        // Stores the current version string in a private preferences file. The key is rewritten
        // only when the stored value differs; the default "----" makes the first run always write,
        // and later runs with the same version return early.
        if (mContext == null) {
            return;
        }
        SharedPreferences preferences = mContext.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);

        String tag = "YOUR_BUGLY_APP_ID";
        String info = preferences.getString(tag, "----");
        String sdkInfo = getVersion();
        if (info.equals(sdkInfo)) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, getVersion());
        editor.commit();
    }

    private String getSdkDir(Context context) {
        // Returns null when external storage is not available, and checkSupport maps that to
        // LIVE_UNSUPPORT_STORAGE_ERR. The trailing slash lets callers append names directly, as in
        // mSdkDir + "ilink".
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        return dir.getAbsolutePath() + "/wxgamelive/";
    }

    public void init(String gameName, String gameAppId, String ilinkAppId, boolean useVulkan) {
        // Stores identifiers and the rendering backend flag, then resets the video defaults. The
        // bitrate default becomes 3000 rather than the field's 2000. The page loads here only when
        // a message from the host app is already waiting; otherwise onMessageFromWeChat loads it
        // later.
        android.util.Log.i(TAG, "gameName: " + gameName + "  gameAppId: " + gameAppId + " sdk Version: " + getVersion());
        mGameName = gameName;
        mGameAppId = gameAppId;
        mIlinkAppId = ilinkAppId;
        mUseVulkan = useVulkan;

        /* default config */
        mVideoResolution = 720;
        mVideoBitrate = 3000;
        mVideoFps = 30;
        mGop = 2;

        if (mMsgFromWeChat != null) {
            loadLiveWebView();
        }
    }

    public void setILiveEventDelegate(ILiveEventDelegate delegate) {
        Log.i(TAG, "setILiveEventDelegate : " + delegate);
        mLiveEventDelegate = delegate;
    }

    /**
     * Performs local checks in order: external storage, API level 28 or higher, and the version of
     * the app found by PackageMgrHelper. The first failure goes to the callback synchronously. On
     * success, the user info is parsed, device information is gathered and NetworkUtil queries the
     * server, and the result arrives later from the network callback. This overload sets mContext,
     * which later code casts to Activity.
     */
    @SuppressLint("DefaultLocale")
    public void checkSupport(String userInfo, Context context, boolean isTestEnv, ICheckSupportCallback callback) {
        mContext = context;
        mTestEnv = isTestEnv;
        boolean isLaunchFromWechat = false;
        String deviceInfo;
        String renderer = "";
        String message = "";
        int ret = LIVE_SUPPORT;

        // A message already waiting means the session was launched from the host app; this is sent
        // to the server as 1, otherwise 0.
        if (mMsgFromWeChat != null) {
            isLaunchFromWechat = true;
        }

        registerBuglySdk();
        android.util.Log.i(TAG, "userInfo: " + userInfo);
        mSdkDir = getSdkDir(mContext);
        if (mSdkDir == null) {
            ret = LIVE_UNSUPPORT_STORAGE_ERR;
            message = "Storage is not currently available!";
        } else {
            if (Build.VERSION.SDK_INT < 28 /*Build.VERSION_CODES.P*/) {
                ret = LIVE_UNSUPPORT_SDK_VERSION;
                message = "System Version does not support!";
            } else {
                String version = PackageMgrHelper.getAppVersion(mContext, "com.tencent.mm");
                if (version != null) {
                    String[] vers = version.split("\\.");
                    // The version string is split on dots into numbers. "7.0.15" gives 7, 0, 15
                    // and is rejected, "7.0.16" and "7.1.0" pass, and "6.9.9" is rejected because
                    // its major is below 7.
                    int major = Integer.parseInt(vers[0]);
                    int minor = Integer.parseInt(vers[1]);
                    int micro = Integer.parseInt(vers[2]);

                    if (major < 7 || (major == 7 && minor == 0 && micro <= 15)) {
                        ret = LIVE_UNSUPPORT_WX_VERSION;
                        message = "WeChat Version does not support!";
                    }
                } else {
                    ret = LIVE_UNSUPPORT_WX_NOTFOUND;
                    message = "WeChat is not installed!";
                }
            }
        }
        if (ret != LIVE_SUPPORT) {
            callback.onResult(ret, message);
            return;
        }

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Shifting right by 20 converts bytes to mebibytes: 4294967296 bytes become 4096.
        long totalM = mi.totalMem >> 20;
        try {
            // Both "renderer" and "openid" must be present. The renderer field is removed before
            // the user info is sent to the server. If either key is missing, the exception skips
            // setRenderer and the original userInfo is sent unchanged.
            JSONObject jsonObject = new JSONObject(userInfo);
            renderer = jsonObject.getString("renderer");
            mUserId = jsonObject.getString("openid");
            jsonObject.remove("renderer");
            String strippedUserInfo = jsonObject.toString();
            TextureRender.setRenderer(renderer);
            userInfo = strippedUserInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hand-built JSON with mem as a number and every other field quoted; the renderer value is
        // read back from TextureRender.
        deviceInfo = String.format("{\"device_name\":\"%s\",\"os_version\":\"Android%s\",\"hardware\":\"%s\",\"mem\":%d,\"renderer\":\"%s\",\"brand\":\"%s\"}",
                DeviceInfo.getDeviceModel(), Build.VERSION.RELEASE, Build.HARDWARE, totalM, TextureRender.getRenderer(), DeviceInfo.getDeviceBrand());
        android.util.Log.i(TAG, "deviceInfo: " + deviceInfo);

        NetworkUtil.checkUserLiveStatus(new NetworkUtil.NetworkCallback() {
            @Override
            public void onFailure() {
                android.util.Log.i(TAG, "onFailure");
                callback.onResult(LIVE_UNSUPPORT_NETWORK_ERR, "Network/Server error!");
            }

            @Override
            public void onResponse(String resp) {
                int ret;
                String message;
                boolean isWhitelist = false;
                android.util.Log.i(TAG, "onResponse resp: " + resp);
                // Saved before parsing, so getServerConfigInfo and the injected supportInfo see
                // the response even when it is rejected below.
                mCheckSupportInfo = resp;
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getInt("errcode") == 0) {
                        ret = LIVE_SUPPORT;
                        message = "";
                        JSONObject data = jsonObject.getJSONObject("data");
                        isWhitelist = data.optBoolean("is_whitelist", false);
                        android.util.Log.i(TAG, "testEnv: " + isTestEnv);
                        String liveUrl;
                        // In the test environment the test widget URL key is used. optString
                        // returns "" for a missing key, and the length check below then keeps the
                        // current mLiveUrl.
                        if (isTestEnv) {
                            liveUrl = jsonObject.getJSONObject("data").optString("widget_test_version_url");
                        } else {
                            liveUrl = jsonObject.getJSONObject("data").optString("widget_url");
                        }
                        if (liveUrl.length() > "https://".length()) {
                            mLiveUrl = liveUrl;
                        }
                    } else {
                        ret = LIVE_UNSUPPORT_RESP_ERR;
                        message = "Respond is invalid!";
                        isWhitelist = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = LIVE_UNSUPPORT_JSON_INVALID;
                    message = "Json format is invalid!";
                }
                // Success needs both errcode 0 and data.is_whitelist true. A response with errcode
                // 0 but no is_whitelist key therefore ends as LIVE_UNSUPPORT_NOT_WHITELIST (-5).
                if (ret == LIVE_SUPPORT && !isWhitelist) {
                    ret = LIVE_UNSUPPORT_NOT_WHITELIST;
                    message = "Not in whitelist!";
                }
                callback.onResult(ret, message);
            }
        }, userInfo, deviceInfo, isTestEnv, isLaunchFromWechat ? 1 : 0);
    }

    /**
     * Finds the Activity for the given engine type through GameEngineUtils and delegates to the
     * Context overload.
     */
    public void checkSupport(final String userInfo, int gameEngineType, final boolean isTestEnv, final ICheckSupportCallback callback) {
        final Context context = GameEngineUtils.getActivity(gameEngineType);
        checkSupport(userInfo, context, isTestEnv, callback);
    }

    /**
     * Uses GMAE_ENGINE_TYPE_UNITY as the engine type.
     */
    public void checkSupport(final String userInfo, final boolean isTestEnv, final ICheckSupportCallback callback) {
        int gameType = WXGameLive.GMAE_ENGINE_TYPE_UNITY;
        checkSupport(userInfo, gameType, isTestEnv, callback);
    }

    public void setLiveUrl(String url) {
        // Uses the same eight-character threshold as the server path; a shorter URL is ignored,
        // and the URL still in use is logged.
        if (url.length() > "https://".length()) {
            mLiveUrl = url;
        }
        Log.i(TAG, "setLiveUrl: " + mLiveUrl);
    }

    public void upLoadXlog(String startTime, String endTime) {
        // Both times become epoch seconds in the default time zone, and a string that fails to
        // parse becomes 0. The upload only happens after loadLiveWebView has started the library.
        int startTimeStamp = parseTimeToInt(startTime);
        int endTimeStamp = parseTimeToInt(endTime);
        if (mIsIlinkInited) {
            IlinkLiveImpl.getInstance().uploadLogfiles(startTimeStamp, endTimeStamp);
        }
    }

    /**
     * 本地时间字符串格式必须是 "yyyy-MM-dd HH:mm:ss"
     * sychron_time_str = "2021-01-01 22:22:22"
     */
    public int parseTimeToInt(String time) {

        // Parsed in the device's default time zone and locale. Milliseconds are divided by 1000
        // and cast to int, and a ParseException leaves the result at 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long dateSec = 0;
        try {
            date = format.parse(time);
            dateSec = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) dateSec;
    }

    public void supportStartChannelLive(boolean support) {
        // Stored as 1 or 0 for the %d slot of the injected environment script.
        mSupportStartChannelLive = support ? 1 : 0;
    }

    public void onMessageFromWeChat(final String message) {
        // The message is stored first. Without a widget, the page loads only once checkSupport has
        // produced a response, and the message is delivered through the injected environment. With
        // a widget, it is sent at once as a "launchFromWeChat" message.
        mMsgFromWeChat = message;
        if (mLiveControllerView == null) {
            if (mCheckSupportInfo != null) {
                loadLiveWebView();
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "launchFromWeChat");
            json.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invokeJs(json.toString());
    }


    public boolean isWidgetExisted() {
        return mLiveControllerView != null;
    }

    public void loadLiveWebView() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                if ((mLiveControllerView != null) && mIsIlinkInited) {
                    if (mLiveEventDelegate != null) {
                        mLiveEventDelegate.onToast("直播挂件已经存在！");
                    }
                    return;
                }
                // mSdkDir ends with a slash, so this yields the "ilink" subdirectory of the SDK
                // directory set by checkSupport.
                String ilinkDir = mSdkDir + "ilink";
                mHeadsetPlugObserver = new HeadsetPlugObserver(new HeadsetPlugObserver.HeadsetPlugListener() {
                    @Override
                    public void onHeadsetPlug(int state) {
                        onNotifyHeadsetState(state);
                    }
                }, mContext);
                mHeadsetPlugObserver.registerHeadsetPlugReceiver();
                File externalDir = mContext.getExternalFilesDir(null);
                String testEnvFilePath = null;
                if (externalDir != null) {
                    testEnvFilePath = externalDir.getAbsolutePath() + "/testEnv";
                }
                // The debug initialisation is chosen only by the presence of a "testEnv" entry in
                // the external files directory; this is independent of the isTestEnv flag, which
                // only reaches initXlog.
                if (testEnvFilePath == null || !new File(testEnvFilePath).exists()) {
                    android.util.Log.w(TAG, "Enter Release Env");
                    IlinkLiveImpl.getInstance().initLive(mContext, ilinkDir, mIlinkAppId, 1, mUserId);
                } else {
                    android.util.Log.w(TAG, "Enter Test Env");
                    IlinkLiveImpl.getInstance().initLiveWithDebug(mContext, ilinkDir, mIlinkAppId, 1, mUserId);
                    Toast t = Toast.makeText(mContext, "Test Env", Toast.LENGTH_LONG);
                    t.show();
                }
                IlinkLiveImpl.getInstance().initXlog(mContext, ilinkDir, mTestEnv);
                IlinkLiveImpl.getInstance().setCallback(new LiveCallback());
                mIsIlinkInited = true;

                mGameJsBridge = new WxGameJsBridge(mContext.getApplicationContext());
                mLiveControllerView = new LiveControllerView(mContext);
                if (mLiveUrl == null) {
                    // The fallback base comes from the "game.server" system property, with a
                    // built-in host when it is unset, and the widget page path is appended.
                    mLiveUrl = System.getProperty("game.server", "https://live-widget.example") + "/cgi-bin/h5/static/ilink_live_widget/web/shipinhao/index.html";
                }
                Log.i(TAG, "mUserId: " + mUserId);
                Log.i(TAG, "LiveUrl: " + mLiveUrl);
                IlinkLiveImpl.getInstance().loadLiveWebView(mLiveControllerView.getWebView(), mLiveUrl);
                // The bridge object becomes visible to page scripts under the global name
                // WxGameJsBridge.
                mLiveControllerView.getWebView().addJavascriptInterface(mGameJsBridge.getJsBridge(), "WxGameJsBridge");
                mLiveControllerView.show();
            }
        });
    }

    public WebView getWebView() {
        if (mLiveControllerView != null) {
            return mLiveControllerView.getWebView();
        }
        return null;
    }

    public void authorizeFinish(final int errCode, final byte[] tdiAuthBuffer) {
        // tdiAuthBuffer must not be null because its length is logged. The library is told the app
        // is in the foreground before the result is passed on with the task id saved by
        // requireAuthorize.
        Log.i(TAG, "authorizeFinish  taskId: " + mTaskId + "  errcode: " + errCode + "  tdi_auth_buffer len: " + tdiAuthBuffer.length);
        IlinkLiveImpl.getInstance().appWillEnterForeground();
        IlinkLiveImpl.getInstance().authorizeFinish(mTaskId, errCode, tdiAuthBuffer);
    }

    public void sendGamePcm(ByteBuffer buf, int size, int sampleRate, int channelCount, int isEnd) {
        // Game PCM is dropped silently when no capture exists, that is before startLive or after
        // stopLive.
        if (mAudioCapture != null) {
            mAudioCapture.sendGamePcm(buf, size, sampleRate, channelCount, isEnd);
        }
    }

    public void sendRecordPcm(ByteBuffer buf, int size, int sampleRate, int channelCount) {
        // Recorded PCM is dropped when no capture session exists.
        if (mAudioCapture != null) {
            mAudioCapture.sendRecordPcm(buf, size, sampleRate, channelCount);
        }
    }

    public void sendRemotePcm(ByteBuffer buf, int size, int sampleRate, int channelCount) {
        // Remote PCM is dropped when no capture session exists.
        if (mAudioCapture != null) {
            mAudioCapture.sendRemotePcm(buf, size, sampleRate, channelCount);
        }
    }

    public void startPublish(final String rtmpUrl) {
        // mContext is replaced with the GMAE_ENGINE_TYPE_UNITY activity. On the UI thread, a URL
        // of eight characters or fewer shows a toast and stops; otherwise a new pusher is created
        // and publishing starts in STARTING, and startLive follows on connect status 2.
        mContext = GameEngineUtils.getActivity(GMAE_ENGINE_TYPE_UNITY);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (rtmpUrl == null || rtmpUrl.length() <= "https://".length()) {
                    Toast.makeText(mContext, "请先设置正确的推流地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                prepareRtmpPush(rtmpUrl);
                mState = LiveState.LIVE_STATE_STARTING;
                mRtmpPusher.startPublish();
            }
        });
    }

    public void stopPublish() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLive();
                Log.appenderFlush(true);
                Log.appenderClose();
            }
        });
    }

    public void setAudioProcessFlag(int flag) {
        Log.i(TAG, "setAudioProcessFlag: " + flag);
        mAudioProcessFlag = flag;
    }

    public void setAudioProcessFlagHw(int flag) {
        Log.i(TAG, "setAudioProcessFlagHw: " + flag);
        mAudioProcessFlagHw = flag;
    }

    public void enableInnerAudioRecord(boolean enable) {
        Log.i(TAG, "enableInnerAudioRecord: " + enable);
        mEnableInnerAudioRecord = enable;
    }

    public void enableInnerAudioAuth(boolean enable) {
        mEnableInnerAudioAuth = enable;
    }

    public String getNativeCaptureLibPath() {
        // Returns the full path of the native capture library, or null when the class loader
        // cannot find it.
        BaseDexClassLoader classLoader = (BaseDexClassLoader) mContext.getClassLoader();
        return classLoader.findLibrary(LLVM_CAPTURE_LIB_NAME);
    }

    public String getServerConfigInfo() {
        return mCheckSupportInfo;
    }

    public void onNotifyHeadsetState(int state) {
        // -1 asks the observer for the current state before it is sent as
        // {"type":"headset_state","state":n}; without an observer, -1 is sent as it is.
        if (state == -1) {
            if (mHeadsetPlugObserver != null) {
                state = mHeadsetPlugObserver.getHeadsetState();
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "headset_state");
            json.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "onHeadsetPlug: " + json.toString());
        invokeJs(json.toString());
    }

    private int prepareRtmpPush(String rtmpUrl) {
        // A new pusher is created on every call. The bitrate is converted with *1000, so 3000
        // becomes 3000000. This object is registered for its events, and any stored extra setting
        // is applied. It always returns 0.
        mRtmpPusher = new RtmpPusher();
        mRtmpPusher.init(rtmpUrl, mSdkDir, mVideoBitrate * 1000);
        mRtmpPusher.setOnRtmpPushEvent(this);
        if (mExtraSettingParam != null) {
            mRtmpPusher.setExtraSetting(mExtraSettingParam);
        }
        return 0;
    }

    private void onShowPermissionDialog() {
        // Tells the game through onExtraEvent that the microphone dialog is about to appear;
        // nothing is sent without a delegate.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "micPermission");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mLiveEventDelegate != null) {
            mLiveEventDelegate.onExtraEvent(json.toString());
        }
    }

    private int startLive() {
        // Called on the UI thread from connect status 2 while STARTING, and refused only when
        // already LIVING. It sets up debug dumps, starts video, then audio with its permission
        // flow, and finally enters LIVING so frames begin to flow.
        if (mState == LiveState.LIVE_STATE_LIVING) {
            Log.e(TAG, "startLive failed: invalid state. mState: " + mState);
            return -1;
        }
        if (mLiveControllerView != null) {
            // While streaming, the widget is neither focusable nor modal, so touches outside it
            // reach the game.
            mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        if (mContext == null) {
            mContext = GameEngineUtils.getActivity(WXGameLive.GMAE_ENGINE_TYPE_UNITY);
        }

        String h264File = null;
        String debugFilePath = null;
        String audioDumpDir = null;
        try {
            File dir = mContext.getExternalFilesDir(null);
            if (dir != null) {
                debugFilePath = dir.getAbsolutePath() + "/debug";
            }
            Log.i(TAG, "debugFilePath: " + debugFilePath);

            // Frame dumping is switched on only when a "debug" entry exists in the external files
            // directory; the choice is made again at every start.
            if (debugFilePath != null && new File(debugFilePath).exists()) {
                mSaveFrame = true;
                Log.w(TAG, "save A/V frames to files");
            } else {
                mSaveFrame = false;
                Log.w(TAG, "do not save A/V frames to files");
            }

            if (mSaveFrame) {
                // The dump file is debug.h264 in the SDK directory, and audio dumps go to the same
                // directory. If the file cannot be opened, the error is printed and startup
                // continues without the stream dump.
                h264File = mSdkDir + "debug.h264";
                audioDumpDir = mSdkDir;
                mH264File = new FileOutputStream(h264File);
                Log.i(TAG, "create video debug file path: " + h264File);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mTargetVideoBitrate = 0;

        // On hardware reported as "hi3650" the resolution becomes 540. Because the field is
        // shared, later sessions keep 540 until setMediaFormat changes it.
        if (Build.HARDWARE.contentEquals("hi3650")) {
            mVideoResolution = 540;
        }
        String path = null;
        // The encoder library path is looked up only on API 26 and above, through a dex class
        // loader. Older systems and other loaders pass null to the renderer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mContext.getClassLoader() instanceof BaseDexClassLoader) {
            BaseDexClassLoader classLoader = (BaseDexClassLoader) mContext.getClassLoader();
            path = classLoader.findLibrary(LLVM_VIDEOENC_LIB_NAME);
        }

        mTextureRender = new TextureRender();
        // The render starts with the current settings; resolution, fps, GOP, FBO and sRGB only
        // take effect here, at start time.
        mTextureRender.start(mVideoResolution, mVideoFps, mVideoBitrate, mGop, mReadFbo, mSRGB, mUseVulkan, path, h264File);

        // audio
        Log.i(TAG, "startAudioCapture");
        // A capture object is always created. The extra recorder exists only when
        // enableInnerAudioRecord(true) was called before this start.
        mAudioCapture = new AudioCapture();
        // 是否需要额外启动audioRecord
        if (mEnableInnerAudioRecord) {
            mAudioCollector = new AudioCollector(mContext);
        }

        // There are three outcomes. Granted: onStartLive(true), the recorder starts and the voice
        // is enabled unless muted. Denied before with a rationale available: onStartLive(false)
        // and no request. Otherwise: request the permission when enableInnerAudioAuth is set, else
        // onStartLive(false). A requested grant is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "android.permission.RECORD_AUDIO is granted");
            mIsAudioRecordGranted = true;
            if (mLiveEventDelegate != null) {
                mLiveEventDelegate.onStartLive(true);
            }
            if (mAudioCollector != null) {
                mAudioCollector.startAudio(mAudioProcessFlagHw);
            }
            if (!mIsMute) {
                mAudioCapture.enableVoiceAudio();
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.RECORD_AUDIO)) {
            Log.i(TAG, "android.permission.RECORD_AUDIO has denied");
            // has denied 允许开启游戏直播
            if (mLiveEventDelegate != null) {
                mLiveEventDelegate.onStartLive(false);
            }
        } else {
            // 不允许，启动游戏直播
            if (mEnableInnerAudioAuth) {
                Log.i(TAG, "requestPermissions : android.permission.RECORD_AUDIO ");
                onShowPermissionDialog();
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_RECORD);
            } else {
                if (mLiveEventDelegate != null) {
                    mLiveEventDelegate.onStartLive(false);
                }
            }
        }
        // The mix, rate, preprocessing and enhancement settings are applied whatever the
        // permission outcome, and capture starts with audioDumpDir, which stays null unless debug
        // dumping is on.
        mAudioCapture.setGameMixFactor(mGameMixFactor);
        mAudioCapture.setSampleRate(mSampleRate);
        Log.i(TAG, "mAudioProcessFlag: " + mAudioProcessFlag);
        if (mAudioProcessFlag > 0) {
            Log.i(TAG, "enablePreprocess: " + mAudioProcessFlag);
            mAudioCapture.enablePreprocess(mContext, mAudioProcessFlag);
        }
        mAudioCapture.enableVocalEnhance(mVocalEnhance);
        mAudioCapture.startCapture(audioDumpDir);

        // Entering LIVING is what lets onDraw, onH264Data, onSpsPpsData and the report events
        // proceed.
        mState = LiveState.LIVE_STATE_LIVING;
        mReconnectCount = -1;
        return 0;
    }

    @Override
    public void onConnectEvent(int status) {
        Log.i(TAG, "onConnectEvent  event: " + status);
        if (mState == LiveState.LIVE_STATE_STOPPING || mState == LiveState.LIVE_STATE_IDLE) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "push_status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (status) {
            case 1:
                try {
                    json.put("status", 1);
                    Log.i(TAG, "onConnectEvent: " + json.toString());
                    invokeJs(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        if (mState == LiveState.LIVE_STATE_STARTING) {
                            startLive();
                        }
                    }
                });
                try {
                    // Status 5 replaces the normal status when a reduced target exists and lies
                    // below 80% of the configured bitrate. With 3000 configured, a target of 2000
                    // is below 2400 and gives 5, while a target of 0 means no adjustment yet and
                    // gives 2.
                    if (mTargetVideoBitrate > 0 && mTargetVideoBitrate < mVideoBitrate * 0.8) {
                        json.put("status", 5);
                    } else {
                        json.put("status", 2);
                    }
                    Log.i(TAG, "onConnectEvent: " + json.toString());
                    invokeJs(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        if (mRtmpPusher != null) {
                            mRtmpPusher.uninit();
                            mRtmpPusher = null;
                        }
                    }
                });
                try {
                    json.put("status", 3);
                    Log.i(TAG, "onConnectEvent: " + json.toString());
                    invokeJs(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // Both the render and the encoder are asked for a keyframe before the status, 4 or
                // 5 by the same 80% rule, is reported.
                if (mTextureRender != null) {
                    mTextureRender.forceKeyframe();
                }
                if (mVideoEncoder != null) {
                    mVideoEncoder.requestKeyframe(true);
                }
                try {
                    if (mTargetVideoBitrate > 0 && mTargetVideoBitrate < mVideoBitrate * 0.8) {
                        json.put("status", 5);
                    } else {
                        json.put("status", 4);
                    }
                    Log.i(TAG, "onConnectEvent: " + json.toString());
                    invokeJs(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onStreamPushEvent(int what, int arg) {
        Log.i(TAG, "onStreamPushEvent  event: " + what + " value: " + arg);
        if (mState == LiveState.LIVE_STATE_STOPPING || mState == LiveState.LIVE_STATE_IDLE) {
            return;
        }

        switch (what) {
            // video bitrate adjust
            case 1: {
                mTargetVideoBitrate = arg / 1000;
                if (mTextureRender != null) {
                    mTextureRender.changeBitrate(arg);
                }
                if (mVideoEncoder != null) {
                    mVideoEncoder.changeBitrate(arg);
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "push_status");
                    // There is no zero check here: with 3000 configured, arg 1500000 gives 1500,
                    // which is below 2400 and reports status 5, and arg 0 reports status 5 as
                    // well.
                    if (mTargetVideoBitrate < mVideoBitrate * 0.8) {
                        json.put("status", 5);
                    } else {
                        json.put("status", 2);
                    }
                    Log.i(TAG, "onStreamPushEvent: " + json.toString());
                    invokeJs(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onRtmpDataReportEvent(String jsonStr) {
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put("type", "stream_info");
            jsonObject.put("mute", mIsMute);
            Log.i(TAG, "onRtmpDataReportEvent: " + jsonObject.toString());
            invokeJs(jsonObject.toString());
            mReconnectCount = 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpsPpsData(ByteBuffer sps, ByteBuffer pps) {
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return;
        }
        if (mH264File != null) {
            try {
                mH264File.write(sps.array());
                mH264File.write(pps.array());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mRtmpPusher != null) {
            mRtmpPusher.sendSpsPps(sps, pps);
        }
    }

    @Override
    public void onH264Data(ByteBuffer buffer, int length, long pts, boolean isKeyframe) {
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return;
        }
        if (mH264File != null) {
            try {
                mH264File.write(buffer.array(), 0, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mRtmpPusher != null) {
            mRtmpPusher.sendH264VideoData(buffer, length, pts, isKeyframe);
        }
    }

    private void stopLive() {
        // Teardown runs only from LIVING, PAUSE or STARTING; the empty branch accepts those three,
        // and any other state logs and returns.
        if (mState == LiveState.LIVE_STATE_LIVING || mState == LiveState.LIVE_STATE_PAUSE || mState == LiveState.LIVE_STATE_STARTING) {
        } else {
            Log.e(TAG, "stopLive failed: invalid state. mState: " + mState);
            return;
        }
        Log.i(TAG, "stopLive ...");
        // STOPPING is set first, so pusher events arriving during teardown return early and frame
        // callbacks, which need LIVING, are dropped.
        mState = LiveState.LIVE_STATE_STOPPING;
        if (mTextureRender != null) {
            mTextureRender.stop();
            mTextureRender.release();
            mTextureRender = null;
        }
        Log.i(TAG, "stopLive -> stop VideoCapture ok");

        if (mAudioCapture != null) {
            mAudioCapture.disableVoiceAudio();
            mAudioCapture.stopCapture();
            mAudioCapture = null;
        }
        Log.i(TAG, "stopLive -> stop AudioCapture ok");

        if (mAudioCollector != null) {
            // The recorder is stopped only when the microphone was granted, because it is started
            // only in that case; the reference is cleared either way.
            if (mIsAudioRecordGranted) {
                mAudioCollector.stopAudio();
            }
            mAudioCollector = null;
        }
        Log.i(TAG, "stopLive -> stop AudioRecord ok");

        // Clearing the message means a later page load injects an empty msgFromWeChat.
        mMsgFromWeChat = null;
        if (mLiveEventDelegate != null) {
            mLiveEventDelegate.onStopLive();
        }

        if (mH264File != null) {
            try {
                Log.i(TAG, "Finish video record ");
                mH264File.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mH264File = null;
        }

        // The encoder's recording is stopped before the pusher it feeds is released. Both encoder
        // references are cleared, so prepareEncoderInputSurface builds a new encoder next time.
        if (mVideoEncoder != null) {
            mVideoEncoder.stopRecording();
            mVideoEncoder = null;
            mEncoderCore = null;
        }

        if (mRtmpPusher != null) {
            mRtmpPusher.uninit();
            mRtmpPusher = null;
        }
        // The extra setting and audio preprocessing flag do not carry over to the next session and
        // must be set again.
        mExtraSettingParam = null;
        mEncoderCore = null;
        mAudioProcessFlag = 0;
        mState = LiveState.LIVE_STATE_IDLE;
        Log.appenderFlush(true);
    }

    public void muteMic(boolean mute) {
        // The flag is always stored. It is applied at once only when capture exists and the
        // microphone is granted; otherwise startLive and onRequestPermissionsResult consult it
        // when they enable the voice.
        mIsMute = mute;
        if (mAudioCapture != null && mIsAudioRecordGranted) {
            if (mute) {
                mAudioCapture.disableVoiceAudio();
            } else {
                mAudioCapture.enableVoiceAudio();
            }
        }
    }

    public void setMediaFormat(int resolution, int bitrate, int fps, int gop,
                               float gameMixFactor, int sampleRate, int audioProcessFlag,
                               int readFbo, boolean isSRGB, boolean vocalEnhance) {
        // Each value is clamped from above only: resolution 1440 becomes 1080, fps 120 becomes 60,
        // gop 30 becomes 20, and a mix factor of 1.5 becomes 1.0. Resolution, fps, gop, sample
        // rate, FBO and sRGB only affect the next startLive.
        mVideoResolution = Math.min(resolution, MAX_VIDEO_RESOLUTION);
        mVideoBitrate = Math.min(bitrate, MAX_VIDEO_BITRATE);
        mVideoFps = Math.min(fps, MAX_VIDEO_FPS);
        mGop = Math.min(gop, MAX_GOP);
        mGameMixFactor = Math.min(gameMixFactor, MAX_GAME_MIX_FACTOR);
        mAudioProcessFlag = audioProcessFlag;
        mSampleRate = sampleRate;
        mReadFbo = readFbo;
        mSRGB = isSRGB;
        mVocalEnhance = vocalEnhance;
        // The bitrate applies to a running render and encoder at once, using the same *1000
        // conversion as the pusher.
        if (mTextureRender != null) {
            mTextureRender.changeBitrate(mVideoBitrate * 1000);
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.changeBitrate(mVideoBitrate * 1000);
        }
        // Audio mixing, preprocessing and enhancement are applied to the running capture only; a
        // later startLive reads the stored fields again.
        if (mAudioCapture != null) {
            mAudioCapture.setGameMixFactor(gameMixFactor);
            mAudioCapture.enablePreprocess(mContext, audioProcessFlag);
            mAudioCapture.enableVocalEnhance(mVocalEnhance);
        }
    }

    public void setMediaFormatDebug(int resolution, int bitrate, int fps, int gop, int sampleRate, float gameMixFactor) {
        // Applies the same upper clamps as setMediaFormat, but leaves audio processing, FBO, sRGB
        // and vocal enhancement alone and does not touch running audio.
        Log.i(TAG, "setMediaFormatDebug resolution: " + resolution + " bitrate: " + bitrate + "  fps: " + fps + "  sampleRate: " + sampleRate + "  gameMixFactor: " + gameMixFactor);
        mVideoResolution = Math.min(resolution, MAX_VIDEO_RESOLUTION);
        mVideoBitrate = Math.min(bitrate, MAX_VIDEO_BITRATE);
        mVideoFps = Math.min(fps, MAX_VIDEO_FPS);
        mGop = Math.min(gop, MAX_GOP);
        mGameMixFactor = Math.min(gameMixFactor, MAX_GAME_MIX_FACTOR);
        mSampleRate = sampleRate;
        if (mTextureRender != null) {
            mTextureRender.changeBitrate(mVideoBitrate * 1000);
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.changeBitrate(mVideoBitrate * 1000);
        }
    }

    public void setExtraSetting(String extraSettingParam) {
        // Stored for pushers created later and applied to the current pusher when one exists.
        mExtraSettingParam = extraSettingParam;
        if (mRtmpPusher != null) {
            mRtmpPusher.setExtraSetting(extraSettingParam);
        }
    }

    public void setSEI(String sei) {
        byte[] buff;
        try {
            // Base64.DEFAULT accepts standard Base64 with optional line breaks; malformed input is
            // logged and ignored. The decoded bytes become a String in the platform default
            // charset before they are sent.
            buff = Base64.decode(sei, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "invalid sei");
            return;
        }
        if (mRtmpPusher != null) {
            mRtmpPusher.sendSEI(new String(buff));
        }
    }

    public void setWebViewFocusable(boolean requestFocus) {
        // Does nothing without a widget. When the activity window has focus, the widget becomes
        // focusable at once; otherwise the request is kept and onWindowFocusChanged applies it.
        // false always makes the widget non-focusable.
        if (mLiveControllerView == null) {
            return;
        }
        mWebViewRequestFocus = requestFocus;
        if (requestFocus) {
            Log.i(TAG, "setWebViewFocusable: " + requestFocus + "  hasWindowFocus: " + ((Activity) mContext).hasWindowFocus());
            if (((Activity) mContext).hasWindowFocus()) {
                mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                mWebViewRequestFocus = false;
            } else {
                mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } else {
            mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void setWebViewSize(int width, int height) {
        // Size, lock and scroll-range calls below pass straight to the widget and are ignored when
        // no widget exists.
        if (mLiveControllerView != null) {
            mLiveControllerView.setSize(width, height);
        }
    }

    public void lockWebView(Rect rect) {
        if (mLiveControllerView != null) {
            mLiveControllerView.lock(rect);
        }
    }


    public void unlockWebView() {
        if (mLiveControllerView != null) {
            mLiveControllerView.unlock();

        }
    }


    public void setWebViewScrollRange(boolean push, Rect rect) {
        if (mLiveControllerView != null) {
            // push adds the given rectangle and pop removes one; rect is not used on pop.
            if (push) {
                mLiveControllerView.pushScrollRect(rect);
            } else {
                mLiveControllerView.popScrollRect();
            }
        }
    }

    public void onResume() {
        // Does nothing without a widget. PAUSE returns to LIVING so frames flow again; audio and
        // render resume, the page is told "0", and a keyframe is requested.
        Log.i(TAG, "onResume");
        if (mLiveControllerView == null) {
            return;
        }
        if (mState == LiveState.LIVE_STATE_PAUSE) {
            mState = LiveState.LIVE_STATE_LIVING;
        }

        if (mAudioCollector != null) {
            mAudioCollector.resumeAudio();
        }

        if (mAudioCapture != null) {
            mAudioCapture.resumeCapture();
        }

        if (mTextureRender != null) {
            mTextureRender.resume();
        }
        sendGameStatusToH5(GAME_STATE_FOREGROUD);

        if (mVideoEncoder != null) {
            mVideoEncoder.requestKeyframe(true);
        }
    }

    public void onPause() {
        // Does nothing without a widget. The widget is made non-focusable; LIVING becomes PAUSE,
        // so frame and report callbacks stop; audio and render pause, and the page is told "1".
        Log.i(TAG, "onPause");
        if (mLiveControllerView == null) {
            return;
        }
        mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (mState == LiveState.LIVE_STATE_LIVING) {
            mState = LiveState.LIVE_STATE_PAUSE;
        }

        if (mAudioCollector != null) {
            mAudioCollector.pauseAudio();
        }

        if (mAudioCapture != null) {
            mAudioCapture.pauseCapture();
        }

        if (mTextureRender != null) {
            mTextureRender.pause();
        }
        sendGameStatusToH5(GAME_STATE_BACKGROUD);
    }

    public boolean audioRecordGranted() {
        return mIsAudioRecordGranted;
    }

    private void sendGameStatusToH5(int state) {
        // Sends {"type":"applicationPause","content":"0"} or "1", the state as a decimal string in
        // the default locale.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "applicationPause");
            json.put("content", String.format(Locale.getDefault(), "%d", state));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invokeJs(json.toString());
    }

    public void callbackToJs(final String param, final long callbackId) {
        // param is inserted as raw script, so it must be a valid JavaScript expression such as
        // JSON text. callbackId goes in through %d. The typeof check makes the call a no-op when
        // the page has not defined WxGameJsCoreBridge.
        if (mLiveControllerView == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                String javaScript = String.format("typeof WxGameJsCoreBridge !== 'undefined' && WxGameJsCoreBridge.invokeCallbackHandler(%d" + ", %s)", callbackId, param);
                if (mLiveControllerView != null) {
                    if (mLiveControllerView.getWebView() != null) {
                        mLiveControllerView.getWebView().evaluateJavascript(javaScript, null);
                    }
                }
            }
        });
    }

    public void invokeJs(final String param) {
        // Any message containing "finishLive" clears the saved server response, so
        // onMessageFromWeChat will not load a new page until checkSupport runs again. This happens
        // even when no widget exists.
        if (param.contains("finishLive")) {
            mCheckSupportInfo = null;
        }
        if (mLiveControllerView == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                // param is evaluated as a raw expression inside messageHandler(...), so callers
                // pass JSON text built with JSONObject.
                String javaScript = String.format("typeof WxGameJsCoreBridge !== 'undefined' && WxGameJsCoreBridge.messageHandler(%s)", param);
                Log.i(TAG, "invokeJs: " + param);
                if (mLiveControllerView != null) {
                    if (mLiveControllerView.getWebView() != null) {
                        mLiveControllerView.getWebView().evaluateJavascript(javaScript, null);
                    }
                }
            }
        });
    }

    public void invokeGame(String param) {
        // Routes page messages to the game. startChannelLive first tries WxApiHelper and falls
        // back to the delegate when that returns false. openUrl defaults screenType to 1 and full
        // screen to true, but requires url and isBrowser. Any other type goes to onExtraEvent. A
        // missing key logs and drops the message.
        Log.i(TAG, "invokeGame  param: " + param + "  mLiveEventDelegate: " + mLiveEventDelegate);
        if (mLiveEventDelegate == null) {
            return;
        }
        JSONObject json;
        String type;
        try {
            json = new JSONObject(param);
            type = json.getString("type");
            if (type.equals("startChannelLive")) {
                String liveJsonInfo = json.getString("liveJsonInfo");
                String openId = json.getString("openID");
                if (!WxApiHelper.sharedInstance().startChannelLive(liveJsonInfo, openId)) {
                    mLiveEventDelegate.onStartChannelLive(param);
                }
            } else if (type.equals("openUrl")) {
                String webViewUrl = json.getString("url");
                boolean isBrowser = json.getBoolean("isBrowser");
                int screenType = json.optInt("screenType", 1);
                boolean isFullScreen = json.optBoolean("isFullScreen", true);
                mLiveEventDelegate.onOpenUrl(webViewUrl, screenType, isFullScreen, isBrowser);
            } else {
                mLiveEventDelegate.onExtraEvent(param);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        // stopLive only acts in an active state. The library and its log are then shut down and
        // the pending message and server response are cleared, so a new session needs checkSupport
        // again.
        stopLive();
        IlinkLiveImpl.getInstance().uninitLive();
        IlinkLiveImpl.getInstance().uninitXlog();
        mIsIlinkInited = false;
        mMsgFromWeChat = null;
        mCheckSupportInfo = null;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Does nothing before the library has started. On regaining focus, a focus request
        // deferred by setWebViewFocusable is applied and cleared; losing focus changes nothing.
        if (!mIsIlinkInited) {
            return;
        }
        Log.i(TAG, "onWindowFocusChanged: " + hasFocus);
        if (hasFocus) {
            if (mLiveControllerView == null) {
                return;
            }
            Log.i(TAG, "onWindowFocusChanged: " + hasFocus + "  hasWindowFocus: " + ((Activity) mContext).hasWindowFocus());
            if (mWebViewRequestFocus == true) {
                mLiveControllerView.updateViewLayoutFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                mWebViewRequestFocus = false;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only after the library has started.
        Log.i(TAG, "===onActivityResult requestCode: " + requestCode);
        if (mIsIlinkInited) {
            IlinkLiveImpl.getInstance().onReceiveActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The library sees every result first. Microphone handling follows only while capture
        // exists, and index i pairs each permission with its grant result.
        if (!mIsIlinkInited) {
            return;
        }
        IlinkLiveImpl.getInstance().onReceiveRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAudioCapture == null) {
            return;
        }
        int i = 0;
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                // A grant starts the recorder and voice unless muted, but reports
                // onStartLive(true) only for REQUEST_AUDIO_RECORD; a denial reports
                // onStartLive(false) whatever the request code.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mIsAudioRecordGranted = true;
                    if (mAudioCollector != null) {
                        mAudioCollector.startAudio(mAudioProcessFlagHw);
                    }
                    if (!mIsMute) {
                        mAudioCapture.enableVoiceAudio();
                    }
                    if (requestCode == REQUEST_AUDIO_RECORD) {
                        if (mLiveEventDelegate != null) {
                            mLiveEventDelegate.onStartLive(true);
                        }
                    }
                } else {
                    if (mLiveEventDelegate != null) {
                        mLiveEventDelegate.onStartLive(false);
                    }
                }
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The storage toast is shown only for request code 7 with a denied result.
                int REQUEST_WRITE_PERMISSION = 7;
                if (REQUEST_WRITE_PERMISSION == requestCode
                        && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (mLiveEventDelegate != null) {
                        mLiveEventDelegate.onToast("没有获得存储权限哦～\n请到系统设置修改游戏的存储权限吧 ");
                    }
                }
            }
            i = i + 1;
        }
    }

    public boolean onDraw() {
        // Returns true only while LIVING, after asking the render to draw when it exists; the
        // caller can use false to skip streaming work.
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return false;
        }
        if (mTextureRender != null) {
            mTextureRender.onDraw();
        }
        return true;
    }

    public Surface prepareEncoderInputSurface(int width, int height) {
        // The encoder is built once and reused until stopLive clears it, so width and height are
        // ignored on later calls. This object becomes its sink, and any failure returns null.
        if (mEncoderCore != null) {
            return mEncoderCore.getInputSurface();
        }

        try {
            mEncoderCore = new VideoEncoderCore(width, height, mVideoBitrate, mVideoFps, mGop, this);
            mVideoEncoder = new TextureEncoder(mEncoderCore);

            return mEncoderCore.getInputSurface();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onFrameAvailableSoon() {
        // Encoder work is signalled only while LIVING and only when an encoder exists.
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return;
        }

        if (mVideoEncoder != null) {
            mVideoEncoder.frameAvailableSoon();
        }
    }

    public void onNativeError(int err) {
        // Errors are reported only while LIVING, as {"type":"onError","code":err}.
        if (mState != LiveState.LIVE_STATE_LIVING) {
            return;
        }
        Log.e(TAG, "onNativeError:" + err);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "onError");
            json.put("code", err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invokeJs(json.toString());
    }

    private void requestPermissions(String permissions, int code) {
        // The permission request goes to the game through invokeGame, whose fallback sends this
        // type to onExtraEvent.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "requestPermission");
            json.put("permission", permissions);
            json.put("requestCode", code);
            Log.i(TAG, "onRequestPermission: " + json.toString());
            invokeGame(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getVersion() {
        // Joins the two constants with a dot. The result is used in logs, the injected sdkVersion
        // and the stored version preference.
        String SDK_VERSION = "1.3.3";
        String BUILD_TIME = "202309121644";
        return String.format("%s.%s", SDK_VERSION, BUILD_TIME);
    }
}
