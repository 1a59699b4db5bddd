/*
 * Wraps a native live-streaming engine for Android and hosts its web page in a WebView. initLive
 * or initLiveWithDebug loads the native libraries, starts a background handler thread for
 * PlatformComm, and creates the JS bridge that receives the engine's callbacks. loadLiveWebView
 * then exposes that bridge to the page, injects its script after each page load, and serves local
 * images through a URL prefix. Host-app calls such as login, media frames, settings and activity
 * results go to IlinkliveInstance or the bridge, and the On* methods pass engine events back to
 * the registered IlinkLiveCallback. m_isinited_ guards init and uninit, and m_context_ has to be
 * an Activity, because script injection casts it to post onto the UI thread.
 */
package com.tencent.ilinklive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.ilinklive.interfaces.IlinkliveInstance;
import com.tencent.mars.ilink.comm.PlatformComm;
import com.tencent.mars.ilink.xlog.Log;
import com.tencent.mars.ilink.xlog.Xlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Usually reached through getInstance; its state lives in instance fields, so an object made with
 * the public constructor shares nothing with the singleton.
 */
public class IlinkLiveImpl implements IlinkLiveInterface {
    private final String TAG = "IlinkLiveImpl";

    /**
     * Set by init and cast to Activity whenever script has to run on the UI thread.
     */
    private Context m_context_;
    private String m_sdkdir_;
    private IlinkLiveCallback m_callback_ = null;
    /**
     * Set only after every init step succeeds, so if a library fails to load, a later init call
     * runs all the steps again.
     */
    private boolean m_isinited_ = false;
    /**
     * Its looper backs the Handler given to PlatformComm; uninitLive quits and joins it.
     */
    private HandlerThread m_task_thread_ = null;

    /**
     * Set by loadLiveWebView and cleared by uninitLive; InvockJsScript and script injection do
     * nothing while it is null.
     */
    private WebView m_webView_;
    /**
     * Taken right after loadUrl and read in onPageFinished to log how long the page took to load.
     */
    private long star_timeStamp;

    private static final int USE_Hardware_Camera = 1;             //是否使用硬件摄像头采集端内推流
    private static final int USE_Inside_Publish = 0;              //是否使用RTMP推流
    private static final int USE_Outside_Publish = 1;             //是否使用RTMP推流
    private static final int USE_Front_Camera = 2;                //是否使用硬件摄像头前置摄像头
    private static final int USE_Back_Camera = 3;                 //是否使用硬件摄像头后置摄像头

    /**
     * Created by init and stopped and cleared by uninitLive, so bridge-backed calls need a prior
     * init.
     */
    private IlinkLiveJsapiBridge m_jsapi_bridge_ =  null;
    private int  m_use_which_camera = USE_Hardware_Camera;    //默认使用硬件摄像头
    /**
     * Replaced by the publishMode argument of init.
     */
    private int  m_hardware_camera_publish_mode = USE_Inside_Publish;
    private Xlog m_xlog;

    //init single instance
    private static class SingletonLoader{
        /**
         * Holder-class idiom: the instance is built the first time getInstance touches this class,
         * and the JVM's class initialisation makes that one-time creation thread-safe.
         */
        private static IlinkLiveImpl singletonStatic = new IlinkLiveImpl();
    }

    public static IlinkLiveImpl getInstance(){
        return SingletonLoader.singletonStatic;
    }
     
    public  IlinkLiveImpl(){
    }


    public Context getContext(){
        return m_context_;
    }

    public String getSdkdir(){
        return m_sdkdir_;
    }

    /**
     * Can be set at any time, and null is allowed: every On* relay and WebView hook checks it
     * first and skips the call when it is unset.
     */
    @Override
    public void setCallback(IlinkLiveCallback callback){
        m_callback_ = callback;
    }

    /**
     * A second call while initialised only logs and returns, so a new context or sdkdir is ignored
     * until uninitLive runs.
     */
    @Override
    public void initLive(Context context, String sdkdir, String appKey, int publishMode, String appSecret){
        if(m_isinited_){
            Log.d(TAG,"Already inited!");
            return;
        }

        m_context_ = context;
        m_sdkdir_ = sdkdir;

        // c++_shared is the NDK's shared C++ runtime, so it is loaded before the libraries that
        // are built on it.
        System.loadLibrary("c++_shared");
        System.loadLibrary("linkid");
        System.loadLibrary("owl");
        System.loadLibrary("ilink_xlog");
        System.loadLibrary("ilink_network");
        System.loadLibrary("private_protobuf");
        System.loadLibrary("ilink_log_uploader");
        System.loadLibrary("ilink_live");

        // Creates the public Pictures directory, which is one of the two roots that
        // isLocalImageFile accepts.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if(!f.exists()){
            f.mkdirs();
        }

