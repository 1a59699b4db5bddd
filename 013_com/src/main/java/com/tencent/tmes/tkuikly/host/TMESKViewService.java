/*
 * Host-side helpers that a cross-platform page calls for view work: showing a toast from a JSON
 * string, asking for a page to close, loading a bundled font and letting a window draw under the
 * notch. The JSON-taking methods parse their argument themselves and log on bad input rather than
 * throw. closePage closes nothing directly; it publishes an event on the default notification
 * center for a subscriber to act on.
 */
package com.tencent.tmes.tkuikly.host;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notch.NotchTools;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import org.json.JSONObject;

/**
 * </br>Description : JalderelView相关的注入服务
 *
 **/

public class TMESKViewService {
    private static final String TAG = "TMESKViewService";
    private static final String TOAST_CONTENT = "toastContent";
    private static final String TOAST_DURATION = "toastDuration";
    private static final String PAGE_NAME = "pageName";

    /**
     * 显示toast提示
     */
    public void showToast(Context context, String param) {
        if (param == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            JSONObject param_json = new JSONObject(param);
            String toastContent = param_json.optString(TOAST_CONTENT);
            // A missing toastContent becomes an empty string and a missing toastDuration becomes
            // 0, and both are passed to ToastUtil unchanged.
            int toastDuration = param_json.optInt(TOAST_DURATION);

            ToastUtil.show(context,toastContent,toastDuration);
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }

    public void closePage(String pageData){
        if (pageData == null || pageData.isEmpty()){
            TMELog.e(TAG, "closePage failed, params empty");
            return;
        }

        try {
            JSONObject params_json = new JSONObject(pageData);
            String pageInstanceId = params_json.optString("pageInstanceId");
            String closePageCallback = params_json.optString("closePageCallback");

            // Absent pageInstanceId or closePageCallback keys arrive as empty strings, and the
            // whole parsed object travels with the event as well.
            TMESPageEvent event = TMESPageEvent.obtainClosePageEvent(pageInstanceId, closePageCallback, params_json);
            NotificationCenter.defaultCenter().publish(event);
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
    }

    public Typeface getTypeface(Context context, String fontFamily) {
        if (context == null || TextUtils.isEmpty(fontFamily)) {
            return null;
        }
        // Matching ignores case, so fontFamily "Din" finds fonts/DIN.ttf. The loop does not stop
        // on a hit, so if several names match, the last one listed wins.
        String fontFileName = fontFamily + ".ttf";
        Typeface typeface = null;
        try {
            AssetManager am = context.getAssets();
            String[] fontArray = am.list("fonts");
            if (fontArray != null) {
                for (String fileName : fontArray) {
                    if (fileName.toLowerCase().equals(fontFileName.toLowerCase())) {
                        typeface = Typeface.createFromAsset(am, "fonts/" + fileName);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing or loading assets leaves typeface null, which is also the
            // result when no file matches.
            e.printStackTrace();
        }

        return typeface;
    }


    /**
     * 给 Window 加入内容渲染到刘海屏
     */
    public void fullScreenUseStatus(Window window) {
        NotchTools.getFullScreenTools().fullScreenUseStatus(window);
    }
}
