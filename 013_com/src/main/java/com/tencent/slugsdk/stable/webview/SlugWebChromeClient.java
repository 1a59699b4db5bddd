/*
 * Bridges scripts in the web view to native Android features by overriding the web view's chrome
 * callbacks. A page calls prompt() with a JSON message whose "method" field names an action.
 * onJsPrompt maps that name through METHODS to a case number, runs the matching prompt* handler
 * and answers the prompt with the handler's string result. Messages that are not JSON, or that
 * name no known method, fall through to an ordinary text-input dialog, and alert and confirm are
 * also shown as native dialogs. Page file pickers and video requests are routed through the host
 * activity's result flow and a VideoManager created in the constructor.
 */
package com.tencent.slugsdk.stable.webview;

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
import android.view.KeyEvent;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.minprogram.SlugMiniProgramActivity;
import com.tencent.slugsdk.util.SlugDevice;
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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SlugWebChromeClient extends WebChromeClient {
    private final static String TAG = "SlugWebChromeClient";

    private final static String KEY_DUPLICATE = "duplicate";

    private final static String TITLE = "提示";

    /**
     * The position of each name is its case number in onJsPrompt's switch, so inserting or
     * reordering entries shifts every later case. For example, "getNetworkType" sits at index 5
     * and so reaches case 5, promptGetNetworkType. Index 0, "default", has no case, and
     * getMethodIndex also returns 0 for unknown names, so both go to the plain prompt dialog.
     */
    private final static String[] METHODS = {
            "default",
            "isAndroid",
            "getAccountType",
            "addShortcut",
            "getDeviceInfo",
            "getNetworkType",
            "closeWebview",
            "isPlatformInstalled",
            "sendToQQ",
            "sendToWeixinWithUrl",
            "hideUi",
            "showUi",
            "encrypt",
            "decrypt",
            "sendToGame",
            "supportVideoPlayer",
            "fullScreenPlay",
            "customPlay",
            "resizeCustomPlayer",
            "hideVideoPlayer",
            "hasNotchScreen",
            "hadInstalled",
            "openMiniProgram",
            "fetch",
            "navigateToMiniProgram",
            "unitySendMessage"
    };

    /**
     * Legacy launcher broadcast action that promptAddShortcut sends to place a home-screen
     * shortcut.
     */
    private static final String INTENT_INSTALLSHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    /**
     * Title shown on the system chooser opened by startActivityForResult.
     */
    private static final String INTENT_CHOOSEFILES = "Choose files";
    private static final String INTENT_TYPE = "*/*";

    /**
     * Request codes for the chooser; onActivityResult uses them to decide whether to answer the
     * single-Uri callback or the Uri-array callback. If the host activity forwards results for its
     * own requests with the same values, those results would be taken as file picks.
     */
    private static final int FILE_CHOOSER_ANDROID4 = 110;
    private static final int FILE_CHOOSER_ANDROID5 = 111;

    private VideoManager videoManager;
    /**
     * Set by openFileChooser just before the chooser opens, and cleared by onActivityResult once
     * it has been answered.
     */
    private ValueCallback<Uri> uploadFile;
    private Activity ctx;
    private SlugLayout layout;
    /**
     * The Uri-array counterpart of uploadFile, set by onShowFileChooser and cleared the same way.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Exceptions are caught here, so videoManager can stay null; every video handler checks for
     * null before using it.
     */
    public SlugWebChromeClient(Activity ctx, SlugLayout layout, int requestedOrientation) {
        try {
            this.ctx = ctx;
            this.layout = layout;
            videoManager = VideoManager.getVideManager(ctx, layout, requestedOrientation);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * May return null if the VideoManager could not be obtained during construction.
     */
    public VideoManager getVideoManager() {
        return videoManager;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            String msgInfo = consoleMessage.message() + " -- from line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId();
            if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
                SlugLog.e(TAG, "--Exception--:" + msgInfo);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        boolean ret = true;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            AlertDialog dialog = builder
                    .setTitle(TITLE)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create();
            dialog.show();
            builder.setOnKeyListener(new AlertDialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message,
                               final JsResult result) {
        boolean ret = true;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());

            AlertDialog dialog = builder
                    .setTitle(TITLE)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            })
                    .setNeutralButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                }
                            })
                    .setCancelable(false).create();
            dialog.show();
            builder.setOnKeyListener(new AlertDialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    /**
     * The search is linear and case-sensitive. A null or unmatched name returns 0, the same as
     * "default". Example: "fetch" returns 23, while "Fetch" returns 0.
     */
    private int getMethodIndex(String str) {
        try {
            for (int i = 0; i < METHODS.length; i++) {
                if (METHODS[i].equals(str))
                    return i;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                              final JsPromptResult result) {
        try {
            // Runs on every prompt, including plain ones that end up as a dialog.
            LoadingView.cancel();
            JSONObject json = new JSONObject(message);
            SlugLog.i(TAG, "onJsPrompt json:" + json.toString());
            switch (getMethodIndex(json.getString("method"))) {
                case 1: {
                    result.confirm(promptIsAndroid(json));
                }
                return true;

                case 2: {
                    result.confirm(promptGetLoginAccountPlatformType(json));
                }
                return true;

                case 3: {
                    result.confirm(promptAddShortcut(json));
                }
                return true;

                case 4: {
                    result.confirm(promptGetDeviceInfo(json));
                }
                return true;

                case 5: {
                    result.confirm(promptGetNetworkType(json));
                }
                return true;

                case 6: {
                    result.confirm(promptCloseWebview(json));
                }
                return true;

                case 7: {
                    result.confirm(promptIsInstalledApp(json));
                }
                return true;

                case 8: {
                    result.confirm(promptSendToQQ(json));
                }
                return true;

                case 9: {
                    result.confirm(promptSendToWeixin(json));
                }
                return true;

                case 10: {
                    result.confirm(promptHideBackButton(json));
                }
                return true;

                case 11: {
                    result.confirm(promptShowBackButton(json));
                }
                return true;

                case 12: {
                    result.confirm(promptEncrypt(json));
                }
                return true;

                case 13: {
                    result.confirm(promptDecrypt(json));
                }
                return true;

                case 14: {
                    result.confirm(promptOpenActivity(json));
                }
                return true;

                case 15: {
                    result.confirm(promptIsSupportVideoPlayer(json));
                }
                return true;

                case 16: {
                    result.confirm(promptFullScreenPlayVideo(json));
                }
                return true;

                case 17: {
                    result.confirm(promptPlayVideo(json));
                }
                return true;

                case 18: {
                    result.confirm(promptResizeVideo(json));
                }
                return true;

                case 19: {
                    result.confirm(promptHideVideo(json));
                }
                return true;

                case 20: {
                    result.confirm(promptIsNotchScreen(json));
                }
                return true;

                case 21: {
                    result.confirm(promptHadInstalled(json));
                }
                return true;

                case 22: {
                    result.confirm(promptOpenMiniProgram(json));
                }
                return true;

                case 23: {
                    result.confirm(promptFetch(json));
                }
                return true;

                case 24: {
                    result.confirm(promptNavigateToMiniProgram(json));
                }
                return true;

                case 25: {
                    result.confirm(promptUnitySendMessage(json));
                }
                return true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        // Fallback for messages that are not bridge calls: the page's message is the text and
        // defaultValue is prefilled. OK answers with the typed text and cancel answers with
        // cancel.
        try {
            final EditText et = new EditText(webView.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            AlertDialog dialog = builder
                    .setTitle(TITLE)
                    .setMessage(message)
                    .setView(et)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm(et.getText().toString());
                                }
                            })
                    .setNeutralButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                }
                            })
                    .setCancelable(false)
                    .create();
            dialog.show();
            builder.setOnKeyListener(new AlertDialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {

                    return true;

                }

            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return true;
    }

    /**
     * 函数名：isAndroid
     * 功能描述：java判断是否为Android系统
     */
    private String promptIsAndroid(JSONObject json) {
        return String.valueOf(1);
    }

    /**
     * 函数名：getLoginAccountPlatformType
     * 功能描述：获取当前登录账号的平台类型（QQ或微信）
     */
    private String promptGetLoginAccountPlatformType(JSONObject json) {
        String result = null;
        try {
            int platform = SlugConfig.getInstance().getLoginPlatformType();
            SlugLog.i(TAG, "getInstance:" + SlugConfig.getInstance());
            SlugLog.i(TAG, "platForm:" + platform);
            result = String.valueOf(platform);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            result = null;
        }
        return result;
    }

    /**
     * 函数名：addShortcut
     * 功能描述：添加快捷方式到桌面
     * 返回值：结果数字编码0或者1
     */
    private String promptAddShortcut(JSONObject json) {
        String result;
        try {
            final String title = json.getString("name");
            final String imgUrl = json.getString("imgUrl");
            final String url = json.getString("url");

            if (title == null || "".equals(title)) {
                return String.valueOf(1);
            }

            if (imgUrl == null || "".equals(imgUrl)) {
                return String.valueOf(1);
            }

            if (url == null || "".equals(url)) {
                return String.valueOf(1);
            }

            // The icon is fetched off the calling thread because Android forbids network I/O on
            // the main thread. Connect and read timeouts are 10 s and 40 s.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        URL img = new URL(imgUrl);
                        HttpURLConnection connection = (HttpURLConnection) img.openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(40000);
                        InputStream inputStream = connection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        connection.disconnect();

                        // The shortcut's target intent carries only the page URL as its data.
                        Intent shortcutIntent = new Intent();

                        Uri data = Uri.parse(url);

                        shortcutIntent.setData(data);

                        Intent addIntent = new Intent(INTENT_INSTALLSHORTCUT);
                        // The "duplicate" extra set to false asks the launcher not to add a second
                        // shortcut with the same name.
                        addIntent.putExtra(KEY_DUPLICATE, false);
                        addIntent.putExtra("android.intent.extra.shortcut.NAME", title);
                        addIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                        addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
                        ctx.sendBroadcast(addIntent);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            }).start();

            result = String.valueOf(0);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            result = String.valueOf(1);
        }

        return result;
    }

    /**
     * 函数名：getDeviceInfo
     * 功能描述：获取当前手机信息
     */
    private String promptGetDeviceInfo(JSONObject json) {
        String result = null;
        try {
            result = SlugDevice.getDeviceInfo(ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            result = null;
        }
        return result;
    }

    /**
     * 函数名：getNetworkType
     * 功能描述：获取当前网络状态
     */
    private String promptGetNetworkType(JSONObject json) {
        String result = null;
        try {
            result = SlugNetWork.getNetworkType(ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            result = null;
        }
        return result;
    }

    /**
     * 函数名：closeWebview
     * 功能描述：关闭当前页面
     * 返回值：0
     */
    private String promptCloseWebview(JSONObject json) {
        // finish() only schedules the activity's teardown, so the prompt is still answered with
        // "0" afterwards.
        ctx.finish();
        return String.valueOf(0);
    }

    /**
     * platformType 1 checks the WX flag and 2 checks the QQ flag, both from SlugConfig. Any other
     * value, a missing key or a failure gives "0".
     */
    private String promptIsInstalledApp(JSONObject json) {
        String result = "0";
        try {
            int type = json.getInt("platformType");
            if (type == 1) {
                if (SlugConfig.getInstance().isWxInstalled()) {
                    result = "1";
                }
            } else if (type == 2) {
                if (SlugConfig.getInstance().isQqInstalled()) {
                    result = "1";
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return result;
    }

    /**
     * Always "0", whether or not the share succeeded, so the page cannot learn the outcome from
     * the result.
     */
    private String promptSendToQQ(JSONObject json) {
        try {
            SlugLog.i(TAG, "start promptSendToQQ");
            SlugShare.sendToQQ(json, ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    /**
     * Same contract as promptSendToQQ: always "0".
     */
    private String promptSendToWeixin(JSONObject json) {
        try {
            SlugLog.i(TAG, "start promptSendToWeixin");
            SlugShare.sendToWeixin(json, ctx);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    /**
     * BackButton is used statically; both hide and show always answer "0".
     */
    private String promptHideBackButton(JSONObject json) {
        try {
            BackButton.hide();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptShowBackButton(JSONObject json) {
        try {
            BackButton.show();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    /**
     * Returns SlugUtil's output as it is. If "data" or "key" is missing, or the call throws, the
     * answer is "0".
     */
    private String promptEncrypt(JSONObject json) {
        String result = String.valueOf(0);
        try {
            String data = json.getString("data");
            String key = json.getString("key");
            String ret = SlugUtil.Encrypt(data, key);
            result = ret;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return result;
    }

    /**
     * Mirrors promptEncrypt: the decrypted text, or "0" on a missing field or failure.
     */
    private String promptDecrypt(JSONObject json) {
        String result = String.valueOf(0);
        try {
            String data = json.getString("data");
            String key = json.getString("key");
            String ret = SlugUtil.Decrypt(data, key);
            result = ret;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return result;
    }

    /**
     * Starts the configured jump activity with the page's "data" string as the "routeInfo" extra,
     * then finishes this activity. The answer is "0" in every case, so the page cannot tell
     * success from skipping.
     */
    private String promptOpenActivity(JSONObject json) {
        String result = String.valueOf(0);
        try {
            SlugLog.d("initJumpClassget", "" + SlugConfig.getInstance());
            String jumpClassName = SlugConfig.getInstance().getJumpClassName();
            // An empty or null class name, or an empty or blank route, returns without starting
            // anything.
            if ("".equals(jumpClassName) || jumpClassName == null)
                return result;
            String routeInfo = json.getString("data");
            if (null == routeInfo || routeInfo.trim().length() == 0) {
                return result;
            }

            // An unknown class name makes Class.forName throw; the exception is caught, so no
            // activity starts and the current one stays open.
            Intent intent = new Intent(ctx, Class.forName(jumpClassName));
            intent.putExtra("routeInfo", routeInfo);
            ctx.startActivity(intent);
            ctx.finish();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return result;
    }


    /**
     * Always answers "1".
     */
    private String promptIsSupportVideoPlayer(JSONObject json) {
        String result = String.valueOf(0);
        try {
            result = String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return result;
    }

    /**
     * Answers "1" only when VideoManager.play reports success. A null json, a missing
     * VideoManager, or a missing or empty "vid" gives "0". A missing "title" key makes getString
     * throw, which also gives "0".
     */
    private String promptFullScreenPlayVideo(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            if (json == null) {
                return ret;
            }

            if (videoManager == null) {
                return ret;
            }

            String vid = json.getString("vid");
            if (vid == null || "".equals(vid)) {
                return ret;
            }

            String title = json.getString("title");
            if (title == null) {
                title = "";
            }
            boolean isSucc;
            // Passes 0,0 for the position, -1,-1 for the size and true for the last flag.
            // promptPlayVideo, by contrast, passes page-supplied bounds and false.
            isSucc = videoManager.play(vid, title, 0, 0, -1, -1, true);
            if (isSucc) {
                ret = String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return ret;
    }

    /**
     * Needs vid, title, left, top, width and height. Any missing or non-integer bound makes getInt
     * throw, and the answer stays "0".
     */
    private String promptPlayVideo(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            if (json == null) {
                return ret;
            }
            if (videoManager == null) {
                return ret;
            }

            String vid = json.getString("vid");
            if (vid == null || "".equals(vid)) {
                return ret;
            }
            String title = json.getString("title");
            if (title == null) {
                title = "";
            }
            int left = json.getInt("left");
            int top = json.getInt("top");

            int width = json.getInt("width");
            int height = json.getInt("height");


            boolean isSucc = false;
            isSucc = videoManager.play(vid, title, left, top, width, height, false);
            if (isSucc) {
                ret = String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return ret;
    }

    /**
     * Needs all four integer bounds. The answer is "1" only when VideoManager.resize reports
     * success.
     */
    private String promptResizeVideo(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            if (json == null) {
                return ret;
            }

            if (videoManager == null) {
                return ret;
            }


            int left = json.getInt("left");
            int top = json.getInt("top");
            int width = json.getInt("width");
            int height = json.getInt("height");

            boolean isSucc = false;
            isSucc = videoManager.resize(left, top, width, height);
            if (isSucc) {
                ret = String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    /**
     * Always "0", even after the player has been finished.
     */
    private String promptHideVideo(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            if (videoManager != null) {
                videoManager.finish();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    /**
     * "1" when SlugNotchScreen reports a notch; "0" otherwise or on failure.
     */
    private String promptIsNotchScreen(JSONObject json) {
        String ret = String.valueOf(0);

        try {
            boolean isNotchScreen = SlugNotchScreen.isNotchScreen(ctx);
            if (isNotchScreen) {
                ret = String.valueOf(1);
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return ret;
    }

    /**
     * Delegates to checkUrlScheme: "1" when some installed activity can view the given scheme URI,
     * otherwise "0".
     */
    private String promptHadInstalled(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            String urlScheme = json.getString("urlScheme");
            boolean isInstalled = checkUrlScheme(urlScheme);
            if (isInstalled) {
                ret = String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    /**
     * Requires the WX-installed flag, a configured app id, and non-empty "id" and "path"; if any
     * is missing, the values are logged and nothing is sent. The answer is "0" even after the
     * launch request has been sent.
     */
    private String promptOpenMiniProgram(JSONObject json) {
        String ret = String.valueOf(0);
        try {
            String id = json.getString("id");
            String path = json.getString("path");
            boolean isWxInstalled = SlugConfig.getInstance().isWxInstalled();
            String appid = SlugConfig.getInstance().getWxAppId();
            if (!isWxInstalled || !SlugUtil.strNotEmpty(appid) || !SlugUtil.strNotEmpty(id) || !SlugUtil.strNotEmpty(path)) {
                SlugLog.e(TAG, "openMiniProgram failed 参数:" + isWxInstalled + "|" + appid + "|" + id + "|" + path);
                return ret;
            }

            IWXAPI api = WXAPIFactory.createWXAPI(ctx, appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id;
            req.path = path;
            try {

                // Reflection looks up the field on the request object's own class. If it is absent
                // or cannot be set, the exception is only logged and the request is still sent
                // without it.
                Field field = req.getClass().getDeclaredField("miniprogramType");
                field.set(req, 0);
            } catch (Exception e) {
                SlugLog.e(TAG, "miniprogramType error" + e.getMessage());
            }
            api.sendReq(req);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return ret;
    }

    /**
     * Always answers "0".
     */
    private String promptFetch(JSONObject json) {
        return String.valueOf(0);
    }

    /**
     * Opens SlugMiniProgramActivity with a URL built from appId and path. The answer is "1" only
     * once the activity has been started. A missing "appId" or "path" key makes getString throw,
     * and the answer stays "0".
     */
    private String promptNavigateToMiniProgram(JSONObject json) {
        String ret = String.valueOf(0);

        try {

            SlugLog.i(TAG, "start promptNavigateToMiniProgram");

            String appId = json.getString("appId");
            String path = json.getString("path");

            // 在url前加上 https 前缀
            String urlPrefix = "https://" + appId;
            String url = urlPrefix;

            if (path != null && !path.startsWith("/")) {
                url += "/" + path;
            } else {
                url += path;
            }

            // The appId is validated only after the URL is built, so an invalid one simply
            // discards it. Only lowercase letters and digits pass: "abc123" is accepted, but "Abc"
            // or "a-b" is rejected.
            if (!Pattern.matches("^[0-9a-z]+$", appId)) {
                SlugLog.e(TAG, "appId 错误，appId：" + appId);
                return ret;
            }

            SlugLog.i(TAG, "url:" + url);

            Intent mIntent = new Intent();
            mIntent.putExtra("url", url);
            mIntent.setClass(ctx, SlugMiniProgramActivity.class);
            ctx.startActivity(mIntent);
            Resources resources = ctx.getResources();
            String packageName = ctx.getPackageName();
            // The transition animations are looked up by name in the host package. getIdentifier
            // returns 0 when a name is missing, and overridePendingTransition treats 0 as no
            // animation.
            int entryId = resources.getIdentifier("slugsdk_translate_up", "anim", packageName);
            int exitId = resources.getIdentifier("slugsdk_translate_none", "anim", packageName);
            ctx.overridePendingTransition(entryId, exitId);
            ret = String.valueOf(1);// 表示打开了小程序

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return ret;
    }

    /**
     * Requires "gameObjectName", "methodName" and "message" keys, and the first two must be
     * non-empty. The answer is "1" only if the send call does not throw. Any earlier failure, or
     * an exception from the send, answers "0".
     */
    private String promptUnitySendMessage(JSONObject json) {
        String result = String.valueOf(0);
        try {

            SlugLog.i(TAG, json.toString());
            String message = null;
            String gameobjectName = json.getString("gameObjectName");
            String methodName = json.getString("methodName");
            message = json.getString("message");


            if (SlugUtil.strIsEmpty(gameobjectName) || SlugUtil.strIsEmpty(methodName)) {
                SlugLog.i(TAG, "promptUnitySendMessage gameObjectName:" + gameobjectName + ";methodName:" + methodName);
                return result;
            }
            // The activity is finished before the message goes out; finish() only schedules
            // teardown, so ctx can still be passed to unitySendMessage below.
            ctx.finish();
            try {
                SlugLog.i(TAG, "start unitysendmessage send message");
                SlugUtil.unitySendMessage(ctx, gameobjectName, methodName, message);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
                return result;
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return result;
        }
        return String.valueOf(1);
    }

    /**
     * 函数名：checkUrlScheme
     * 功能描述：检测设备是否安装指定的应用
     *
     * @param scheme 应用的urlscheme
     * @return true：设备中已安装该应用， false：设备中没有安装该应用
     */
    private boolean checkUrlScheme(String scheme) {
        boolean result = false;

        try {
            SlugLog.i(TAG, "scheme:" + scheme);

            if (scheme == null || scheme.equals("")) {
                return result;
            }

            Uri uri = Uri.parse(scheme);
            Intent mainIntent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager pm = ctx.getPackageManager();
            List<ResolveInfo> infos =  pm.queryIntentActivities(mainIntent, 0);
            if (infos == null || infos.isEmpty()) {
                result = false;
            } else {
                result = true;
            }

        } catch (Exception e) {
            SlugLog.e(TAG, "checkUrlScheme:" + e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Opens a system chooser for any openable content of any MIME type. The result goes to the
     * host activity, which must forward it to onActivityResult here with the same request code.
     */
    private void startActivityForResult(int requestCode) {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(INTENT_TYPE);
            ctx.startActivityForResult(Intent.createChooser(i, INTENT_CHOOSEFILES), requestCode);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Unknown request codes are ignored. A null intent or a result other than RESULT_OK sends null
     * to the waiting callback, so the page's picker is still answered when the user backs out.
     * Each callback is cleared after use so it is never answered twice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            switch (requestCode) {
                case FILE_CHOOSER_ANDROID4:
                    if (uploadFile == null) {
                        return;
                    }
                    Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                    break;
                case FILE_CHOOSER_ANDROID5:
                    if (filePathCallback == null) {
                        return;
                    }
                    Uri uri = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                    // On the array path, a picked file is wrapped in a one-element array, and null
                    // means nothing was chosen.
                    if (uri != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }

                    filePathCallback = null;
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Older single-file chooser entry. It replaces any callback still stored from an earlier call
     * that was never answered.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile,
                                String acceptType, String capture) {
        try {
            this.uploadFile = uploadFile;
            startActivityForResult(FILE_CHOOSER_ANDROID4);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Returning true tells the web view that this class now owns filePathCallback and will answer
     * it from onActivityResult.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            this.filePathCallback = filePathCallback;
            startActivityForResult(FILE_CHOOSER_ANDROID5);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return true;
    }

    /**
     * The host must call this on orientation changes so that the video player can follow them.
     * Nothing happens when no VideoManager exists.
     */
    public void onOrientationChanged(int newOrientation) {
        try {
            if (videoManager != null) {
                videoManager.orienChanged(newOrientation);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

}