        m_task_thread_ = new HandlerThread("IlinkThread", Process.THREAD_PRIORITY_BACKGROUND);
        m_task_thread_.start();

        // PlatformComm gets a Handler on the background thread, so the work it posts runs off the
        // UI thread.
        PlatformComm.init(context, new Handler(m_task_thread_.getLooper()));

        m_jsapi_bridge_ = new IlinkLiveJsapiBridge(context);

        m_hardware_camera_publish_mode = publishMode;
        // The fourth argument is false here and true in initLiveWithDebug; apart from that and the
        // extra library, both init paths match.
        IlinkliveInstance.getInstance().InitIlinkLive(m_sdkdir_, appKey, publishMode, false, appSecret);
        // Engine callbacks go to the bridge, not to this class.
        IlinkliveInstance.getInstance().SetIlinkLiveCallback(m_jsapi_bridge_);

        m_xlog = new Xlog();
        // Keeps a logger that is already installed, and puts in this Xlog only when none is set.
        if (Log.getImpl() == null) {
            Log.setLogImp(m_xlog);
        }
        // Only logs the result; nothing stops a non-Activity context, even though later UI-thread
        // posts cast it.
        if (m_context_ instanceof Activity) {
            Log.d(TAG, "context is instanceof activity!");
        } else {
            Log.f(TAG, "context is not instanceof activity!");
        }

