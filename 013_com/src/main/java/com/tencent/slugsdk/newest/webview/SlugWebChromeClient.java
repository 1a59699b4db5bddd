/*
 * Bridges a web page shown in the WebView to native Android features. The page calls prompt with a
 * JSON message whose "method" field names an action. onJsPrompt maps that name to its position in
 * METHODS, runs the matching prompt handler and returns the handler's string through
 * JsPromptResult.confirm; a message that is not a recognised JSON command falls through to an
 * ordinary text-input dialog. Alerts and confirms become non-cancelable native dialogs, and
 * file-chooser requests open a system picker whose outcome must be passed back through
 * onActivityResult. The host activity, the layout and a VideoManager are shared by the handlers
 * until release clears them.
 */
package com.tencent.slugsdk.newest.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.minprogram.LoadingView;
import com.tencent.slugsdk.minprogram.SlugMiniProgramActivity;
import com.tencent.slugsdk.shortvideo.ShortVideoConfig;
import com.tencent.slugsdk.shortvideo.ShortVideoView;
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

/**
 * Exceptions raised inside handlers are caught and logged, either in the handler itself or in
 * onJsPrompt. A failing bridge call therefore ends as a result string, a null result or the
 * fallback dialog rather than propagating into the WebView.
 */
public class SlugWebChromeClient extends WebChromeClient {
    private static final String TAG = "SlugWebChromeClient";

    /**
     * Extra key set to false on the install-shortcut broadcast built in promptAddShortcut.
     */
    private static final String KEY_DUPLICATE = "duplicate";

    /**
     * Shared title for the alert, confirm and fallback prompt dialogs.
     */
    private static final String TITLE = "提示";

    /**
     * Host activity, used to finish the page, start activities, send broadcasts and receive
     * chooser results; release sets it to null.
     */
    private Activity ctx;
    private static final String INTENT_INSTALLSHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Created in the constructor and may be null if that failed, so each video handler checks it
     * first.
     */
    private VideoManager videoManager;
    /**
     * The position in this array is the command code that onJsPrompt switches on. For example,
     * "hideUi" sits at index 10, so it reaches case 10 and promptHideBackButton. New names must
     * only be appended, because inserting or reordering shifts every later code and routes
     * commands to the wrong handler. Index 0, "default", has no case and leads to the plain prompt
     * dialog.
     */
    private static final String[] METHODS = { "default", "isAndroid", "getAccountType", "addShortcut",
            "getDeviceInfo", "getNetworkType", "closeWebview", "isPlatformInstalled", "sendToQQ",
            "sendToWeixinWithUrl", "hideUi", "showUi", "encrypt", "decrypt", "sendToGame", "supportVideoPlayer",
            "fullScreenPlay", "customPlay", "resizeCustomPlayer", "hideVideoPlayer", "hasNotchScreen", "hadInstalled",
            "openMiniProgram", "fetch", "navigateToMiniProgram", "unitySendMessage", "openShortVideo","setIngameOrient" };

