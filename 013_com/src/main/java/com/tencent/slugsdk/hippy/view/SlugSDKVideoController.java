/*
 * Hippy view controller registered as "SlugSDKVideo" that builds SlugSDKVideo views and passes
 * front-end properties and commands on to them. createViewImpl unwraps the hosting Activity from
 * the HippyInstanceContext and keeps it in a field, then constructs the view with it. The prop
 * setters pass vid, src and title straight through, and dispatchFunction routes the "switchVid"
 * and "releasePlayer" commands. Every entry point catches exceptions and logs them through SlugLog
 * instead of throwing them, so a failure leaves the view untouched, or makes createViewImpl return
 * a null view.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.slugsdk.util.SlugLog;

@HippyController(name = "SlugSDKVideo")
public class SlugSDKVideoController extends HippyViewController<SlugSDKVideo> {

    private final String TAG = "SlugSDKVideoController";
    /**
     * Last Activity unwrapped by createViewImpl and shared by all views this controller creates;
     * it keeps its previous value (null at first) when the context does not wrap an Activity.
     */
    private Activity activity;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected SlugSDKVideo createViewImpl(Context context) {
        // Stays null if construction throws, so the caller then receives null.
        SlugSDKVideo mView = null;
        try {
            SlugLog.i(TAG, "start SlugSDKVideo createViewImpl");

            // The Activity can only be reached through the base context of a HippyInstanceContext;
            // any other context leaves activity as it was and only logs.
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
            SlugLog.i(TAG, "start SlugSDKVideo createViewImpl activity:" + activity);
            // Both the original context and the possibly null activity are handed to the view.
            mView =  new SlugSDKVideo(context, activity);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return mView;
    }

    //给property为vid赋值
    //定义string类型,@HippyControllerProps标签的属性defaultString = "", defaultType = "string"
    //defaultString用于初始化nativRender那边使用，setVid函数中的参数vid类型和defaultType一致
    @HippyControllerProps(name = "vid", defaultString = "", defaultType = "string")
    public void setVid(SlugSDKVideo v, String vid) {
        try {
            SlugLog.i(TAG, "start setVid:" + vid);
            v.setVid(vid);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    //给property为src赋值
    @HippyControllerProps(name = "src", defaultString = "about:blank;", defaultType = "string")
    public void setSrc(SlugSDKVideo v, String src) {
        try {
            SlugLog.i(TAG, "start setSrc:" + src);
            v.setSrc(src);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Property "title" defaults to an empty string and is forwarded as is.
     */
    @HippyControllerProps(name = "title", defaultString = "", defaultType = "string")
    public void setTitle(SlugSDKVideo v, String title) {
        try {
            SlugLog.i(TAG, "start setTitle:" + title);
            v.setTitle(title);
        } catch (Exception e) {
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
    public void dispatchFunction(SlugSDKVideo view, String functionName, HippyArray params) {
        // The superclass handling runs first, and the switch below then adds this view's own
        // commands.
        super.dispatchFunction(view, functionName, params);
        try {
            SlugLog.i(TAG, "start dispatchFunction");
            SlugLog.i(TAG, "functionName0:" + functionName);
            // Null params makes toString throw; the catch below logs it and the switch is skipped.
            SlugLog.i(TAG, "params0:" + params.toString());
            // Function names that match no case fall through without any action.
            switch (functionName) {
                case "switchVid":
                    // switchVid needs two string arguments: for example, params ["a","b"] calls
                    // view.switchVid("a","b"), while a one-element array is logged and ignored.
                    if (params.size() < 2) {
                        SlugLog.e(TAG, "switchVid params error");
                        break;
                    }
                    view.switchVid(params.getString(0),params.getString(1));
                    break;
                case "releasePlayer":
                    // The value, when present, is read and discarded.
                    if (params.size() > 0) {
                        params.getString(0);
                    }
                    // destroy runs whether or not an argument was passed.
                    view.destroy();
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

}