        //清空临时图片目录
        File path = new File(m_sdkdir_, "tmppic");
        // Creates tmppic if it is missing and then empties it; deleteFile removes files at any
        // depth but leaves the subdirectories in place.
        if (!path.exists()) {
            path.mkdirs();
        }
        deleteFile(path);
        m_isinited_ = true;
    }

    /**
     * Sets up logging on its own, without needing initLive first. With sdkdir "/data/app" the logs
     * go to "/data/app/logs". Debug passes 1 and also echoes to the console; release passes 2
     * without the console.
     */
    @Override
    public void initXlog(Context context, String sdkdir, boolean isDebug){
        System.loadLibrary("ilink_xlog");
        PlatformComm.init(context, null);
        String logDir = sdkdir + "/logs";
        if (isDebug) {
            Xlog.open(false, 1, 0, logDir, logDir, "Logs", "1aee6c1d19ac4865e89c8898343c047ba99bd17808567cdb3e5c07b769a52715942a76a0cc54f5311f3bc4a6ac59feb2257f1c05e224b55833bc2ea1ce1eed59");
            Xlog.setConsoleLogOpen(true);
        } else {
            Xlog.open(false, 2, 0, logDir, logDir, "Logs", "1aee6c1d19ac4865e89c8898343c047ba99bd17808567cdb3e5c07b769a52715942a76a0cc54f5311f3bc4a6ac59feb2257f1c05e224b55833bc2ea1ce1eed59");
        }
    }

    @Override
    public void flushXlog() {
        // Writes buffered log lines out without closing the appender.
        com.tencent.mars.ilink.xlog.Log.appenderFlush(true);
    }

    @Override
    public void uninitXlog() {
        // Flushes before closing so that buffered lines are not lost. Clearing the Log
        // implementation lets a later init install a new Xlog, because init checks getImpl() for
        // null.
        com.tencent.mars.ilink.xlog.Log.appenderFlush(true);
        com.tencent.mars.ilink.xlog.Log.appenderClose();
        m_xlog = null;
        com.tencent.mars.ilink.xlog.Log.setLogImp(null);
    }

    @Override
    public void initLiveWithDebug(Context context, String sdkdir, String appKey, int publishMode, String appSecret){
        if(m_isinited_){
            Log.d(TAG,"Already inited!");
            return;
        }

        m_context_ = context;
        m_sdkdir_ = sdkdir;

        System.loadLibrary("c++_shared");
        System.loadLibrary("linkid");
        System.loadLibrary("owl");
        System.loadLibrary("ilink_xlog");
        System.loadLibrary("ilink_network");
        System.loadLibrary("private_protobuf");
        System.loadLibrary("ilink_tdi");
        System.loadLibrary("ilink_log_uploader");
        System.loadLibrary("ilink_live");
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if(!f.exists()){
            f.mkdirs();
        }

        m_task_thread_ = new HandlerThread("IlinkThread", Process.THREAD_PRIORITY_BACKGROUND);
        m_task_thread_.start();

        PlatformComm.init(context, new Handler(m_task_thread_.getLooper()));

        m_jsapi_bridge_ = new IlinkLiveJsapiBridge(context);

        m_hardware_camera_publish_mode = publishMode;
        IlinkliveInstance.getInstance().InitIlinkLive(m_sdkdir_, appKey, publishMode, true, appSecret);
        IlinkliveInstance.getInstance().SetIlinkLiveCallback(m_jsapi_bridge_);

        m_xlog = new Xlog();
        if (Log.getImpl() == null) {
            Log.setLogImp(m_xlog);
        }

        //清空临时图片目录
        File path = new File(m_sdkdir_, "tmppic");
        if (!path.exists()) {
            path.mkdirs();
        }
        deleteFile(path);
        m_isinited_ = true;
    }

    /**
     * Accepts a file under sdkdir, when one is set, or under the public Pictures directory. Any
     * IOException from resolving a path goes to the caller.
     */
    private boolean isLocalImageFile(File file) throws IOException {
        if (m_sdkdir_ != null && isInsideDir(file, new File(m_sdkdir_))) {
            return true;
        }
        return isInsideDir(file, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private boolean isInsideDir(File file, File dir) throws IOException {
        // Canonical paths resolve "..", so "/sdk/../etc/x" is checked as "/etc/x" and rejected.
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The separator is added so that a sibling directory does not match: with base "/a/sdk",
        // "/a/sdk2/x" fails the prefix "/a/sdk/", while "/a/sdk/tmppic/1.jpg" passes.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    //递归删除文件夹下的所有文件
    private void deleteFile(File file){
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
    }


    @Override
    public void uninitLive(){
        if(!m_isinited_){
            return;
        }
        m_isinited_ = false;
        m_webView_ =null;

        m_jsapi_bridge_.StopJsapiBridge();
        m_jsapi_bridge_ = null;
        try {
            m_task_thread_.quit();
            m_task_thread_.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG,"failed to join thread:" + e);
        }
        m_task_thread_ = null;

        IlinkliveInstance.getInstance().UninitIlinkLive();

        m_xlog = null;
    }

    @Override
    public boolean canAutoLogin(){
        // These login calls go straight to the engine; the constant 0 arguments are passed through
        // unchanged.
        return IlinkliveInstance.getInstance().ilinklive.canAutoLogin();
    }

    @Override
    public void autoLogin(){
        IlinkliveInstance.getInstance().ilinklive.autoLogin(0);
    }

    @Override
    public void thirdAppLogin(byte[] token){
        IlinkliveInstance.getInstance().ilinklive.thirdAppLogin(0, token, 0);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void loadLiveWebView(WebView webview, String strurl){
        m_webView_ = webview;
        // the view exposes IlinkJSCore, so it follows links only on the host of the page loaded below
        final String liveHost = strurl.isEmpty() ? "channels.weixin.qq.com" : Uri.parse(strurl).getHost();

        WebSettings settings = m_webView_.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // JavaScript and pop-up windows are on. File access is allowed, but pages loaded from file
        // URLs cannot reach other files or origins.
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);

        m_webView_.setBackgroundColor(Color.TRANSPARENT);

        // Page scripts reach the bridge's Java object under the name IlinkJSCore.
        m_webView_.addJavascriptInterface(m_jsapi_bridge_.GetJsBridge(), "IlinkJSCore");

        //设置Web视图
        m_webView_.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(m_callback_ != null){
                    m_callback_.onWebViewPageStarted(view, url, favicon);
                }
            }
            //使用webview显示html代码
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. A link whose host
                // matches liveHost (ignoring case, e.g. "Host.com" against "host.com") is loaded
                // explicitly, and any other link is dropped without notice.
                if (liveHost != null && liveHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载结束后 切换到UI线程 把jsbridge脚本注入html页面
                if(m_webView_ != null){
                    ((Activity)m_context_).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_webView_.evaluateJavascript(m_jsapi_bridge_.GetJsbridgeScript(), null);
                        }
                    });
                }
                if(m_callback_ != null){
                    m_callback_.onWebViewPageFinished();
                }

                // The load cost is measured from star_timeStamp, so a page that finishes later
                // shows a cumulative time.
                long now = System.currentTimeMillis();
                com.tencent.mars.ilink.xlog.Log.i(TAG, "start timestamp: "+ star_timeStamp + ", end timestamp: "+ now  +", cost time: " + (now - star_timeStamp));
                System.out.println("start timestamp: "+ star_timeStamp + ", end timestamp: "+ now  +", cost time: " + (now - star_timeStamp));
                super.onPageFinished(view, url);

            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if(m_callback_ != null){
                    m_callback_.onShouldInterceptRequest(view,request);
                }
                String url = "";
                // Below API 21 the URL stays empty, so nothing is intercepted and the default
                // loading applies.
                if(Build.VERSION.SDK_INT >= 21){
                    url=request.getUrl().toString();
                }
                Log.i(TAG,"shouldInterceptRequest:"+ url);
                //本地图片请求：去掉前缀后作为本地文件路径返回
                if(url.contains("https://ilinklivelocal")){
                    // Every occurrence of the local prefix is stripped, so
                    // "<prefix>/sdcard/Pictures/a.jpg" becomes "/sdcard/Pictures/a.jpg". Such a
                    // file is served as image/jpg only when it lies inside the SDK or Pictures
                    // directory.
                    String filePath = url.replace("https://ilinklivelocal","");
                    try {
                        File localFile = new File(filePath.trim());
                        if (isLocalImageFile(localFile)) {
                            FileInputStream fis=new FileInputStream(localFile);
                            return new WebResourceResponse("image/jpg","UTF-8",fis);
                        }
                        // A rejected path, like an IOException, falls through to the default
                        // WebView handling.
                        Log.e(TAG,"local file outside image folders:" + filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        //设置Web视图
        m_webView_.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.d(TAG, "onReceivedTitle: " + title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("onConsoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        //webview清除缓存
        m_webView_.clearCache(true);

        //webview调试模式开启
        m_webView_.setWebContentsDebuggingEnabled(true);
        // An empty strurl loads the default live page with the game live API turned off; any other
        // URL turns it on and loads that URL.
        if(strurl.isEmpty()){
            IlinkliveInstance.getInstance().ilinklive.useGameLiveApi(false);
            m_webView_.loadUrl("https://channels.weixin.qq.com/web/pages/extLive");
        }else{
            IlinkliveInstance.getInstance().ilinklive.useGameLiveApi(true);
            m_webView_.loadUrl(strurl);
        }

        star_timeStamp = System.currentTimeMillis();
        com.tencent.mars.ilink.xlog.Log.i(TAG, "start timestamp: "+ star_timeStamp);
    }


    /**
     * Media frames are passed to the engine unchanged; dts and rotation go through as given.
     */
    @Override
    public void sendAACAudioData(ByteBuffer data){
        IlinkliveInstance.getInstance().SendAACAudioData(data);
    }
    @Override
    public void sendH264VideoData(ByteBuffer data, boolean is_keyframe, long dts){
        IlinkliveInstance.getInstance().SendH264VideoData(data,is_keyframe,dts);
    }
    @Override
    public void sendPCMAudioData(ByteBuffer data){
        IlinkliveInstance.getInstance().SendPCMAudioData(data);
    }
    @Override
    public void sendRGBAVideoData(ByteBuffer data, int width, int height, boolean is_rgb32, int rotation){
        IlinkliveInstance.getInstance().SendRGBAVideoData(data,width,height,is_rgb32,rotation);
    }

    //Activity系统回调经IlinkLive转发给jsapi bridge
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        m_jsapi_bridge_.onReceiveActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onReceiveRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        m_jsapi_bridge_.onReceiveRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void uploadLogfiles(int extern_type, int file_type) {
        // Log upload, bitrate, sample rate and extra settings are forwarded to the engine as
        // given.
        IlinkliveInstance.getInstance().ilinklive.uploadLogfiles(extern_type,file_type);
    }

    @Override
    public void setAudioSampleRate(int rate) {
        IlinkliveInstance.getInstance().ilinklive.setAudioSampleRate(rate);
    }

    @Override
    public void authorizeFinish(long taskId, int errcode, byte[] token) {
        if(!m_isinited_){
            return;
        }

        try{
            if (errcode != 0){
                JSONObject jso = new JSONObject();
                jso.put("err_code",errcode);
                jso.put("err_msg","wechat authorize failed!");
                m_jsapi_bridge_.invockJsapiCallback(taskId,jso.toString());
            }else{
                IlinkliveInstance.getInstance().ilinklive.jsThirdAppLogin(taskId, token, 0);
            }
        }catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
        }

    }

    @Override
    public void setVideoMaxBitrate(int videoBits) {
        IlinkliveInstance.getInstance().ilinklive.setVideoMaxBitrate(videoBits);
    }

    @Override
    public void setExtraSetting(String setting) {
        IlinkliveInstance.getInstance().ilinklive.setExtraSetting(setting);
    }

    @Override
    public void appWillEnterForeground() {
        // Passes the foreground event to the engine.
        IlinkliveInstance.getInstance().ilinklive.appWillEnterForeground();
    }

    /**
     * Posts the script to the UI thread, because WebView calls must run there. Without a loaded
     * view it does nothing, and errors during evaluation are only logged.
     */
    public void InvockJsScript(String jsscript){
        if(m_webView_ != null){
            ((Activity)m_context_).runOnUiThread(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void run() {
                    try {
                        m_webView_.evaluateJavascript(jsscript, null);
                    }catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.toString());
                    }
                }
            });
        }

    }

    /**
     * Each On* relay forwards an engine event to the host callback as is, and drops it when no
     * callback is set.
     */
    public void OnLoginComplete(int errCode, int errType, String errMsg){
        if(m_callback_!= null){
            m_callback_.onLoginComplete(errCode,errType,errMsg);
        }
    }

    public void OnLiveRtmpUrlUpdate(String url){
        if(m_callback_!= null){
            m_callback_.onLiveRtmpUrlUpdate(url);
        }
    }

    public void OnLiveStart(){
        if(m_callback_!= null){
            m_callback_.onLiveStart();
        }
    }

    public void OnPublishStop(){
        if(m_callback_!= null){
            m_callback_.onPublishStop();
        }
    }

    public void OnLiveStop(){
        if(m_callback_!= null){
            m_callback_.onLiveStop();
        }
    }

    public void OnRequestHideWebView(){
        if(m_callback_!= null){
            m_callback_.onRequestHideWebView();
        }
    }

    public void OnRequestCloseWebView(){
        if(m_callback_!= null){
            m_callback_.onRequestCloseWebView();
        }
    }

    public void OnStartActivityForResult(Intent intent, int requestCode){
        if(m_callback_!= null){
            m_callback_.onStartActivityForResult(intent,requestCode);
        }
    }

    public void OnRequestPermission(String[] permissions, int requestCode){
        if(m_callback_!= null){
            m_callback_.onRequestPermission(permissions,requestCode);
        }
    }

    public void OnUploadLogComplete(int result){
        if(m_callback_!= null){
            m_callback_.onUploadLogComplete(result);
        }
    }

    /**
     * Forwards the RTMP state code to onRtmpStateNotifyEvent.
     */
    public void OnRtmpStateNotifyEven(int code){
        if(m_callback_!= null){
            m_callback_.onRtmpStateNotifyEvent(code);
        }
    }

    public void OnVideoBitrateAdjustEvent(int code){
        if(m_callback_!= null){
            m_callback_.onVideoBitrateAdjustEvent(code);
        }
    }

    /**
     * The JSON strings are passed through without parsing.
     */
    public void OnVideoEncodeAdjustEvent(String jsonParams){
        if(m_callback_!= null){
            m_callback_.onVideoEncodeAdjustEvent(jsonParams);
        }
    }

    public void OnRtmpReportDataEvent(String jsonParams){
        if(m_callback_!= null){
            m_callback_.onRtmpReportDataEvent(jsonParams);
        }
    }

    /**
     * Passes the clientId to the host's requireAuthorize without changing it.
     */
    public void OnRequireAuthorize(long clientId) {
        if(m_callback_!= null){
            m_callback_.requireAuthorize(clientId);
        }
    }

    /**
     * Sent when the authorization has expired; like the others, it has no effect without a
     * callback.
     */
    public void OnAuthorizationExpiredEvent() {
        if(m_callback_!= null){
            m_callback_.onAuthorizationExpiredEvent();
        }
    }
}