    /**
     * Linear search by exact, case-sensitive match. An unknown name and a null name both return 0,
     * the same index as "default", so onJsPrompt treats them alike and shows the fallback dialog.
     */
    private int getMethodIndex(String method) {
        try {
            for (int index = 0; index < METHODS.length; index++) {
                if (METHODS[index].equals(method)) {
                    return index;
                }
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return 0;
    }

    public VideoManager getVideoManager() {
        return videoManager;
    }

    /**
     * Host layout; promptOpenShortVideo adds its view to layout.getView().
     */
    private SlugLayout layout;

    /**
     * gameRunType is passed straight to VideoManager.getVideManager. If that call throws, the
     * error is only logged and videoManager stays null, which the video handlers answer with "0".
     */
    public SlugWebChromeClient(Activity ctx, SlugLayout layout, int gameRunType) {
        try {
            this.ctx = ctx;
            this.layout = layout;
            videoManager = VideoManager.getVideManager(ctx, layout, gameRunType);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            // Only ERROR-level console output is logged, together with its source and line number;
            // every message, logged or not, still goes to the superclass.
            if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
                SlugLog.e("SlugWebChromeClient", "--Exception--:" + consoleMessage.message() + " -- from line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return super.onConsoleMessage(consoleMessage);
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        try {
            // Returning true tells the WebView that this client owns the dialog, so the page's
            // alert stays blocked until result.confirm runs. The dialog is made non-cancelable,
            // which leaves the OK button as the way to close it.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle(TITLE).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setCancelable(false).create().show();
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        try {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            // OK maps to result.confirm and the neutral Cancel button to result.cancel. The page's
            // confirm call therefore returns true or false.
            b.setTitle(TITLE).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setCancelable(false).create().show();
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        try {
            // Any loading indicator is dismissed on every prompt, before the message is parsed, so
            // ordinary prompts dismiss it too.
            LoadingView.cancel();

            // A message that is not a JSON object, or that lacks a "method" key, throws here. The
            // exception is logged and control drops to the dialog below, so plain prompt calls
            // keep working.
            JSONObject json = new JSONObject(message);
            SlugLog.i("SlugWebChromeClient", "onJsPrompt json:" + json.toString());
            // Each recognised command confirms with its handler's string and returns at once,
            // skipping the dialog. Index 0 has no case and exits the switch, so an unknown method
            // also reaches the dialog, which then shows the raw JSON text as its message.
            switch (getMethodIndex(json.getString("method"))) {
                case 1:
                    result.confirm(promptIsAndroid(json));
                    return true;
                case 2:
                    result.confirm(promptGetLoginAccountPlatformType(json));
                    return true;
                case 3:
                    result.confirm(promptAddShortcut(json));
                    return true;
                case 4:
                    result.confirm(promptGetDeviceInfo(json));
                    return true;
                case 5:
                    result.confirm(promptGetNetworkType(json));
                    return true;
                case 6:
                    result.confirm(promptCloseWebview(json));
                    return true;
                case 7:
                    result.confirm(promptIsInstalledApp(json));
                    return true;
                case 8:
                    result.confirm(promptSendToQQ(json));
                    return true;
                case 9:
                    result.confirm(promptSendToWeixin(json));
                    return true;
                case 10:
                    result.confirm(promptHideBackButton(json));
                    return true;
                case 11:
                    result.confirm(promptShowBackButton(json));
                    return true;
                case 12:
                    result.confirm(promptEncrypt(json));
                    return true;
                case 13:
                    result.confirm(promptDecrypt(json));
                    return true;
                case 14:
                    result.confirm(promptOpenActivity(json));
                    return true;
                case 15:
                    result.confirm(promptIsSupportVideoPlayer(json));
                    return true;
                case 16:
                    result.confirm(promptFullScreenPlayVideo(json));
                    return true;
                case 17:
                    result.confirm(promptPlayVideo(json));
                    return true;
                case 18:
                    result.confirm(promptResizeVideo(json));
                    return true;
                case 19:
                    result.confirm(promptHideVideo(json));
                    return true;
                case 20:
                    result.confirm(promptIsNotchScreen(json));
                    return true;
                case 21:
                    result.confirm(promptHadInstalled(json));
                    return true;
                case 22:
                    result.confirm(promptOpenMiniProgram(json));
                    return true;
                case 23:
                    result.confirm(promptFetch(json));
                    return true;
                case 24:
                    result.confirm(promptNavigateToMiniProgram(json));
                    return true;
                case 25:
                    result.confirm(promptUnitySendMessage(json));
                    return true;
                case 26:
                    result.confirm(promptOpenShortVideo(json));
                    return true;
                case 27:
                    result.confirm(promptSetIngameOrient(json));
                    return true;
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        try {
            // Fallback prompt: a single-line field seeded with defaultValue. OK confirms with the
            // typed text and Cancel cancels, which gives the page's prompt call a string or null.
            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle(TITLE).setMessage(message).setView(et).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm(et.getText().toString());
                }
            }).setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setCancelable(false).create().show();
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return true;
    }

    /**
     * Unconditional "1", which lets a page detect that it runs inside this Android bridge.
     */
    private String promptIsAndroid(JSONObject json) {
        return String.valueOf(1);
    }

    private String promptGetLoginAccountPlatformType(JSONObject json) {
        try {
            // The login platform type is stringified as is; if SlugConfig throws, the page
            // receives a null result instead of a code.
            String platform = String.valueOf(SlugConfig.getInstance().getLoginPlatformType());
            SlugLog.i("SlugWebChromeClient", "getInstance:" + SlugConfig.getInstance());
            SlugLog.i("SlugWebChromeClient", "platForm:" + platform);
            return platform;
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
            return null;
        }
    }

    /**
     * Returns "1" when name, imgUrl or url is empty, or when any of them is missing, because
     * getString throws and the catch below returns "1". It returns "0" as soon as the download
     * thread starts, so "0" only means the request was accepted. The icon download and the
     * shortcut broadcast happen later, and their failures are only logged.
     */
    private String promptAddShortcut(JSONObject json) {
        String result = "0";
        String name = "";
        String imgUrl = "";
        String url = "";
        try {
            name = json.getString("name");
            imgUrl = json.getString("imgUrl");
            url = json.getString("url");
            if (name == null || "".equals(name)) {
                return String.valueOf(1);
            } else if (imgUrl == null || "".equals(imgUrl)) {
                return String.valueOf(1);
            } else if (url == null || "".equals(url)) {
                return String.valueOf(1);
            }
            final String finalName = name;
            final String finalImgUrl = imgUrl;
            final String finalUrl = url;
            // The icon is fetched on a new thread so the prompt returns without waiting on the
            // network. The connect timeout is 10 s and the read timeout is 40 s.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bt;
                        URL u = new URL(finalImgUrl);
                        HttpURLConnection c = (HttpURLConnection) u.openConnection();
                        c.setConnectTimeout(10000);
                        c.setReadTimeout(40000);
                        InputStream is = c.getInputStream();
                        bt = BitmapFactory.decodeStream(is);
                        is.close();
                        c.disconnect();
                        // The shortcut launches a bare Intent whose only content is url as its
                        // data, so the system chooses the activity that handles that URI.
                        Intent openDetail = new Intent();
                        openDetail.setData(Uri.parse(finalUrl));
                        Intent addShortcut = new Intent(INTENT_INSTALLSHORTCUT);
                        addShortcut.putExtra(KEY_DUPLICATE, false);
                        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, finalName);
                        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bt);
                        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, openDetail);
                        // The broadcast is sent from the worker thread through the host activity,
                        // which must still be set when the download finishes.
                        ctx.sendBroadcast(addShortcut);
                    } catch (Exception e) {
                        SlugLog.e("SlugWebChromeClient", e);
                    }
                }
            }).start();
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
            return String.valueOf(1);
        }
        return result;
    }

    private String promptGetDeviceInfo(JSONObject json) {
        try {
            // Device info, and the network type below, are returned exactly as the utility classes
            // produce them; an exception turns into a null result.
            return SlugDevice.getDeviceInfo(ctx);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
            return null;
        }
    }

    private String promptGetNetworkType(JSONObject json) {
        try {
            return SlugNetWork.getNetworkType(ctx);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
            return null;
        }
    }

    private String promptCloseWebview(JSONObject json) {
        // finish only schedules the activity's teardown, so the "0" returned here is still
        // confirmed to the page.
        ctx.finish();
        return String.valueOf(0);
    }

    private String promptIsInstalledApp(JSONObject json) {
        String result = "0";
        try {
            // platformType 1 checks the WX install flag and 2 checks the QQ flag. Any other value,
            // or a missing key, leaves the default "0".
            int platform = json.getInt("platformType");
            if (platform == 1) {
                if (SlugConfig.getInstance().isWxInstalled()) {
                    result = "1";
                } else {
                    result = "0";
                }
            } else if (platform == 2) {
                if (SlugConfig.getInstance().isQqInstalled()) {
                    result = "1";
                } else {
                    result = "0";
                }
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return result;
    }

    private String promptSendToQQ(JSONObject json) {
        try {
            SlugLog.i("SlugWebChromeClient", "start promptSendToQQ");
            // Sharing receives the whole JSON object. The page gets "0" whether or not the share
            // started, and promptSendToWeixin below behaves the same way.
            SlugShare.sendToQQ(json, ctx);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptSendToWeixin(JSONObject json) {
        try {
            SlugLog.i("SlugWebChromeClient", "start promptSendToWeixin");
            SlugShare.sendToWeixin(json, ctx);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptHideBackButton(JSONObject json) {
        try {
            // hideUi and showUi only toggle BackButton here, and both answer "0".
            BackButton.hide();
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptShowBackButton(JSONObject json) {
        try {
            BackButton.show();
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptEncrypt(JSONObject json) {
        try {
            // data and key go to SlugUtil unchanged. Any failure, including a missing field,
            // returns "0" instead of a result, and the same holds for promptDecrypt.
            return SlugUtil.Encrypt(json.getString("data"), json.getString("key"));
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptDecrypt(JSONObject json) {
        try {
            return SlugUtil.Decrypt(json.getString("data"), json.getString("key"));
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    /**
     * Requires a configured jump class name and a non-blank "data" value. On success it starts
     * that class with data as the "routeInfo" extra and then finishes the host activity. The
     * result is "0" in every path, success included.
     */
    private String promptOpenActivity(JSONObject json) {
        try {
            SlugLog.d("initJumpClassget", SlugConfig.getInstance() + "");
            String className = SlugConfig.getInstance().getJumpClassName();
            if (className == null || "".equals(className)) {
                return String.valueOf(0);
            }
            String data = json.getString("data");
            if (data == null || data.trim().length() == 0) {
                return String.valueOf(0);
            }
            // Class.forName resolves the configured name at runtime. If it throws, the exception
            // is logged and neither startActivity nor finish runs.
            Intent launch = new Intent(ctx, Class.forName(className));
            launch.putExtra("routeInfo", data);
            ctx.startActivity(launch);
            ctx.finish();
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    /**
     * Always answers "1".
     */
    private String promptIsSupportVideoPlayer(JSONObject json) {
        try {
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptFullScreenPlayVideo(JSONObject json) {
        try {
            // Both "vid" and "title" must be present, since getString throws on a missing key, and
            // vid must also be non-empty. This call sends the fixed origin 0,0, the size -1,-1 and
            // true, whereas promptPlayVideo sends the page's rectangle and false.
            if (json == null || videoManager == null) return String.valueOf(0);
            String vid = json.getString("vid");
            if (vid == null || "".equals(vid)) return String.valueOf(0);
            String title = json.getString("title");
            if (title == null) title = "";
            // "1" means only that VideoManager.play reported success.
            if (videoManager.play(vid, title, 0, 0, -1, -1, true)) {
                return String.valueOf(1);
            }
            return String.valueOf(0);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptPlayVideo(JSONObject json) {
        try {
            if (json == null || videoManager == null) return String.valueOf(0);
            String vid = json.getString("vid");
            if (vid == null || "".equals(vid)) return String.valueOf(0);
            String title = json.getString("title");
            if (title == null) title = "";
            // left, top, width and height must all be present as integers; otherwise getInt throws
            // and the result is "0". The values reach VideoManager.play unchanged.
            int x = json.getInt("left");
            int y = json.getInt("top");
            int width = json.getInt("width");
            int height = json.getInt("height");
            if (videoManager.play(vid, title, x, y, width, height, false)) {
                return String.valueOf(1);
            }
            return String.valueOf(0);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptResizeVideo(JSONObject json) {
        try {
            if (json == null || videoManager == null) return String.valueOf(0);
            int x = json.getInt("left");
            int y = json.getInt("top");
            int width = json.getInt("width");
            int height = json.getInt("height");
            // Returns "1" only when VideoManager.resize accepts the new rectangle; the four keys
            // are required just as in promptPlayVideo.
            if (videoManager.resize(x, y, width, height)) {
                return String.valueOf(1);
            }
            return String.valueOf(0);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptHideVideo(JSONObject json) {
        try {
            if (videoManager != null) {
                // The manager is told to finish, and the page gets "0" in every case, including
                // when no manager exists.
                videoManager.finish();
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptIsNotchScreen(JSONObject json) {
        try {
            // "1" for a notch screen; "0" when there is no notch or the check throws.
            if (SlugNotchScreen.isNotchScreen(ctx)) {
                return String.valueOf(1);
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    /**
     * 描述：检查 urlScheme 是否有可以打开它的应用
     */
    private String promptHadInstalled(JSONObject json) {
        try {
            // A missing "urlScheme" key throws and yields "0"; otherwise checkUrlScheme decides
            // the answer.
            String urlScheme = json.getString("urlScheme");
            return checkUrlScheme(urlScheme) ? String.valueOf(1) : String.valueOf(0);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return String.valueOf(0);
    }

    private String promptOpenMiniProgram(JSONObject json) {
        // result is never reassigned, so this returns "0" in every path, including after the
        // request has been sent.
        String result = "0";

        try {
            String game_id = json.getString("id");
            String path = json.getString("path");

            boolean isInstall = SlugConfig.getInstance().isWxInstalled();
            String appid = SlugConfig.getInstance().getWxAppId();

            // The request goes out only when WX is reported installed, an app id is configured,
            // and both "id" and "path" are non-empty; otherwise those four inputs are logged. The
            // page's "id" becomes the request's userName.
            if (isInstall && SlugUtil.strNotEmpty(appid) && SlugUtil.strNotEmpty(game_id) && SlugUtil.strNotEmpty(path)) {
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = game_id;
                req.path = path;

                // Because miniprogramType is set through reflection, a missing or inaccessible
                // field only logs an error, and the request is still sent with the type it already
                // holds.
                try {
                    Field f = req.getClass().getDeclaredField("miniprogramType");
                    f.set(req, 0);
                } catch (Exception e) {
                    SlugLog.e("SlugWebChromeClient", "miniprogramType error" + e.getMessage());
                }

                wxapi.sendReq(req);
            } else {
                SlugLog.e("SlugWebChromeClient", "openMiniProgram failed 参数:" + isInstall + "|" + appid + "|" + game_id + "|" + path);
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }

        return result;
    }

    private String promptFetch(JSONObject json) {
        return "0";
    }

    private String promptNavigateToMiniProgram(JSONObject json) {
        try {
            SlugLog.i(TAG, "start promptNavigateToMiniProgram");
            String appId = json.getString("appId");
            String path = json.getString("path");
            String url = "";
            String tempPath = "";
            if (path != null && !path.startsWith("/")) {
                tempPath = "/" + path;
            } else {
                tempPath = path;
            }
            url = "https://" + appId + tempPath;
            // appId must consist of lowercase letters and digits only, because it becomes the URL
            // host. The check runs after the URL is built but before anything is launched, so a
            // bad id returns "0" and starts no activity.
            String regular = "^[0-9a-z]+$";
            if (!Pattern.matches(regular, appId)) {
                SlugLog.e(TAG, "appId 错误，appId：" + appId);
                return String.valueOf(0);
            }
            SlugLog.i(TAG, "url:" + url);
            Intent i = new Intent();
            i.putExtra("url", url);
            i.setClass(ctx, SlugMiniProgramActivity.class);
            ctx.startActivity(i);
            // Animation ids are looked up by name in the host package. getIdentifier returns 0 for
            // a name it cannot find, and overridePendingTransition treats 0 as no animation.
            Resources r = ctx.getResources();
            String package_name = ctx.getPackageName();
            int in = r.getIdentifier("slugsdk_translate_up", "anim", package_name);
            int out = r.getIdentifier("slugsdk_translate_none", "anim", package_name);
            ctx.overridePendingTransition(in, out);
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptUnitySendMessage(JSONObject json) {
        try {
            SlugLog.i(TAG, json.toString());
            String gameObjectName = json.getString("gameObjectName");
            String methodName = json.getString("methodName");
            String message = json.getString("message");
            // gameObjectName and methodName must be non-empty, and "message" must be present. The
            // host activity is finished before the message is sent, so even when sending fails and
            // "0" comes back, the page has already begun closing.
            if (!SlugUtil.strIsEmpty(gameObjectName) && !SlugUtil.strIsEmpty(methodName)) {
                ctx.finish();
                try {
                    SlugLog.i(TAG, "start unitysendmessage send message");
                    SlugUtil.unitySendMessage(ctx, gameObjectName, methodName, message);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                    return String.valueOf(0);
                }
                return String.valueOf(1);
            } else {
                SlugLog.i(TAG, "promptUnitySendMessage gameObjectName:" + gameObjectName + ";methodName:" + methodName);
                return String.valueOf(0);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptOpenShortVideo(JSONObject json) {
        try {
            // ShortVideoView.shortVideoView is static, so a view left by an earlier call makes
            // this return "1" without adding a second one.
            if (ShortVideoView.shortVideoView != null) {
                return String.valueOf(1);
            }
            SlugLog.i(TAG, json.toString());
            String loginStatus = json.getString("loginStatus");
            String shareId = json.getString("id");
            String shareTag = json.getString("tag");
            if (loginStatus.equals("")) {
                return String.valueOf(0);
            }

            ShortVideoConfig instance = ShortVideoConfig.getInstance();
            instance.setShareId(shareId);
            instance.setShareTag(shareTag);
            String currentParam = Uri.parse(loginStatus).getQueryParameter("game");
            instance.setGame(currentParam);
            currentParam = Uri.parse(loginStatus).getQueryParameter("openid");
            instance.openId = currentParam;
            instance.setLoginStatus(loginStatus);

            // The view gets the background colour from HextoColor and is added last to
            // layout.getView() at full width and height, so it covers the existing content.
            ShortVideoView sv = ShortVideoView.getShortVideoView(ctx, layout.getView(), ctx);
            int color = SlugUtil.HextoColor("#ff000000");
            sv.setBackgroundColor(color);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.getView().addView(sv, lp);
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private String promptSetIngameOrient(JSONObject json) {
        try {
            SlugLog.i(TAG, "start promptSetIngameOrient");
            // The raw "ingameorient" string goes to SlugUtil.changeOrientation as is; "1" means
            // only that no exception was thrown.
            String ingameorientStr =  json.getString("ingameorient");
            SlugUtil.changeOrientation(ingameorientStr, ctx);
            return String.valueOf(1);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return String.valueOf(0);
    }

    private boolean checkUrlScheme(String scheme) {
        try {
            SlugLog.i(TAG, "scheme:" + scheme);
            if (scheme == null || scheme.equals("")) {
                return false;
            }
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> list = ctx.getPackageManager().queryIntentActivities(intent, 0);
            return !list.isEmpty();
        } catch (Exception e) {
            SlugLog.e(TAG, "checkUrlScheme:" + e.getMessage());
            return false;
        }
    }

    /**
     * Two request codes keep the chooser paths apart in onActivityResult: 110 for
     * openFileChooser's single-Uri callback and 111 for onShowFileChooser's Uri[] callback.
     */
    private static final int FILE_CHOOSER_ANDROID4 = 110;
    private static final int FILE_CHOOSER_ANDROID5 = 111;
    private static final String INTENT_CHOOSEFILES = "Choose files";
    private static final String INTENT_TYPE = "*/*";
    /**
     * Pending callbacks are held here until onActivityResult answers and clears them.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadFile;

    private void startActivityForResult(int type) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(INTENT_TYPE);
            ctx.startActivityForResult(Intent.createChooser(intent, INTENT_CHOOSEFILES), type);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
    }

    /**
     * The host activity must forward its results here, or the pending callback is never resolved.
     * Other request codes are ignored.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            switch (requestCode) {
                case FILE_CHOOSER_ANDROID5:
                    if (filePathCallback == null) return;
                    Uri uris = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        uris = data.getData();
                    }
                    // Only the single Uri from getData is delivered. A cancelled pick or missing
                    // data sends null, and the callback is then cleared so it is answered once.
                    filePathCallback.onReceiveValue(uris == null ? null : new Uri[]{uris});
                    filePathCallback = null;
                    break;
                case FILE_CHOOSER_ANDROID4:
                    if (uploadFile == null) return;
                    Uri uri = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        uri = data.getData();
                    }
                    // Same rule for the single-Uri callback: a null Uri on cancel, then cleared.
                    uploadFile.onReceiveValue(uri);
                    uploadFile = null;
                    break;
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFiles, String acceptType, String capture) {
        try {
            this.uploadFile = uploadFiles;
            startActivityForResult(FILE_CHOOSER_ANDROID4);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
        try {
            this.filePathCallback = filePathCallbacks;
            startActivityForResult(FILE_CHOOSER_ANDROID5);
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
        return true;
    }

    public void onOrientationChanged(int orientation) {
        try {
            if (videoManager != null) {
                // Orientation changes reach the video manager only when one exists.
                videoManager.orienChanged(orientation);
            }
        } catch (Exception e) {
            SlugLog.e("SlugWebChromeClient", e);
        }
    }

    /**
     * Drops the references to the activity, layout and video manager. After this, handlers that
     * need ctx or layout throw, and the exception is caught and logged, so release belongs at the
     * end of the client's life.
     */
    public void release() {
        ctx = null;
        layout = null;
        videoManager = null;
    }
}
