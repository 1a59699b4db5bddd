/*
 * Builds and owns the RelativeLayout that an Activity uses as its content. The constructor creates
 * it with the configured background colour and switches the window to immersive full screen. When
 * SlugNotchScreen reports a notch, it also records the notch height and lets the window lay out
 * into the cutout area. Callers add child views through addViewForLayoutParams, install the layout
 * with setLayoutToContentView, and BackButton attaches itself through getView. The methods that do
 * real work catch and log their own exceptions instead of throwing them.
 */
package com.tencent.slugsdk.newest.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;

import java.lang.reflect.Field;

/**
 * 管理布局类
 */
public class SlugLayout {
    private static final String HW_NOTCHSIZEUTIL = "com.huawei.android.util.HwNotchSizeUtil";
    private static final String LAYOUT_INDISPLAYCUTOUTMODE = "layoutInDisplayCutoutMode";
    private static final String MANUFACTURER_HUAWEI = "huawei";
    private static final String MANUFACTURER_OPPO = "oppo";
    private static final String MANUFACTURER_VIVO = "vivo";
    private static final String MANUFACTURER_XIAOMI = "Xiaomi";
    private static final String METHOD_GETINT = "getInt";
    private static final String METHOD_GETNOTCHSIZE = "getNotchSize";
    private static final String METHOD_HASNOTCHINSCREEN = "hasNotchInScreen";
    private static final String METHOD_ISFEATURESUPPORT = "isFeatureSupport";
    private static final String OPPO_HETEROMORPHISM = "com.oppo.feature.screen.heteromorphism";
    private static final String RO_MIUI_NOTCH = "ro.miui.notch";
    private static final String SYSTEM_PROPERTIES = "android.os.SystemProperties";
    private static final String VIVO_FTFEATURE = "android.util.FtFeature";
    private static final int VIVO_NOTCH = 32;
    private static final String TAG = "SlugLayout";
    /**
     * Root view returned by getView; it is created at the first step of initLayout, so it stays
     * null if that step fails.
     */
    private RelativeLayout layout;
    private Activity act;
    //是否是Notch屏
    private boolean notchScreen;
    //颜色
    private int backgroundColor;
    //webview的Id
    private static final int WEBVIEW_ID = 1;
    //Notch高度
    private int notchHeight;

    /**
     * 构造
     *
     * @param act
     */
    public SlugLayout(android.app.Activity act) {
        try {
            this.act = act;
            initLayout();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 初始化Notch适配和Layout内容
     */
    private void initLayout() {
        try {
            layout = new RelativeLayout(act);
            // Read once here; getBackgroundColor returns this stored value.
            backgroundColor = SlugConfig.getInstance().getBackgroundColor();
            layout.setBackgroundColor(backgroundColor);
            try {
                // Has its own try so that a failure setting the UI flags does not skip notch
                // handling; IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
                // again.
                SlugLog.i(TAG, "start setSystemUiVisibility");
                act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
            // The assignment inside the test stores the result; notchHeight stays 0 when there is
            // no notch.
            if ((notchScreen = SlugNotchScreen.isNotchScreen(act)) == true) {//如果是Notch屏
                //获取Notch屏的高度
                notchHeight = SlugNotchScreen.getNotchHeight(act);

                // 使用window属性配置适配Notch
                try {
                    Window window = act.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Class<?> cls = WindowManager.LayoutParams.class;
                    // Looked up by reflection, so where the field does not exist the
                    // NoSuchFieldException is caught and logged instead of failing. The value 1 is
                    // the platform's LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
                    Field mLayoutInDisplayCutoutMode = cls.getDeclaredField(LAYOUT_INDISPLAYCUTOUTMODE);
                    mLayoutInDisplayCutoutMode.setInt(lp, 1);
                    // Applying the attributes again makes the window take up the changed cutout
                    // mode.
                    window.setAttributes(lp);
                }catch(Exception e){
                    SlugLog.e(TAG,e);
                }
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }



    }

    /**
     * 获取LayoutParams for Webview
     *
     * @return
     */
    public RelativeLayout.LayoutParams getLayoutParams() {
        try {
            int marginLeft = 0, marginTop = 0, marginRight = 0, marginButtom = 0;
            // Both branches below set margins to 0, so the returned params fill the whole layout
            // whatever notchHeight is.
            marginTop = notchHeight;
            marginButtom = notchHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.leftMargin = 0;
                params.rightMargin = 0;
            } else {
                params.topMargin = 0;
                params.bottomMargin = 0;
            }
            return params;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        // Reached only after an exception has been logged.
        return null;
    }

    /**
     * 设置Layout
     */
    public void setLayoutToContentView() {
        try {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_BOTTOM, WEBVIEW_ID);
            param.addRule(RelativeLayout.ALIGN_RIGHT, WEBVIEW_ID);
            // Replaces the Activity's whole content with this layout.
            act.setContentView(layout, param);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 获得颜色
     *
     * @return
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 添加View到这个Layout中，并且以getLayoutParams()为params
     *
     * @param view
     */
    public void addViewForLayoutParams(View view) {
        try {
            // Each view added this way gets a new MATCH_PARENT params object from getLayoutParams.
            layout.addView(view, getLayoutParams());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 获取Layout的View
     *
     * @return
     */
    public ViewGroup getView() {
        return layout;
    }
}
