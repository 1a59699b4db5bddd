/*
 * Hippy controller registered as "SlugSDKWebview" that creates SlugSDKWebview views and drives
 * their embedded web view from the front end. createViewImpl refreshes the controller's newVersion
 * flag from SlugConfig and unwraps the Activity from the HippyInstanceContext. setUrl and both
 * dispatchFunction overloads use that flag to choose getNewestWebView or getStableWebView, so they
 * depend on createViewImpl having run with the same config value the view itself read. The
 * overload without a promise handles loadUrl and goBack; the promise overload answers canGoBack
 * and evaluateJavaScript, and resolves 0 for any other name.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.Context;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * HippyViewController 是Hippy Android层用来管理Hippy view的基类
 */
//前端通过注释@HippyController(name = "SlugSDKWebview")中的name来实例化SlugSDKWebviewController这个对象
@HippyController(name = "SlugSDKWebview")
public class SlugSDKWebviewController extends HippyViewController<SlugSDKWebview> {

    private final String TAG = "SlugSDKWebviewController";
    /**
     * Last Activity unwrapped by createViewImpl, shared by every view this controller creates; it
     * stays unchanged when the context does not wrap an Activity.
     */
    private Activity activity;
    /**
     * Starts true and is overwritten on each createViewImpl call; all views of this controller
     * share the latest value.
     */
    private boolean newVersion = true;

    public SlugSDKWebviewController() {
    }

    //创造view的原生子类的实例对象
    @Override
    protected SlugSDKWebview createViewImpl(Context context) {
        SlugSDKWebview mView = null;
        try{
            // Read before the context checks, so the flag is refreshed even when no Activity is
            // found.
            newVersion = SlugConfig.getInstance().isNewVersionSDK();
            if (context instanceof HippyInstanceContext) {
                HippyInstanceContext hippyContext = (HippyInstanceContext) context;
                if (hippyContext.getBaseContext() instanceof Activity) {
                    activity = (Activity) hippyContext.getBaseContext();
                }else{
                    SlugLog.e(TAG, "hippyContext is not activity");
                }
            }else{
                SlugLog.e(TAG, "context is not hippyContext");
            }
            SlugLog.i(TAG,"start createViewImpl, activity:"+activity);
            // If this constructor throws, mView stays null and null is returned.
            mView = new SlugSDKWebview(context, activity);

        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        return mView;
    }

    //对name为url的property赋值，当一个view的属性发生变化的时候，这里可以监听到变化来获取数据
    @HippyControllerProps(name = "url", defaultString = "about:blank;", defaultType = "string")
    public void setUrl(SlugSDKWebview v, String url) {
        try{
            SlugLog.i(TAG, "start setUrl:" + url);
            // The getter for the implementation the view did not build returns null; the exception
            // from calling loadUrl on it is caught and logged.
            if(newVersion == true){
                v.getNewestWebView().loadUrl(url);
            }else{
                v.getStableWebView().loadUrl(url);
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * java接受前端的调用
     *
     * @param view         注册的view的实例
     * @param functionName 前端调用的函数名
     * @param params       前端传递的参数
     */
    @Override
    public void dispatchFunction(SlugSDKWebview view, String functionName, HippyArray params) {
        // The superclass handling runs first, and the switch then adds the web view commands.
        super.dispatchFunction(view, functionName, params);
        try{
            SlugLog.i(TAG, "start dispatchFunction");
            SlugLog.i(TAG, "functionName0:" + functionName);
            // Null params makes toString throw here; the catch below logs it and no command runs.
            SlugLog.i(TAG, "params0:" + params.toString());
            switch (functionName) {
                case "loadUrl":
                    // loadUrl takes the URL from the first argument and sends it to the
                    // implementation chosen by the flag.
                    String url = params.getString(0);
                    if(newVersion == true){
                        view.getNewestWebView().loadUrl(url);
                    }else{
                        view.getStableWebView().loadUrl(url);
                    }
                    break;
                case "goBack":
                    if(newVersion == true){
                        // goBack moves back only when there is history; with no history it just
                        // logs and does nothing else.
                        if (view.getNewestWebView().canGoBack()) {
                            view.getNewestWebView().goBack();
                        } else {
                            SlugLog.i(TAG, "newest webview goBack , no history");
                        }
                    }else{
                        if (view.getStableWebView().canGoBack()) {
                            view.getStableWebView().goBack();
                        } else {
                            SlugLog.i(TAG, "stable webview goBack , no history");
                        }
                    }
                    break;
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * java接受前端的调用，结果通过promise返回
     *
     * @param view         注册的view的实例
     * @param functionName 前端调用的函数名
     * @param params       前端传递的参数
     * @param promise      用于返回结果
     */
    @Override
    public void dispatchFunction(SlugSDKWebview view, String functionName, HippyArray params, Promise promise) {
        // Unlike the other overload, nothing here is inside a try/catch, so exceptions such as one
        // from a null web view getter reach the caller.
        super.dispatchFunction(view, functionName, params,promise);
        SlugLog.i(TAG, "start dispatchFunction");
        SlugLog.i(TAG, "dispatchFunction functionName:"+functionName);
        SlugLog.i(TAG, "dispatchFunction params:"+params.toString());
        // With a null promise there is no way to answer, so no command is run.
        if (promise == null){
            SlugLog.i(TAG,"dispatchFunction promise is null");
            return;
        }
        switch (functionName) {
            case "canGoBack":
                if(newVersion == true){
                    // The boolean is sent as the string "1" or "0"; for example, a page with back
                    // history resolves "1".
                    promise.resolve(view.getNewestWebView().canGoBack()?"1":"0");
                }else{
                    promise.resolve(view.getStableWebView().canGoBack()?"1":"0");
                }
                break;
            case "evaluateJavaScript":
                // The first argument is JavaScript source that gets the "javascript:" prefix, so
                // "1+1" becomes "javascript:1+1".
                String jsCode = params.getString(0);
                if(newVersion == true){
                    // The promise is resolved later, inside the callback, with the string value
                    // the web view reports.
                    view.getNewestWebView().evaluateJavascript("javascript:" + jsCode, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            promise.resolve(s);
                        }
                    });
                }else{
                    view.getStableWebView().evaluateJavascript("javascript:" + jsCode, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            promise.resolve(s);
                        }
                    });
                }
                break;
            default:
                // Unknown function names resolve with the integer 0, so every call made with a
                // promise still gets an answer.
                promise.resolve(0);
                break;
        }
    }
}
