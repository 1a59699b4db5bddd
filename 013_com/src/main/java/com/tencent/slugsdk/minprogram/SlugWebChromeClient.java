package com.tencent.slugsdk.minprogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugDevice;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugShare;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is bound at construction to one activity, one SlugWebView and one fragment; no
 * setter replaces them, so a page that needs another view needs another client.
 */
public class SlugWebChromeClient extends WebChromeClient {

    /**
     * Owning activity, used to start activities, read the page stack (getValidFragments,
     * getTopFragment), show alerts through its dialog, read miniProgramAppid and post work to the
     * UI thread.
     */
    private SlugMiniProgramActivity ctx;
    /**
     * May stay null if the constructor throws before or while obtaining it, which is why every
     * video handler and onOrientationChanged test it first.
     */
    private VideoManager videoManager;
    private SlugWebView webView;
    private SlugWebViewFragment curFragment;
    /**
     * Event name of the last customReport that reached MinProgramReport.report, sent as
     * prev_user_event with the next report; the first report of an instance sends "". It is kept
     * per client, so each page's WebView keeps its own chain.
     */
    private String prevUserEvent = "";
    private static final String TAG = "SlugWebChromeClient";

    /**
     * Fields are assigned in order inside one try; if VideoManager.getVideManager throws, the
     * error is only logged and videoManager, webView and curFragment all stay null.
     */
    public SlugWebChromeClient(SlugMiniProgramActivity ctx,SlugWebView webView,SlugWebViewFragment curFragment){
        try {
            this.ctx = ctx;
            this.videoManager = VideoManager.getVideManager(this.ctx);
            this.webView = webView;
            this.curFragment = curFragment;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public VideoManager getVideoManager(){
        return this.videoManager;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            if (ConsoleMessage.MessageLevel.ERROR == level) {
                SlugLog.e(TAG, "--Exception--:" + consoleMessage.message() + " -- from line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        try {
            // The dialog is built on the WebView's context, which for this class is the mini
            // program activity that owns the view.
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            final AlertDialog dialog = builder.setTitle(TITLE)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create();
            dialog.show();
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            final AlertDialog dialog = builder.setTitle(TITLE)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNeutralButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .setCancelable(false)
                    .create();
            dialog.show();
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return true;
    }

    /**
     * Linear search of METHODS; the index found is the case label used in onJsPrompt, so the array
     * order and the switch must change together, and inserting a name shifts every later index. A
     * null, unknown or literally "default" method returns 0. Example: "navigateBack" sits at
     * position 25, so case 25 runs promptNavigateBack. Several page-side names differ from their
     * handlers: "getAccountType" runs promptGetLoginAccountPlatformType, "hideUi" and "showUi" run
     * the back-button handlers, "sendToGame" runs promptOpenActivity and "customPlay" runs
     * promptPlayVideo.
     */
    private int getMethodIndex(String method){
        try {
            for(int i=0;i<METHODS.length;i++){
                if(METHODS[i].equals(method)){
                    return i;
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, final JsPromptResult result) {
        try {
            // Runs for every prompt, before any parsing, including prompts that end in the plain
            // dialog.
            LoadingView.cancel();
            JSONObject jsonObject = new JSONObject(message);
            SlugLog.i(TAG, "onJsPrompt json:" + jsonObject.toString());

            String method = jsonObject.getString("method");
            // Each numbered case confirms the JsResult with the handler's string and returns at
            // once, so the fallback dialog is never also shown for a known method.
            switch(getMethodIndex(method)){
                // Index 0 (unknown or missing name) leaves the switch and continues into the
                // fallback dialog.
                case 0:
                    break;
                case 1:
                    // The string passed to confirm is what the page's prompt() call returns;
                    // handlers mostly answer "1" or "0", and some return text such as device info,
                    // a ciphertext or null.
                    result.confirm(promptIsAndroid(jsonObject));
                    return true;
                case 2:
                    result.confirm(promptGetLoginAccountPlatformType(jsonObject));
                    return true;
                case 3:
                    result.confirm(promptAddShortcut(jsonObject));
                    return true;
                case 4:
                    result.confirm(promptGetDeviceInfo(jsonObject));
                    return true;
                case 5:
                    result.confirm(promptGetNetworkType(jsonObject));
                    return true;
                case 6:
                    result.confirm(promptCloseWebview(jsonObject));
                    return true;
                case 7:
                    result.confirm(promptIsInstalledApp(jsonObject));
                    return true;
                case 8:
                    result.confirm(promptSendToQQ(jsonObject));
                    return true;
                case 9:
                    result.confirm(promptSendToWeixin(jsonObject));
                    return true;
                case 10:
                    result.confirm(promptHideBackButton(jsonObject));
                    return true;
                case 11:
                    result.confirm(promptShowBackButton(jsonObject));
                    return true;
                case 12:
                    result.confirm(promptEncrypt(jsonObject));
                    return true;
                case 13:
                    result.confirm(promptDecrypt(jsonObject));
                    return true;
                case 14:
                    result.confirm(promptOpenActivity(jsonObject));
                    return true;
                case 15:
                    result.confirm(promptIsSupportVideoPlayer(jsonObject));
                    return true;
                case 16:
                    result.confirm(promptFullScreenPlayVideo(jsonObject));
                    return true;
                case 17:
                    result.confirm(promptPlayVideo(jsonObject));
                    return true;
                case 18:
                    result.confirm(promptResizeVideo(jsonObject));
                    return true;
                case 19:
                    result.confirm(promptHideVideo(jsonObject));
                    return true;
                case 20:
                    result.confirm(promptIsNotchScreen(jsonObject));
                    return true;
                case 21:
                    result.confirm(promptHadInstalled(jsonObject));
                    return true;
                case 22:
                    result.confirm(promptOpenMiniProgram(jsonObject));
                    return true;
                case 23:
                    result.confirm(promptFetch(jsonObject));
                    return true;
                case 24:
                    result.confirm(promptNavigateToMiniProgram(jsonObject));
                    return true;
                case 25:
                    result.confirm(promptNavigateBack(jsonObject));
                    return true;
                case 26:
                    result.confirm(promptGetNotchHeight(jsonObject));
                    return true;
                case 27:
                    result.confirm(promptNavigateTo(jsonObject));
                    return true;
                case 28:
                    result.confirm(promptGetGlobalData(jsonObject));
                    return true;
                case 29:
                    result.confirm(promptSetGlobalData(jsonObject));
                    return true;
                case 30:
                    result.confirm(promptSetStorage(jsonObject));
                    return true;
                case 31:
                    result.confirm(promptGetStorage(jsonObject));
                    return true;
                case 32:
                    result.confirm(promptRemoveStorage(jsonObject));
                    return true;
                case 33:
                    result.confirm(promptClearStorage(jsonObject));
                    return true;
                case 34:
                    result.confirm(promptGetLoginCode(jsonObject));
                    return true;
                case 35:
                    result.confirm(promptCheckSession(jsonObject));
                    return true;
                case 36:
                    result.confirm(promptGetUserInfo(jsonObject));
                    return true;
                case 37:
                    result.confirm(promptRedirectTo(jsonObject));
                    return true;
                case 38:
                    result.confirm(promptNavigateToH5(jsonObject));
                    return true;
                case 39:
                    result.confirm(promptOnAppLaunch(jsonObject));
                    return true;
                case 40:
                    result.confirm(promptOnAppShow(jsonObject));
                    return true;
                case 41:
                    result.confirm(promptOnAppHide(jsonObject));
                    return true;
                case 42:
                    result.confirm(promptCustomReport(jsonObject));
                    return true;
                case 43:
                    result.confirm(promptGetStorageInfo(jsonObject));
                    return true;
                case 44:
                    result.confirm(promptOnPageShow(jsonObject));
                    return true;
                case 45:
                    result.confirm(promptOnPageHide(jsonObject));
                    return true;
                case 46:
                    result.confirm(promptReLaunch(jsonObject));
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        try {
            // 默认
            final EditText et = new EditText(webView.getContext());
            et.setSingleLine();
            et.setText(defaultValue);

            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            final AlertDialog dialog = builder.setTitle(TITLE)
                    .setMessage(message)
                    .setView(et)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm(et.getText().toString());
                                }
                            })
                    .setNeutralButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .setCancelable(false)
                    .create();
            dialog.show();
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return true;
    }
    private String promptIsAndroid(JSONObject obj){
        // Always "1", letting the page detect that it runs inside this native bridge.
        return String.valueOf(1);
    }
    private String promptGetLoginAccountPlatformType(JSONObject obj) {
        // Returns the platform type from SlugConfig as a decimal string, or null when reading the
        // config throws.
        try {
            int value = SlugConfig.getInstance().getLoginPlatformType();
            SlugLog.i(TAG, "getInstance:" + SlugConfig.getInstance());
            SlugLog.i(TAG, "platForm:" + value);
            return String.valueOf(value);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }
    private String promptAddShortcut(JSONObject obj){
        // Reply codes run the other way from most handlers here: "1" means rejected, "0" means
        // accepted. getString throws on a missing name, imgUrl or url key, which the outer catch
        // turns into "1", and an empty value is also rejected. "0" only means the download thread
        // started; the shortcut itself is created later and failures there are only logged.
        try {
            final String name = obj.getString("name");
            final String imgUrl = obj.getString("imgUrl");
            final String url = obj.getString("url");

            //判断参数
            if(name == null || "".equals(name)){
                return String.valueOf(1);
            }else if(imgUrl == null || "".equals(imgUrl)){
                return String.valueOf(1);
            }else if(url == null || "".equals(url)){
                return String.valueOf(1);
            }

            //启动子线程，加载网络图片并生成bitmap
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        //生成bitmap
                        URL urlObj = new URL(imgUrl);
                        HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
                        // Waits at most 10 s to connect and 40 s between reads; a timeout throws,
                        // is logged, and no shortcut broadcast is sent.
                        urlConnection.setConnectTimeout(10 * 1000);
                        urlConnection.setReadTimeout(40 * 1000);
                        InputStream is = urlConnection.getInputStream();
                        Bitmap bitmap = null;
                        // decodeStream returns null when the bytes are not a decodable image, in
                        // which case the broadcast still goes out with a null icon extra.
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        urlConnection.disconnect();

                        //创建快捷方式
                        Intent shortcutIntent = new Intent();
                        // The shortcut's launch intent carries only the page url as its data, with
                        // no component or action set here.
                        shortcutIntent.setData(Uri.parse(url));

                        //创建Intent
                        Intent addShortCutIntent = new Intent(INTENT_INSTALLSHORTCUT);
                        addShortCutIntent.putExtra(KEY_DUPLICATE, false);//是否重复
                        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);//快捷方式的标题
                        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);//快捷方式的图标
                        addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);//快捷方式的动作

                        //发送广播
                        ctx.sendBroadcast(addShortCutIntent);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            }).start();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return String.valueOf(1);
        }

        return String.valueOf(0);
    }


    private String promptGetDeviceInfo(JSONObject obj){
        try {
            // Returns SlugDevice's device info string unchanged, or null when it throws.
            return SlugDevice.getDeviceInfo(this.ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }
    private String promptGetNetworkType(JSONObject obj){
        try {
            // Returns SlugNetWork's network type string, or null when it throws.
            return SlugNetWork.getNetworkType(this.ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }
    private String promptCloseWebview(JSONObject obj){
        // Finishes the whole mini program activity, not only the current page; "0" is returned
        // while the finish is still pending.
        ctx.finish();
        return String.valueOf(0);
    }

    private String promptIsInstalledApp(JSONObject obj){
        // platformType 1 asks SlugConfig.isWxInstalled and 2 asks isQqInstalled; any other type, a
        // missing key or an error leaves the answer "0".
        String result = "0";

        try {
            int type = obj.getInt("platformType");

            if(type == 1){
                if(SlugConfig.getInstance().isWxInstalled()){
                    result = "1";
                }
            }else if(type == 2){
                if(SlugConfig.getInstance().isQqInstalled()){
                    result = "1";
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return result;
    }


    private String promptSendToQQ(JSONObject obj){
        try {
            SlugLog.i(TAG, "start promptSendToQQ");
            // The whole request JSON is handed to SlugShare.sendToQQ; the reply is "0" whether or
            // not sharing succeeds.
            SlugShare.sendToQQ(obj,ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptSendToWeixin(JSONObject obj){
        try {
            SlugLog.i(TAG, "start promptSendToWeixin");
            // The whole request JSON is handed to SlugShare.sendToWeixin; the reply is "0"
            // whatever the outcome.
            SlugShare.sendToWeixin(obj,ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptHideBackButton(JSONObject obj){
        try {
            // Hides the back button through BackButton's static method, so it acts on whichever
            // button that class holds rather than one tied to this page; always answers "0".
            BackButton.hide();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptShowBackButton(JSONObject obj){
        try {
            // Shows the back button through the same static BackButton; always answers "0".
            BackButton.show();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptEncrypt(JSONObject obj){
        try {
            // Both "data" and "key" are required; a missing key or an exception from
            // SlugUtil.Encrypt yields "0" instead of a ciphertext.
            String data = obj.getString("data");
            String key = obj.getString("key");

            return SlugUtil.Encrypt(data, key);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptDecrypt(JSONObject obj){
        try {
            // Same contract as promptEncrypt, with SlugUtil.Decrypt.
            String data = obj.getString("data");
            String key = obj.getString("key");
            return SlugUtil.Decrypt(data, key);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptOpenActivity(JSONObject obj){
        // Hands control to a host activity named in SlugConfig: without a configured class name or
        // with blank "data" nothing happens. Otherwise the class is loaded with Class.forName,
        // "data" is passed as the "routeInfo" extra, and this activity finishes so the mini
        // program closes behind it. Every path, success included, answers "0"; an unknown class
        // name throws ClassNotFoundException and is only logged.
        try {
            SlugLog.d("initJumpClassget", ""+SlugConfig.getInstance());
            String className = SlugConfig.getInstance().getJumpClassName();
            if(className == null || "".equals(className)){
                return String.valueOf(0);
            }
            String data = obj.getString("data");
            if(data == null || data.trim().length() == 0){
                return String.valueOf(0);
            }

            // Class.forName needs the fully qualified name of an Activity subclass in the app; the
            // intent is resolved against this activity's package context.
            Intent intent = new Intent(this.ctx, Class.forName(className));
            intent.putExtra("routeInfo", data);
            this.ctx.startActivity(intent);
             this.ctx.finish();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return String.valueOf(0);
        }
        return String.valueOf(0);
    }
    private String promptIsSupportVideoPlayer(JSONObject obj){
        // Always answers "1"; the page takes this as video playback support.
        try {
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptFullScreenPlayVideo(JSONObject obj){
        // Full-screen variant: passes the fixed placement 0, 0, -1, -1 and true as the last flag,
        // while promptPlayVideo passes the page's rectangle and false. "1" only when
        // VideoManager.play returns true; a missing "vid" or "title" key makes getString throw,
        // which ends in "0".
        try {
            if(obj == null || videoManager == null){
                return String.valueOf(0);
            }

            String vid = obj.getString("vid");
            if(vid == null || "".equals(vid)){
                return String.valueOf(0);
            }
            String title = obj.getString("title");
            if(null == title){
                title = "";
            }
            if(videoManager.play(vid,title,0,0,-1,-1,true)){
                return String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptPlayVideo(JSONObject obj){
        // Embedded playback at a page-given rectangle; left, top, width and height must all be
        // present and numeric, since getInt throws otherwise (org.json also accepts numeric
        // strings such as "120"), and any throw ends in "0".
        try {
            if(obj == null || videoManager == null){
                return String.valueOf(0);
            }

            String vid = obj.getString("vid");
            if(vid == null || "".equals(vid)){
                return String.valueOf(0);
            }
            String title = obj.getString("title");
            if(null == title){
                title = "";
            }
            int left = obj.getInt("left");
            int top = obj.getInt("top");
            int width = obj.getInt("width");
            int height = obj.getInt("height");

            if(videoManager.play(vid,title,left,top,width,height,false)){
                return String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptResizeVideo(JSONObject obj){
        // Moves or resizes the current player to the given rectangle; "1" only when
        // VideoManager.resize reports success, "0" on a missing field or no manager.
        try {
            if(obj == null || videoManager == null){
                return String.valueOf(0);
            }

            int left = obj.getInt("left");
            int top = obj.getInt("top");
            int width = obj.getInt("width");
            int height = obj.getInt("height");

            if(videoManager.resize(left, top, width, height)){
                return String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptHideVideo(JSONObject obj){
        // Ends the player through VideoManager.finish when a manager exists; always answers "0".
        try {
            if(videoManager != null){
                videoManager.finish();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptIsNotchScreen(JSONObject obj){
        // "1" when SlugNotchScreen reports a notch, "0" otherwise or when the check throws.
        try {
            if(SlugNotchScreen.isNotchScreen(ctx)){
                return String.valueOf(1);
            }else{
                return String.valueOf(0);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }
    private String promptHadInstalled(JSONObject obj){
        // "1" when some installed activity can view the given urlScheme (see checkUrlScheme), else
        // "0"; a missing key throws and also gives "0".
        try {
            String urlScheme = obj.getString("urlScheme");

            if(checkUrlScheme(urlScheme)){
                //App已安装
                return String.valueOf(1);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        //App未安装
        return String.valueOf(0);
    }
    private String promptOpenMiniProgram(JSONObject obj){
        // Sends a launch request through IWXAPI only when SlugConfig says the app is installed and
        // the configured app id, "id" and "path" are all non-empty; otherwise the parameters are
        // logged. The reply is always "0", so the page cannot tell whether a request was sent.
        try {
            String id = obj.getString("id");
            String path = obj.getString("path");

            boolean isInstalled = SlugConfig.getInstance().isWxInstalled();
            String appId = SlugConfig.getInstance().getWxAppId();

            if(isInstalled && SlugUtil.strNotEmpty(appId) &&
              SlugUtil.strNotEmpty(id) && SlugUtil.strNotEmpty(path)){
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this.ctx, appId);

                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();

                launchMiniProgramReq.userName = id; // 填小游戏原始id
                launchMiniProgramReq.path = path;   // 填小游戏页面路径

                //通过反射为req的miniprogramType赋值
                try {
                    // Looks the field up by name on the request class and sets it reflectively; if
                    // it cannot be found or set, the error is only logged and the request is still
                    // sent with the field at its default.
                    Field field = launchMiniProgramReq.getClass().getDeclaredField("miniprogramType");
                    field.set(launchMiniProgramReq,0);
                } catch (Exception e) {
                    SlugLog.e(TAG, "miniprogramType error"+e.getMessage());
                }

                wxApi.sendReq(launchMiniProgramReq);
            }else{
                SlugLog.e(TAG,"openMiniProgram failed 参数:"+isInstalled+"|"+appId+"|"+id+"|"+path);
            }

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptFetch(JSONObject obj){

        return String.valueOf(1);
    }

    private String promptNavigateToMiniProgram(JSONObject obj){
        try {
            SlugLog.i(TAG, "start promptNavigateToMiniProgram");

            String appId = obj.getString("appId");
            String path = obj.getString("path");

            String urlScheme = "https://"+appId+(path != null && !path.startsWith("/") ? "/"+path: path);

            //验证合法性
            Pattern pattern = Pattern.compile("^[0-9a-z]+$");
            Matcher matcher = pattern.matcher(appId);
            if(!matcher.matches()){
                SlugLog.e(TAG, "appId 错误，appId："+appId);
                return String.valueOf(0);
            }


            SlugLog.i(TAG, "url:"+ urlScheme);

            Intent intent = new Intent();
            intent.putExtra("url",urlScheme);
            intent.setClass(this.ctx, SlugMiniProgramActivity.class);

            ctx.startActivity(intent);
            // getIdentifier looks up the animations by name in the host app's resources; a name
            // not found gives 0, which overridePendingTransition treats as no animation.
            Resources res = this.ctx.getResources();
            String packageName = ctx.getPackageName();
            int animId_in = res.getIdentifier("slugsdk_translate_up", "anim", packageName);
            int animId_out = res.getIdentifier("slugsdk_translate_none", "anim", packageName);

            this.ctx.overridePendingTransition(animId_in, animId_out);
            return String.valueOf(1);

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptNavigateBack(JSONObject obj){
        // delta defaults to 1. getString also returns a numeric JSON value as text, so 2 or "2"
        // both give 2, while "1.5" or "x" fail parseInt, are logged, and leave delta at 1. The
        // activity's pageGoBack decides how many pages are removed; the reply is always "0".
        try {
            SlugLog.i(TAG, "start promptNavigateBack");
            int delta = 1;
            try {
                if(obj.has("delta")){
                    String str = obj.getString("delta");
                    delta = Integer.parseInt(str,10);
                }
            }catch (Exception e){
                SlugLog.e(TAG, e);
            }

            ctx.pageGoBack(delta);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptGetNotchHeight(JSONObject obj){
        // Returns the notch height from SlugNotchScreen as a decimal string, or "0" when there is
        // no notch or the lookup throws.
        try {
            SlugLog.i(TAG, "start promptGetNotchHeight");

            if(SlugNotchScreen.isNotchScreen(ctx)){
                int height = SlugNotchScreen.getNotchHeight(ctx);
                return height+"";
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    @SuppressLint("RestrictedApi")
    private String promptNavigateTo(JSONObject obj){
        try {
            SlugLog.i(TAG, "start promptNavigateTo");

            String url = obj.getString("url");
            SlugLog.i(TAG, "promptNavigateTo url:"+url);

            if(SlugUtil.strIsEmpty(url)){
                return String.valueOf(0);
            }

            // Without a local mini program directory no page can be resolved, so the user gets an
            // alert and the page gets "0".
            if(!SlugUtil.strNotEmpty(MinProgramConfig.localminiprogramDir)){
                SlugLog.e(TAG, "页面加载失败");
                ctx.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                    @Override
                    public void callback() {

                    }
                });
                return String.valueOf(0);
            }

            Uri uri;
            uri = Uri.parse(url);
            String queryParam = uri.getEncodedQuery();
            String path = uri.getPath();
            String appDir = MinProgramConfig.localminiprogramDir +File.separator+ this.ctx.miniProgramAppid;
            String curUrl = appDir + File.separator + path;
            // The test looks for ".html" anywhere in the string, not only at the end, so a path
            // already ending in .html is left as it is.
            if (curUrl.indexOf(".html") <= -1) {
                curUrl += ".html";
            }
            File indexFile = new File(curUrl);
            // The file must exist and, after canonicalisation, lie inside the app's own directory;
            // a path such as "../../other/index" resolves outside appDir and is refused with an
            // alert.
            if (!indexFile.exists() || !isInsideDir(appDir, indexFile)) {
                SlugLog.e(TAG, "页面加载失败");
                ctx.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                    @Override
                    public void callback() {
                    }
                });
                return String.valueOf(0);
            }
            if (curUrl.indexOf(".html") <= -1) {
                curUrl += ".html";
            }
            if(SlugUtil.strNotEmpty(queryParam)){
                curUrl += "?"+queryParam;
            }

            FragmentManager manager = ctx.getSupportFragmentManager();

            int fragments = ctx.getValidFragments().size();

            // MinProgramConfig.MAXCOUNT_PAGE caps how many page fragments may be open; at or above
            // it the new page is refused with an alert and nothing is added.
            if(fragments >= MinProgramConfig.MAXCOUNT_PAGE){
                SlugLog.e(TAG, "页面数量已达上限，打开失败");
                ctx.dialog.alert("提示", "页面数量已达上限，打开失败", new MinProgramDialog.dialogAlertCallback() {
                    @Override
                    public void callback() {

                    }
                });
                return String.valueOf(0);
            }else{
                try {
                    SlugLog.i(TAG, "start set top fragment logic report or video and so on!");
                    // Tells the current top page it is about to be covered before the new fragment
                    // is added; if there is no top fragment or the call throws, the error is
                    // logged and navigation goes ahead.
                    ctx.getTopFragment().computedTopFragmentLogic(true);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }

                SlugWebViewFragment frag = new SlugWebViewFragment();
                // The fragment gets the plain file path built above (plus any query), not a file:
                // URL.
                frag.init(this.ctx, curUrl);

                Resources res = this.ctx.getResources();
                String packageName = ctx.getPackageName();
                int animId_in = res.getIdentifier("slugsdk_translate_in", "anim", packageName);
                int animId_out = res.getIdentifier("slugsdk_translate_out", "anim", packageName);
                // commit() only schedules the transaction, so the new page appears after this
                // handler has returned "1".
                FragmentTransaction trans = manager.beginTransaction();

                //设置动画
                trans.setCustomAnimations(animId_in,animId_out);

                //容器id为3
                trans.add(MinProgramConfig.ID_FRAGMENT_WRAP, frag, "fragmentTag");
                trans.commit();
            }

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptSetGlobalData(JSONObject obj){

        return String.valueOf(0);
    }

    private String promptGetGlobalData(JSONObject obj){

        return null;
    }

    private String promptSetStorage(JSONObject obj){

        return String.valueOf(0);
    }

    private String promptGetStorage(JSONObject obj){

        return null;
    }

    private String promptRemoveStorage(JSONObject obj){

        return String.valueOf(0);
    }

    private String promptClearStorage(JSONObject obj){

        return String.valueOf(0);
    }

    private String promptGetStorageInfo(JSONObject obj){
        JSONObject ret = new JSONObject();

        return ret.toString();
    }

    private String promptOnPageShow(JSONObject obj){
        // Stores the page's callback id on this WebView, replacing any earlier one; "1" on
        // success, "0" when "callbackId" is missing.
        try {
            SlugLog.i(TAG, "start promptOnPageShow");
            String callbackId = obj.getString("callbackId");

            webView.onPageShowCallbackId = callbackId;

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptOnPageHide(JSONObject obj){
        // Same as promptOnPageShow for the page-hide callback id.
        try {
            SlugLog.i(TAG, "start promptOnPageHide");
            String callbackId = obj.getString("callbackId");
            webView.onPageHideCallbackId = callbackId;

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptReLaunch(JSONObject obj){
        // Passes the url unchecked to the activity's reloadMinProgram; only an empty url is
        // refused with "0", and "1" means the call returned without throwing.
        try {
            SlugLog.i(TAG, "start promptReLaunch");

            String url = obj.getString("url");

            if(SlugUtil.strIsEmpty(url)){
                return String.valueOf(0);
            }

            ctx.reloadMinProgram(url);

            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);

        }
        return String.valueOf(0);
    }

    private String promptGetLoginCode(JSONObject obj){
        // Answers "1" at once, before the request has been sent; the real result reaches the page
        // later through the callback registered under "callbackId". A missing callbackId throws
        // before the thread starts, is logged, and the reply is still "1" with no callback ever
        // made.
        try {
            SlugLog.i(TAG, "start promptGetLoginCode");

            final String callbackId = obj.getString("callbackId");
            SlugLog.i(TAG, "promptGetLoginCode, callbackId:"+callbackId);

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // GET request to the server base taken from the game.server system
                        // property, or its built-in default, followed by the endpoint path.
                        SlugUtil.request(System.getProperty("game.server", "https://miniprogram-api.example") + "/mini_program/api/v1/code", "GET", null, new SlugUtil.RequestCallback() {
                            @Override
                            public String getParameter() throws IOException, SlugException {
                                try {
                                    SlugLog.i(TAG, "start getParameter");

                                    StringBuilder builder = new StringBuilder();
                                    builder.append("mp_appid=" + ctx.miniProgramAppid + "&");

                                    return MinProgramUtil.getRequestParams(ctx,
                                            ctx.miniProgramAppid, builder);
                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                }

                                return null;
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void successCallback(InputStream is) throws IOException, SlugException {
                                InputStreamReader reader = null;
                                BufferedReader bruder = null;
                                try {
                                    SlugLog.i(TAG, "start promptGetLoginCode successCallback");

                                    reader = new InputStreamReader(is, StandardCharsets.UTF_8);
                                    bruder = new BufferedReader(reader);
                                    StringBuilder builder = new StringBuilder();
                                    String tmp;
                                    while ((tmp = bruder.readLine()) != null) {
                                        builder.append(tmp);
                                    }
                                    final String ret = builder.toString();
                                    ctx.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The body is spliced into the script as a raw
                                            // JavaScript expression, so the callback receives the
                                            // parsed JSON object. The script checks that the
                                            // callback exists, calls it once and deletes it, so a
                                            // second answer under the same id does nothing.
                                            String jsStr = "javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['"+callbackId+"']){customBrowserInterface.callbackIds['"+callbackId+"']("+ret+"); delete customBrowserInterface.callbackIds['"+callbackId+"'];}";
                                            webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {
                                                    SlugLog.i(TAG, "onReceiveValue:"+s);
                                                }
                                            });
                                        }
                                    });

                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                } finally {
                                    // Closing either reader also closes the response stream
                                    // beneath it; each close is guarded on its own so one failure
                                    // does not skip the other.
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                    }

                                    if (bruder != null) {
                                        try {
                                            bruder.close();
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failedCallback(String message) {
                                SlugLog.e(TAG, "promptGetLoginCode failedCallback message:"+message);

                                ctx.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        String jsStr = "javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['"+callbackId+"']){customBrowserInterface.callbackIds['"+callbackId+"']("+"\"\""+"); delete customBrowserInterface.callbackIds['"+callbackId+"'];}";
                                        webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                SlugLog.i(TAG, "onReceiveValue:"+s);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            }).start();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(1);
    }

    private String promptCheckSession(JSONObject obj){
        try {
            // Always answers "1".
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(1);
    }

    private String promptGetUserInfo(JSONObject obj){
        // Same flow as promptGetLoginCode against the user_info endpoint: immediate "1", then the
        // JSON body, or "" on failure, delivered to the page's callback on the UI thread.
        try {
            SlugLog.i(TAG, "start promptGetUserInfo");

            final String callbackId = obj.getString("callbackId");
            SlugLog.i(TAG, "promptGetUserInfo, callbackId:"+callbackId);

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        SlugUtil.request(System.getProperty("game.server", "https://miniprogram-api.example") + "/mini_program/api/v1/user_info", "GET", null, new SlugUtil.RequestCallback() {
                            @Override
                            public String getParameter() throws IOException, SlugException {
                                try {
                                    SlugLog.i(TAG, "start getParameter");

                                    StringBuilder builder = new StringBuilder();
                                    builder.append("mp_appid=" + ctx.miniProgramAppid + "&");

                                    return MinProgramUtil.getRequestParams(ctx,
                                            ctx.miniProgramAppid, builder);
                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                }

                                return null;
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void successCallback(InputStream is) throws IOException, SlugException {
                                InputStreamReader reader = null;
                                BufferedReader bruder = null;
                                try {
                                    SlugLog.i(TAG, "start promptGetUserInfo successCallback");

                                    reader = new InputStreamReader(is, StandardCharsets.UTF_8);
                                    bruder = new BufferedReader(reader);
                                    StringBuilder builder = new StringBuilder();
                                    String tmp;
                                    while ((tmp = bruder.readLine()) != null) {
                                        builder.append(tmp);
                                    }
                                    final String ret = builder.toString();
                                    ctx.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            String jsStr = "javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['"+callbackId+"']){customBrowserInterface.callbackIds['"+callbackId+"']("+ret+"); delete customBrowserInterface.callbackIds['"+callbackId+"'];}";
                                            webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {
                                                    SlugLog.i(TAG, "onReceiveValue:"+s);
                                                }
                                            });
                                        }
                                    });

                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                } finally {
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                    }

                                    if (bruder != null) {
                                        try {
                                            bruder.close();
                                        } catch (Exception e) {
                                            SlugLog.e(TAG, e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failedCallback(String message) {
                                SlugLog.e(TAG, "promptGetUserInfo failedCallback message:"+message);

                                ctx.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        String jsStr = "javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['"+callbackId+"']){customBrowserInterface.callbackIds['"+callbackId+"']("+"\"\""+"); delete customBrowserInterface.callbackIds['"+callbackId+"'];}";
                                        webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                SlugLog.i(TAG, "onReceiveValue:"+s);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            }).start();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(1);
    }

    private String promptRedirectTo(JSONObject obj){
        // Replaces the content of the current top page instead of pushing a new one, so the page
        // count limit is not checked. The url is resolved and checked exactly as in
        // promptNavigateTo, then loaded into the top fragment, its stay-time counters are rolled
        // forward, and a leave_page plus a visit_page event are reported together.
        try {
            SlugLog.i(TAG, "start promptRedirectTo");

            String url = obj.getString("url");

            SlugLog.i(TAG, "promptRedirectTo url:"+url);

            if(SlugUtil.strIsEmpty(url)){
                return String.valueOf(0);
            }

            if(SlugUtil.strNotEmpty(MinProgramConfig.localminiprogramDir)){
                Uri uri;
                uri = Uri.parse(url);
                String queryParam = uri.getEncodedQuery();
                String path = uri.getPath();
                String appDir = MinProgramConfig.localminiprogramDir + File.separator + this.ctx.miniProgramAppid;
                String curUrl = appDir + File.separator + path;
                if (curUrl.indexOf(".html") <= -1) {
                    curUrl += ".html";
                }
                File indexFile = new File(curUrl);
                // The file must exist inside the app's own directory after canonicalisation;
                // otherwise an alert is shown and "0" returned before the top page is touched.
                if (!indexFile.exists() || !isInsideDir(appDir, indexFile)) {
                    SlugLog.e(TAG, "页面加载失败");
                    ctx.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                        @Override
                        public void callback() {
                        }
                    });
                    return String.valueOf(0);
                }
                if (curUrl.indexOf(".html") <= -1) {
                    curUrl += ".html";
                }
                if(SlugUtil.strNotEmpty(queryParam)){
                    curUrl += "?"+queryParam;
                }

                SlugWebViewFragment page = ctx.getTopFragment();

                if(page != null){
                    try {
                        //核心页面替换
                        page.isReplacePage = true;
                        long nowTime = SystemClock.uptimeMillis();
                        // Milliseconds since the page last started showing, measured with
                        // uptimeMillis; 0 when it never had a start time. Example: shown at uptime
                        // 10000, now 25000, so 15000 is added to replacePageStayTime and reported
                        // as stay_duration.
                        long stayTime = page.pageShowStartTime == 0 ? 0 : nowTime - page.pageShowStartTime;
                        page.replacePageStayTime += stayTime;

                        // Read before webViewLoadPage so it names the page being left; pagePath
                        // below is read after the load for the visit event.
                        String prevPagePath = page.getPagePath();
                        JSONObject leavePageJSON = new JSONObject();
                        leavePageJSON.put("appid", ctx.miniProgramAppid);
                        leavePageJSON.put("event", "leave_page");
                        // Event times are whole seconds since the epoch, while stay_duration is in
                        // milliseconds.
                        leavePageJSON.put("time", System.currentTimeMillis() / 1000);
                        leavePageJSON.put("page", prevPagePath);
                        leavePageJSON.put("stay_duration", page.replacePageStayTime);

                        //替换页面Url
                        page.webViewLoadPage(curUrl);

                        // After the report values are taken, the same span is added to the page's
                        // total stay, the replace counter restarts at 0 and the show timer
                        // restarts for the new page.
                        page.pageStayTime += stayTime;
                        page.replacePageStayTime = 0;
                        page.pageShowStartTime = SystemClock.uptimeMillis();

                        String pagePath = page.getPagePath();
                        SlugLog.i(TAG, "start report leave page, visit page");

                        JSONArray uploadArray = new JSONArray();
                        JSONObject visitPageJSON = new JSONObject();
                        visitPageJSON.put("appid", ctx.miniProgramAppid);
                        visitPageJSON.put("event", "visit_page");
                        visitPageJSON.put("time", System.currentTimeMillis() / 1000);
                        visitPageJSON.put("page", pagePath);
                        visitPageJSON.put("prev_page", prevPagePath);

                        uploadArray.put(leavePageJSON);
                        uploadArray.put(visitPageJSON);

                        // Both events go in one batch, leave_page first and visit_page second.
                        MinProgramReport.report(uploadArray, ctx);

                    }catch (Exception e){
                        SlugLog.e(TAG, e);
                    }
                    // Answers "1" whenever a top fragment exists, even if loading or reporting
                    // threw inside the block above.
                    return String.valueOf(1);
                }else{
                    SlugLog.e(TAG, "页面加载失败");
                    ctx.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                        @Override
                        public void callback() {
                        }
                    });
                    return String.valueOf(0);
                }
            }else{
                SlugLog.e(TAG, "页面加载失败");
                ctx.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                    @Override
                    public void callback() {
                    }
                });
                return String.valueOf(0);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptNavigateToH5(JSONObject obj){
        // Opens a remote page as a new fragment marked isCDNPage. The url must be non-empty and
        // start with "https:" (compared in lower case), and the page stack must be under
        // MAXCOUNT_PAGE. Answers "1" after the transaction is committed, "0" otherwise.
        try {
            SlugLog.i(TAG, "start promptNavigateToH5");
            String url = obj.getString("url");

            if(SlugUtil.strIsEmpty(url)){
                SlugLog.e(TAG, "url is empty");
                return String.valueOf(0);
            }

            SlugLog.i(TAG, "url:"+url);

            if(!url.toLowerCase().startsWith(PREHTTPS)){
                SlugLog.e(TAG, "url is error");
                return String.valueOf(0);
            }

            FragmentManager manager = ctx.getSupportFragmentManager();

            int fragments = ctx.getValidFragments().size();

            if(fragments >= MinProgramConfig.MAXCOUNT_PAGE){
                SlugLog.e(TAG, "页面数量已达上限，打开失败");
                ctx.dialog.alert("提示", "页面数量已达上限，打开失败", new MinProgramDialog.dialogAlertCallback() {
                    @Override
                    public void callback() {

                    }
                });
                return String.valueOf(0);
            }else{
                try {
                    SlugLog.i(TAG, "start set top fragment logic report or video and so on!");
                    ctx.getTopFragment().computedTopFragmentLogic(true);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }

                String curUrl = url;
                String tmpQuery = "?";
                if(curUrl.indexOf("?")>-1){
                    tmpQuery = "&";
                }
                //解析URL
                Uri uri = Uri.parse(url);
                curUrl = uri.getScheme()+":"+uri.getEncodedSchemeSpecificPart();
                // the login info goes only to the mini program's own server, the host its login code is asked of
                if (String.valueOf(uri.getHost()).equalsIgnoreCase(Uri.parse(System.getProperty("game.server", "https://miniprogram-api.example")).getHost())) {
                    curUrl += tmpQuery + MinProgramConfig.msdkLoginInfo;
                }
                String frag = uri.getEncodedFragment();
                if(SlugUtil.strNotEmpty(frag)){
                    curUrl += "#"+frag;
                }
                SlugLog.i(TAG, "URL:"+curUrl);

                SlugWebViewFragment fragment = new SlugWebViewFragment();
                // Flag is set before init so the fragment treats its page as a remote one from the
                // start.
                fragment.isCDNPage = true;
                fragment.init(this.ctx, curUrl);

                Resources res = this.ctx.getResources();
                String packageName = ctx.getPackageName();
                int animId_in = res.getIdentifier("slugsdk_translate_in", "anim", packageName);
                int animId_out = res.getIdentifier("slugsdk_translate_out", "anim", packageName);
                FragmentTransaction trans = manager.beginTransaction();

                //设置动画
                trans.setCustomAnimations(animId_in,animId_out);

                //容器id为3
                trans.add(MinProgramConfig.ID_FRAGMENT_WRAP, fragment, "fragmentTag");
                trans.commit();
            }

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptOnAppLaunch(JSONObject obj){
        // Only the first callback id is kept; later calls on the same WebView leave it unchanged
        // and still answer "1". The "onAppLaunch" local broadcast is sent only on that first
        // registration, and only when exactly one page is open.
        try {
            SlugLog.i(TAG, "start promptOnAppLaunch");

            String callbackId = obj.getString("callbackId");

            if(webView.onAppLaunchCallbackId == null){
                webView.onAppLaunchCallbackId = callbackId;

                //广播
                if(ctx.getValidFragments().size() == 1){
                    SlugUtil.sendLocalBroadcast("onAppLaunch", ctx);
                }
            }

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptOnAppShow(JSONObject obj){
        // Unlike onAppLaunch, the id is always replaced by the newest one, but the "onAppShow"
        // local broadcast still happens only on the first registration while exactly one page is
        // open.
        try {
            SlugLog.i(TAG, "start promptOnAppShow");

            String callbackId = obj.getString("callbackId");

            if(webView.onAppShowCallbackId == null){
                webView.onAppShowCallbackId = callbackId;

                //广播
                if(ctx.getValidFragments().size() == 1){
                    SlugUtil.sendLocalBroadcast("onAppShow", ctx);
                }
            }else{
                webView.onAppShowCallbackId = callbackId;
            }

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptOnAppHide(JSONObject obj){
        // Stores the newest app-hide callback id, replacing any earlier one.
        try {
            SlugLog.i(TAG, "start promptOnAppHide");

            String callbackId = obj.getString("callbackId");
            webView.onAppHideCallbackId = callbackId;

            return String.valueOf(1);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(0);
    }

    private String promptCustomReport(JSONObject obj){
        // Builds one "custom" event from the page's "event" and optional "reserve1" plus device
        // and network details, and hands it to MinProgramReport. An empty event is refused with
        // "0"; every other path answers "1", even when building or reporting throws.
        try {
            SlugLog.i(TAG, "start promptCustomReport");

            // has() checks make missing keys read as "" instead of throwing, so only the
            // empty-event test below rejects the call.
            String userEvent = obj.has("event") ? obj.getString("event") : "";

            String reserve1 = obj.has("reserve1") ? obj.getString("reserve1") : "";

            if(SlugUtil.strIsEmpty(userEvent)){
                SlugLog.e(TAG, "promptCustomReport failed event is null");
                return String.valueOf(0);
            }

            String deviceBrand = SlugDevice.getDeviceBrand();
            String deviceModel = SlugDevice.getDeviceModel();
            String sysVersion = SlugDevice.getSystemVersion();
            String networkType = SlugNetWork.getNetworkType(ctx);
            // Any network type other than "wifi" (case-insensitive) counts as not wifi; a null
            // type from SlugNetWork throws here and the report is skipped.
            boolean wifi= networkType.toLowerCase().equals("wifi");

            SlugWebViewFragment topFragment = ctx.getTopFragment();

            JSONArray dataArray = new JSONArray();
            JSONObject dataJSON = new JSONObject();
            dataJSON.put("appid", ctx.miniProgramAppid);
            dataJSON.put("event", "custom");
            dataJSON.put("time", System.currentTimeMillis()/1000);
            dataJSON.put("user_event", userEvent);
            dataJSON.put("page", topFragment == null ? "" : topFragment.getPagePath());
            dataJSON.put("device", "Android|"+deviceBrand+"|"+deviceModel+"|"+sysVersion);
            // The host IP from SlugUtil.getHostIp is sent only when not on wifi; on wifi the field
            // is empty.
            dataJSON.put("ip", wifi ? "" : SlugUtil.getHostIp());
            dataJSON.put("prev_user_event", prevUserEvent);
            dataJSON.put("reserve1", reserve1);

            dataArray.put(dataJSON);

            MinProgramReport.report(dataArray, ctx);

            // Updated only after the report call returns, so a failed report leaves the previous
            // event name in place.
            prevUserEvent = userEvent;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }

        return String.valueOf(1);
    }

    /**
     * Lower-case prefix compared against the lower-cased url in promptNavigateToH5.
     */
    private final String PREHTTPS = "https:";

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links before comparing. The file
     * counts as inside when it equals the base or starts with base plus a separator; the separator
     * keeps "/data/app12/x" from matching base "/data/app1". An IOException answers false.
     */
    private boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            SlugLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Null or empty schemes answer false. Otherwise it builds an ACTION_VIEW intent for the uri
     * and answers true when PackageManager lists at least one activity for it; errors are logged
     * and answer false.
     */
    private boolean checkUrlScheme(String urlScheme) {
        try {
            if (!(urlScheme == null || urlScheme.equals(""))) {
                Uri uri = Uri.parse(urlScheme);
                Intent checkIntent = new Intent(Intent.ACTION_VIEW, uri);

                PackageManager manager = ctx.getPackageManager();
                List<ResolveInfo> list = manager.queryIntentActivities(checkIntent, 0);

                return !list.isEmpty();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "checkUrlScheme:" + e.getMessage());
        }
        return false;
    }

    //add file upload
    private final static int FILE_CHOOSER_ANDROID4 = 110;
    /**
     * Request codes tell onActivityResult which stored callback to answer: 110 for the single-Uri
     * callback, 111 for the Uri array; the activity must pass its results on with these codes
     * unchanged.
     */
    private final static int FILE_CHOOSER_ANDROID5 = 111;
    /**
     * Accepts any MIME type in the chooser.
     */
    private static final String INTENT_TYPE = "*/*";
    /**
     * Title shared by the alert, confirm and fallback prompt dialogs.
     */
    private static final String TITLE = "提示";// 对话框标题
    private static final String INTENT_CHOOSEFILES = "Choose files";
    /**
     * Launcher broadcast action used by promptAddShortcut, together with the duplicate extra key
     * below.
     */
    private static final String INTENT_INSTALLSHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String KEY_DUPLICATE = "duplicate";

    /**
     * Held from openFileChooser until onActivityResult answers it, then cleared.
     */
    private ValueCallback<Uri> uploadFile;

    /**
     * Asks for any openable content through a system chooser, started from the activity so the
     * result comes back to its onActivityResult with the given request code.
     */
    private void startActivityForResult(int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(INTENT_TYPE);
            Intent chooseIntent = Intent.createChooser(intent, INTENT_CHOOSEFILES);

            ctx.startActivityForResult(chooseIntent, requestCode);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Answers whichever callback the request code belongs to with the chosen Uri, or with null
     * when the pick is cancelled or returns no data, and then clears that callback so a later
     * result cannot answer it twice. Results with other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case FILE_CHOOSER_ANDROID4:
                try {
                    // Without a stored callback there is nothing to answer, so the result is
                    // dropped.
                    if (null == uploadFile) {
                        return;
                    }

                    Uri result = null;
                    if (intent != null && resultCode == Activity.RESULT_OK) {
                        result = intent.getData();
                    }

                    // A cancel or a result with no data is still passed on, as null.
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
                break;

            case FILE_CHOOSER_ANDROID5:
                try {
                    Uri[] results = null;
                    if (null == filePathCallback) {
                        return;
                    }

                    if (intent != null && resultCode == Activity.RESULT_OK) {
                        Uri result = intent.getData();

                        if (null != result) {
                            // The array form carries at most one Uri; with no data it stays null.
                            results = new Uri[] { result };
                        }
                    }

                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        try {
            this.uploadFile = uploadFile;
            startActivityForResult(FILE_CHOOSER_ANDROID4);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Array callback from onShowFileChooser, held until onActivityResult answers it with code 111.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        try {
            this.filePathCallback = filePathCallback;

            startActivityForResult(FILE_CHOOSER_ANDROID5);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return true;
    }

    //screen changes
    public void onOrientationChanged(int layoutOrien) {
        // Public entry point for the activity to relay orientation changes; only the video player
        // reacts, and nothing happens when videoManager is null.
        try {
            if (null != videoManager) {
                videoManager.orienChanged(layoutOrien);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    //method names dispatched from onJsPrompt
    private static final String[] METHODS = {"default","isAndroid","getAccountType","addShortcut","getDeviceInfo","getNetworkType",
            "closeWebview","isPlatformInstalled","sendToQQ","sendToWeixinWithUrl","hideUi","showUi","encrypt","decrypt","sendToGame",
            "supportVideoPlayer","fullScreenPlay","customPlay","resizeCustomPlayer","hideVideoPlayer","hasNotchScreen","hadInstalled",
            "openMiniProgram","fetch","navigateToMiniProgram","navigateBack","getNotchHeight","navigateTo","getGlobalData","setGlobalData",
            "setStorage","getStorage","removeStorage","clearStorage","getLoginCode","checkSession","getUserInfo","redirectTo","navigateToH5",
            "onAppLaunch","onAppShow","onAppHide","customReport","getStorageInfo","onPageShow","onPageHide","reLaunch"};
}
