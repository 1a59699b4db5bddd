/*
 * Hippy native module "SlugSDKModule" that carries JS calls to the host app. It can close the
 * activity, share to QQ or WeChat through SlugShare, answer network, device, account and notch
 * queries through promises, and send messages to Unity by reflection. It can also launch a WeChat
 * mini program and open SlugHippyActivity with a local or remote bundle. init is not a
 * HippyMethod, so Java code must call it with a context and activity first; until then those
 * fields are null. A method that dereferences them throws, and its catch logs the error. Promise
 * methods resolve a fallback value (null, false, true or zeroed notch data) instead of rejecting.
 */
package com.tencent.slugsdk.hippy.module;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.hippy.SlugHippyActivity;
import com.tencent.slugsdk.util.SlugDevice;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugShare;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

@HippyNativeModule(name = "SlugSDKModule")
public class SlugSDKModule extends HippyNativeModuleBase {

    private final String TAG = "SlugSDKModule";

    static final String CLASSNAME = "SlugSDKModule";

    /**
     * Used for resources, package name, network type and notch queries; activity is used for
     * finishing, sharing, device info, scheme checks and launches.
     */
    private Context actContext;

    private Activity activity;

    /**
     * res and packName serve only to look up the "slugsdk_translate_in" anim resource by name in
     * init.
     */
    private Resources res;

    private String packName;

    // activity open 过度动画
    private ActivityOptions activityOptionsIn;

    public SlugSDKModule(HippyEngineContext context) {
        super(context);
    }

