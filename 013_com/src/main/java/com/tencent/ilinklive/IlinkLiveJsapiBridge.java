package com.tencent.ilinklive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import com.tencent.ilinklive.interfaces.IlinkLive;
import com.tencent.ilinklive.interfaces.IlinkliveInstance;
import com.tencent.mars.ilink.xlog.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Joins the live page, the native live engine and the host: the page calls
 * IlinkJSCore.invokeHandler(name, params, callbackId) and gets its answer through
 * IlinkJSBridge.invokeCallbackHandler(callbackId, result), as WxGameJsBridge does for its page;
 * the bridge script is the engine's (getJsBridgeData). The engine's events go on to
 * IlinkLiveImpl, which hands them to the host's callback. The program names none of the page's
 * call names: those below are taken from the host and engine calls they reach.
 */
public class IlinkLiveJsapiBridge implements IlinkLive.Callback {
    private static final String TAG = "IlinkLiveJsapiBridge";

    private final Context mContext;
    /**
     * Maps a permission request code to the page's callback id until the result arrives. It has
     * its own lock because the page calls in on the WebView's JavaBridge thread and results come
     * on another thread.
     */
    private final Map<Integer, Long> mPermissionCallbacks = new HashMap<>();
    /**
     * Request codes start here and go up by one for each permission request; changed only under
     * the map's lock.
     */
    private int mNextRequestCode = 0x1100;
    /**
     * volatile because it is set on the host's thread and read on the JavaBridge thread.
     */
    private volatile boolean mStopped = false;

    public IlinkLiveJsapiBridge(Context context) {
        mContext = context;
    }

    public class IlinkJSCore {
        /**
         * Runs on the WebView's JavaBridge thread, not the main thread.
         */
        @JavascriptInterface
        public void invokeHandler(String name, String params, long callbackId) {
            Log.i(TAG, "invokeHandler: " + name + ", params: " + params + ", callbackid: " + callbackId);
            // After StopJsapiBridge, calls are only logged and the page gets no answer.
            if (!mStopped) {
                handle(name, params, callbackId);
            }
        }
    }

    private final IlinkJSCore mJsCore = new IlinkJSCore();

    public Object GetJsBridge() {
        return mJsCore;
    }

    public String GetJsbridgeScript() {
        // Null engine data gives an empty script.
        return text(engine().getJsBridgeData());
    }

    public void StopJsapiBridge() {
        // Pending permission calls are dropped; their results later find no entry and are ignored.
        mStopped = true;
        synchronized (mPermissionCallbacks) {
            mPermissionCallbacks.clear();
        }
    }

    private IlinkLive engine() {
        return IlinkliveInstance.getInstance().ilinklive;
    }

    private void handle(String name, String params, long callbackId) {
        IlinkLiveImpl impl = IlinkLiveImpl.getInstance();
        try {
            switch (name) {
                case "hideWebView":
                    impl.OnRequestHideWebView();
                    // Answered at once with err_code 0, while closeWebView below sends no answer.
                    invockJsapiCallback(callbackId, "{\"err_code\":0}");
                    break;
                case "closeWebView":
                    impl.OnRequestCloseWebView();
                    break;
                case "stopPublish":
                    impl.OnPublishStop();
                    invockJsapiCallback(callbackId, "{\"err_code\":0}");
                    break;
                case "requestPermission": {
                    // A missing or non-array "permissions" throws JSONException, and the catch
                    // answers "invalid params".
                    JSONArray list = new JSONObject(params).getJSONArray("permissions");
                    String[] permissions = new String[list.length()];
                    for (int i = 0; i < permissions.length; i++) {
                        permissions[i] = list.getString(i);
                    }
                    int requestCode;
                    // The entry is stored before the host is asked, so a result that comes back at
                    // once still finds it.
                    synchronized (mPermissionCallbacks) {
                        requestCode = mNextRequestCode++;
                        mPermissionCallbacks.put(requestCode, callbackId);
                    }
                    impl.OnRequestPermission(permissions, requestCode);
                    break;
                }
                case "authorize":
                    // The host answers this later, using the callback id.
                    impl.OnRequireAuthorize(callbackId);
                    break;
                case "isLogined":
                    // isLogined is a JSON boolean, e.g. {"err_code":0,"isLogined":true}; it is
                    // false when there is no engine.
                    invockJsapiCallback(callbackId, "{\"err_code\":0,\"isLogined\":" + (engine() != null && engine().isLogined()) + "}");
                    break;
                case "autoLogin":
                    // The engine answers later through its onJs...Complete event, carrying the
                    // same id.
                    engine().jsAutoLogin(callbackId);
                    break;
                case "logout":
                    engine().jsLogout(callbackId);
                    break;
                case "sendAppRequest":
                    engine().jsSendAppRequest(callbackId, params);
                    break;
                default:
                    // An unknown name gets err_code -1 with the name in err_msg, so this call
                    // still gets an answer.
                    invockJsapiCallback(callbackId, "{\"err_code\":-1,\"err_msg\":\"Not supported this function yet:" + name + "\"}");
                    break;
            }
        } catch (Exception e) {
            // Any exception, JSON errors included, answers err_code -1 "invalid params" so the
            // call does not stay open.
            Log.e(TAG, "invokeHandler " + name + ": " + e);
            invockJsapiCallback(callbackId, "{\"err_code\":-1,\"err_msg\":\"invalid params\"}");
        }
    }