    /**
     * 初始化
     */
    public void init(Context actContext, Activity activity){
        try {
            SlugLog.i(TAG, "start init SlugSDKModule");
            // Both references are stored before any resource lookup, so if getResources or the
            // animation step throws, they stay set but activityOptionsIn stays null. loadLocal and
            // loadRemote then throw at startActivity and only log.
            this.actContext = actContext;
            this.activity = activity;
            res = this.actContext.getResources();
            packName = this.actContext.getPackageName();
            // activity open 动画
            activityOptionsIn = ActivityOptions.makeCustomAnimation(activity, res.getIdentifier("slugsdk_translate_in", "anim", packName), 0);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 关闭窗口
     */
    @HippyMethod(name = "close")
    public void close(){
        try {
            SlugLog.i(TAG, "start close");
            // Finishes the activity passed to init, not the Hippy root view's context.
            activity.finish();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 发送消息到QQ
     */
    @HippyMethod(name = "sendToQQ")
    public void sendToQQ(int scene, String title, String desc, String url, String imgUrl){
        try {
            SlugLog.i(TAG, "start sendToQQ scene:" + scene + "; title:" + title + "; desc:" + desc + "; url:" + url + "; imgUrl:" + imgUrl);
            // org.json drops a key whose value is null, so a null title or URL from JS leaves that
            // key out of what SlugShare receives.
            JSONObject jsObj = new JSONObject();
            jsObj.put("scene", scene);
            jsObj.put("title", title);
            jsObj.put("desc", desc);
            jsObj.put("url", url);
            jsObj.put("imgUrl", imgUrl);
            SlugShare.sendToQQ(jsObj, activity);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }


    /**
     * 发送消息到微信（带链接）
     */
    @HippyMethod(name = "sendToWeixinWithUrl")
    public void sendToWeixinWithUrl(int scene, String title, String desc, String url, String imgUrl){
        try {
            SlugLog.i(TAG, "start sendToWeixinWithUrl scene:" + scene + "; title:" + title + "; desc:" + desc + "; url:" + url + "; imgUrl:" + imgUrl);
            // Same keys as sendToQQ; only the SlugShare target differs.
            JSONObject jsObj = new JSONObject();
            jsObj.put("scene", scene);
            jsObj.put("title", title);
            jsObj.put("desc", desc);
            jsObj.put("url", url);
            jsObj.put("imgUrl", imgUrl);
            SlugShare.sendToWeixin(jsObj, activity);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 获取网络状态
     */
    @HippyMethod(name = "getNetworkType")
    public void getNetworkType(Promise promise){
        try {
            SlugLog.i(TAG, "start getNetworkType");
            String networkType = SlugNetWork.getNetworkType(actContext);
            promise.resolve(networkType);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            // Resolves null instead of rejecting, so JS must treat null as "unknown".
            promise.resolve(null);
        }

    }

    /**
     * 获取设备信息
     */
    @HippyMethod(name = "getDeviceInfo")
    public void getDeviceInfo(Promise promise){
        try {
            SlugLog.i(TAG, "start getDeviceInfo");
            promise.resolve(SlugDevice.getDeviceInfo(activity));
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            promise.resolve(null);
        }
    }

    /**
     * android平台
     */
    @HippyMethod(name = "isAndroid")
    public void isAndroid(Promise promise){
        try {
            SlugLog.i(TAG, "start isAndroid");
            // Constant true in both branches, so JS can tell the platform with no lookup.
            promise.resolve(true);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            promise.resolve(true);
        }
    }

    /**
     * 获取帐号类型
     */
    @HippyMethod(name = "getAccountType")
    public void getAccountType(Promise promise){
        try {
            SlugLog.i(TAG, "start getAccountType");
            int platForm = SlugConfig.getInstance().getLoginPlatformType();
            SlugLog.i(TAG, "getInstance:" + SlugConfig.getInstance());
            SlugLog.i(TAG, "platForm:" + platForm);
            // The platform int is sent as a string, for example 2 becomes "2"; on failure JS gets
            // null.
            promise.resolve(String.valueOf(platForm));
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            promise.resolve(null);
        }
    }

    /**
     * 关闭窗口并向unity发送消息
     * @param gameObjectName-接收unity事件对象名(必需)
     * @param methodName-接收unity事件方法名(必需)
     * @param message-传递参数
     */
    @HippyMethod(name = "unitySendMessage")
    public void unitySendMessage(String gameObjectName, String methodName, String message){
        try {
            SlugLog.i(TAG, "start unitySendMessage, gameObjectName:" + gameObjectName + "; methodName:" + methodName + ";message:" + message);
            // If SlugUtil.strIsEmpty flags either name, the method returns before closing, so the
            // activity stays open and Unity gets nothing.
            if(SlugUtil.strIsEmpty(gameObjectName) || SlugUtil.strIsEmpty(methodName)){
                return;
            }
            // close .activity
            close();
            // 调用unity
            String unityClassName = "com.unity3d.player.UnityPlayer";
            // Found by name at run time, so there is no compile-time dependency on Unity. If the
            // class is absent, the inner catch logs it after close() has already finished the
            // activity.
            String methodToRun = "UnitySendMessage";
            Class<?> unity;
            try {
                unity = Class.forName(unityClassName);
                Method method = unity.getDeclaredMethod(methodToRun, String.class, String.class, String.class);
                method.setAccessible(true);
                // UnitySendMessage is static, hence the null receiver; the arguments pass in the
                // order object name, method name, message.
                method.invoke(null, gameObjectName, methodName, message);
            } catch (Exception e) {
                SlugLog.e(TAG, "unitySendMessage: " + e);
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 查询对应的应用是否安装
     */
    @HippyMethod(name = "hadInstalled")
    public void hadInstalled(String urlScheme, Promise promise){
        try {
            SlugLog.i(TAG, "start hadInstalled urlScheme:" + urlScheme);
            // If the check throws, JS gets false, the same as "not installed".
            promise.resolve(SlugUtil.checkUrlScheme(activity, urlScheme));
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            promise.resolve(false);
        }
    }

    /**
     * 拉起小程序
     * @param miniProgramId 小程序id
     * @param path 路径
     */
    @HippyMethod(name = "openMiniProgram")
    public void openMiniProgram(String miniProgramId, String path){
        try {
            SlugLog.i(TAG, "start openMiniProgram miniProgramId:" + miniProgramId + ";path:" + path);
            boolean hadInstalm = SlugUtil.checkUrlScheme(activity, "weixin://");
            String wxAppId = SlugConfig.getInstance().getWxAppId();
            if(hadInstalm && !SlugUtil.strIsEmpty(wxAppId) && !SlugUtil.strIsEmpty(miniProgramId) && !SlugUtil.strIsEmpty(path)){
                IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramId; //小程序原始id
                req.path = path; // 拉起小程序页面的可带参路径
                try {
                    // Set by reflection; if Req has no such declared field, the error is logged
                    // and the request is still sent without it.
                    req.getClass().getDeclaredField("miniprogramType").set(req, 0);
                } catch (Exception e){
                    SlugLog.e(TAG, "miniprogramType error" + e.getMessage());
                }
                api.sendReq(req);
            } else {
                // Logs the four deciding values joined by "|" so the failing condition can be
                // read.
                SlugLog.e(TAG, "openMiniProgram failed 参数:" + hadInstalm + "|" + wxAppId + "|" + miniProgramId + "|" + path);
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 是否是刘海屏
     * @param promise
     */
    @HippyMethod(name = "isNotchScreen")
    public void isNotchScreen(Promise promise){
        // Defaults are set before the try, so any failure still resolves {notchScreen: "0",
        // notchHeight: 0}.
        boolean isNotchScreen = false;
        int notchHeight = 0;
        try {
            SlugLog.i(TAG, "start isNotchScreen");
            isNotchScreen = SlugNotchScreen.isNotchScreen(actContext);
            // The height is read only after a notch is detected; if getNotchHeight throws at that
            // point, JS gets "1" with height 0.
            notchHeight = isNotchScreen ? SlugNotchScreen.getNotchHeight(actContext) : 0;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        HippyMap map = new HippyMap();
        // Sent as the string "1" or "0", not as a boolean.
        map.pushString("notchScreen", isNotchScreen ? "1" : "0");
        map.pushInt("notchHeight", notchHeight);
        promise.resolve(map);
    }

    /**
     * 加载本地文件
     * @param vendorUrl  vendor.android.js文件文件全路径
     * @param indexUrl  index.android.js文件全路径
     * @param map  传递参数对象
     * @param useAnimate 是否使用左进右出动画
     */
    @HippyMethod(name = "loadLocal")
    public void loadLocal(String vendorUrl, String indexUrl, HippyMap map, boolean useAnimate){
        try {
            JSONObject paramJson = new JSONObject();
            if(null != map){
                // Entries are copied into a JSONObject, so the "map" extra is JSON text; a null
                // map gives "{}".
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    paramJson.put(entry.getKey(), entry.getValue());
                }
            }
            SlugLog.i(TAG, "start loadLocal vendorUrl:" + vendorUrl + ";indexUrl:" + indexUrl + "; map:" + paramJson.toString() + "; useAnimate:" + useAnimate);
            // The check runs after logging, so empty URLs still appear in the start log before the
            // error line.
            if(SlugUtil.strIsEmpty(vendorUrl) || SlugUtil.strIsEmpty(indexUrl)){
                SlugLog.e(TAG, "vendorUrl or indexUrl is empty");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("loadType", "local");
            intent.putExtra("vendorUrl", vendorUrl);
            intent.putExtra("indexUrl", indexUrl);
            intent.putExtra("map", paramJson.toString());
            // The transition comes from the ActivityOptions built in init.
            intent.setClass(activity, SlugHippyActivity.class);
            // 动画
            activity.startActivity(intent, activityOptionsIn.toBundle());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 加载远程文件
     * @param vendorUrl  vendor.android.js文件文件全路径
     * @param indexUrl  index.android.js文件全路径
     * @param map  传递参数对象
     * @param useAnimate 是否使用左进右出动画
     */
    @HippyMethod(name = "loadRemote")
    public void loadRemote(String vendorUrl, String indexUrl, HippyMap map, boolean useAnimate){
        try {
            // map is logged directly here, while loadLocal logs its JSON copy.
            SlugLog.i(TAG, "start loadRemote vendorUrl:" + vendorUrl + ";indexUrl:" + indexUrl + "; map:" + map+ "; useAnimate:" + useAnimate);
            if(SlugUtil.strIsEmpty(vendorUrl) || SlugUtil.strIsEmpty(indexUrl)){
                SlugLog.e(TAG, "vendorUrl or indexUrl is empty");
                return;
            }
            // An empty map stands in for null so the toString below cannot throw.
            if(null == map){
                map = new HippyMap();
            }

            Intent intent = new Intent();
            intent.putExtra("loadType", "remote");
            intent.putExtra("vendorUrl", vendorUrl);
            intent.putExtra("indexUrl", indexUrl);
            // Unlike loadLocal, this extra is the HippyMap's own toString output, not JSON built
            // entry by entry.
            intent.putExtra("map", map.toString());
            intent.setClass(activity, SlugHippyActivity.class);
            // 动画
            activity.startActivity(intent, activityOptionsIn.toBundle());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * js 异常捕获
     * @param exceptionHandler 异常信息
     */
    @HippyMethod(name = "jsErrorHandler")
    public void jsErrorHandler(String exceptionHandler){
        try {
            // The JS error text is only logged at error level; nothing goes back to JS.
            SlugLog.e(TAG, "handleJsException exceptionHandler:" + exceptionHandler);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

}