    /** Answers the page's call callbackId with a JSON result. */
    public void invockJsapiCallback(long callbackId, String result) {
        // The typeof guard makes the script do nothing when the page has no IlinkJSBridge. result
        // is inserted as a raw JSON literal, not a quoted string, so it must be valid JSON.
        IlinkLiveImpl.getInstance().InvockJsScript("typeof IlinkJSBridge !== 'undefined' && IlinkJSBridge.invokeCallbackHandler("
                + callbackId + ", " + result + ")");
    }

    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onReceiveActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
    }

    /**
     * Answers the pending requestPermission call; a code not in the map, from another request or
     * after stop, is ignored.
     */
    public void onReceiveRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Long callbackId;
        synchronized (mPermissionCallbacks) {
            callbackId = mPermissionCallbacks.remove(requestCode);
        }
        if (callbackId == null) {
            return;
        }
        try {
            JSONObject granted = new JSONObject();
            // Pairs names with results up to the shorter array, e.g.
            // {"err_code":0,"granted":{"android.permission.CAMERA":true}}.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            JSONObject result = new JSONObject();
            result.put("err_code", 0);
            result.put("granted", granted);
            invockJsapiCallback(callbackId, result.toString());
        } catch (Exception e) {
            Log.e(TAG, "onReceiveRequestPermissionsResult: " + e);
        }
    }

    /**
     * Engine payloads come as UTF-8 bytes; null reads as "".
     */
    private static String text(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public void onAuthorizationExpiredEvent() {
        IlinkLiveImpl.getInstance().OnAuthorizationExpiredEvent();
    }

    @Override
    public void onAutoLoginComplete(long requestHandle, int result) {
        // No third-party error details come with this event, so 0 and "" are passed.
        IlinkLiveImpl.getInstance().OnLoginComplete(result, 0, "");
    }

    @Override
    public void onThirdAppLoginComplete(long requestHandle, int result) {
        IlinkLiveImpl.getInstance().OnLoginComplete(result, 0, "");
    }

    @Override
    public void onFinderInitComplete(long requestHandle, String jsonString) {
        // requestHandle is used as the page's callback id, so the engine's JSON goes straight back
        // to that call.
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onFinderLivePrepareComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onFinderCreateLiveComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onFinderJoinLiveComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onFinderCloseLiveComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onFinderSetAnchorStatusComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onSendTransferRequestComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onLiveStartEvent() {
        IlinkLiveImpl.getInstance().OnLiveStart();
    }

    @Override
    public void onLiveStopEvent() {
        IlinkLiveImpl.getInstance().OnLiveStop();
    }

    @Override
    public void onUploadMediaFileProgress(long requestHandle, long progress, long total) {
        // Only logged; the page hears only the final onUploadMediaFileComplete.
        Log.i(TAG, "upload " + requestHandle + ": " + progress + "/" + total);
    }

    @Override
    public void onUploadMediaFileComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onVideoEncodeAdjustEvent(byte[] data) {
        IlinkLiveImpl.getInstance().OnVideoEncodeAdjustEvent(text(data));
    }

    @Override
    public void onVideoBitrateAdjustEvent(int bitrate) {
        IlinkLiveImpl.getInstance().OnVideoBitrateAdjustEvent(bitrate);
    }

    @Override
    public void onRequestUploadLogfilesEvent(byte[] uin) {
        // Only logged; nothing is uploaded from here.
        Log.i(TAG, "log upload requested");
    }

    @Override
    public void onRtmpReportDataEvent(byte[] data) {
        IlinkLiveImpl.getInstance().OnRtmpReportDataEvent(text(data));
    }

    @Override
    public void onRtmpStateNotifyEvent(int state) {
        IlinkLiveImpl.getInstance().OnRtmpStateNotifyEven(state);
    }

    @Override
    public void onRtmpUrlUpdateEvent(String rtmp_url) {
        IlinkLiveImpl.getInstance().OnLiveRtmpUrlUpdate(rtmp_url);
    }

    @Override
    public void onJsAutoLoginComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onJsThirdAppLoginComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onJsLogoutComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }

    @Override
    public void onJsSendAppRequestComplete(long requestHandle, String jsonString) {
        invockJsapiCallback(requestHandle, jsonString);
    }
}
