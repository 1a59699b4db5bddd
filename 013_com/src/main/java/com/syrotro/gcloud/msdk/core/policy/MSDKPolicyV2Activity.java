/*
 * Shows a privacy-policy screen backed by an optional popup module that is reached only through
 * reflection. onCreate resolves that module's static methods into fields and wraps an anonymous
 * callback in a dynamic proxy that implements the module's callback interface. It then asks
 * whether scene 0 has a popup. If it does, the popup is shown and the user's choice decides the
 * rest: confirm enables device info, requests remote config and asks for permissions, while cancel
 * disables device info and finishes. If not, device info is enabled, remote config is requested
 * using values from an assets ini file, and the activity navigates on at once.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * initMSDKPopup fills the reflective fields in a fixed order. A missing class or method stops that
 * sequence, leaving the field at that step and every later one null.
 */
public class MSDKPolicyV2Activity extends MSDKPolicyBaseActivity {

    // MSDK弹窗class
    private Class msdkPopupClazz;

    // 回调class
    private Class popupCallbackClazz;

    // 回调实例
    private Object policyPopupCallback;

    private Method havePopupMethod;

    // 触发弹窗的方法
    private Method showDialogMethodBySceneType;

    // 拉取远端配置的方法
    private Method requestRemoteConfigMethod;

    // MSDK 配置文件
    private static final String CONFIG_INI = "MSDKConfig.ini";

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MSDKPolicyResourceUtil.getLayoutId(this, "activity_msdk_policy_v2"));

        // initMSDKPopup must run before initPopupCallback, because the proxy is built only once
        // popupCallbackClazz has been resolved.
        initMSDKPopup(this);
        initPopupCallback();

        // Scene 0 is both the scene checked here and the one shown. When haveDialog returns false,
        // including when the popup module is missing, the user goes straight on with device info
        // enabled.
        if (haveDialog(0)) {
            showPolicyDialog();
        } else {
            MSDKPolicyTDMHelper.enableDeviceInfo(true);
            requestPopupRemoteConfig();
            navigateTargetActivity();
        }
    }

    // 初始化依赖弹窗的反射
    private void initMSDKPopup(Context context) {
        try {
            msdkPopupClazz = Class.forName("com.syrotro.gcloud.msdk.popup.MSDKPopup");

            if (msdkPopupClazz != null) {
                Method initMethod = msdkPopupClazz.getMethod("init", Context.class);

                if (initMethod != null) {
                    // init is static, so it is invoked with a null receiver and the activity as
                    // its Context.
                    initMethod.invoke(null, context);
                }

                havePopupMethod = msdkPopupClazz.getMethod("havePopupWindow", Context.class, int.class);

                //init popup callback
                popupCallbackClazz = Class.forName("com.syrotro.gcloud.msdk.popup.IMSDKPopupWindowCallback");

                if (popupCallbackClazz != null) {
                    // showDialogs declares the callback interface as its third parameter type, so
                    // it can be resolved only after that interface class is loaded.
                    showDialogMethodBySceneType = msdkPopupClazz.getMethod("showDialogs", Activity.class, int.class, popupCallbackClazz);
                }

                // init remote config
                requestRemoteConfigMethod = msdkPopupClazz.getMethod("requestRemoteConfig", String.class, String.class, String.class);
            }
        } catch (ClassNotFoundException e) {
            // Each failure is only logged and onCreate carries on. haveDialog then returns false
            // if havePopupMethod was never set.
            MSDKPolicyLog.e(e.toString());
        } catch (NoSuchMethodException e) {
            MSDKPolicyLog.e(e.toString());
        } catch (InvocationTargetException e) {
            MSDKPolicyLog.e(e.toString());
        } catch (IllegalAccessException e) {
            MSDKPolicyLog.e(e.toString());
        }
    }

    // 弹窗回调
    private void initPopupCallback() {

        // This object is passed below as the proxy's InvocationHandler, so calls the popup module
        // makes on its callback interface reach it.
        MSDKPolicyPopupCallbackProxy callback = new MSDKPolicyPopupCallbackProxy() {

            @Override
            public void onConfirm() {
                // On confirm, remote config is requested before device info is enabled. After
                // that, the permissions held in requiredPermissions are requested.
                requestPopupRemoteConfig();
                MSDKPolicyTDMHelper.enableDeviceInfo(true);
                MSDKPolicyLog.i("initPermissionLayout - user click confirm button");
                MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("PermissionLayout-onConfirmBtnClick"));
                // toArray with a presized array fills and returns that array, giving
                // requestPermissions a String[] the same size as the list.
                String[] permissionArray = requiredPermissions.toArray(new String[requiredPermissions.size()]);
                requestPermissions(permissionArray);
            }

            @Override
            public void onCancel() {
                // Rejecting turns device info collection off and closes the activity without
                // navigating on.
                MSDKPolicyTDMHelper.enableDeviceInfo(false);
                MSDKPolicyLog.i("initPolicyLayout - user click reject button");
                MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("PolicyLayout-onRejectBtnClick"));
                finish();
            }
        };

        // Proxy.newProxyInstance needs popupCallbackClazz to be an interface. It is null when
        // the popup class was not found, so the proxy is only built when it is present.
        if (popupCallbackClazz != null) {
            policyPopupCallback = Proxy.newProxyInstance(this.getClassLoader(), new Class[]{popupCallbackClazz}, callback);
        }
    }

    // 是否有弹窗
    private boolean haveDialog(int sceneId) {
        // Without the resolved method there is nothing to ask, so the screen is treated as having
        // no popup.
        if (havePopupMethod == null) {
            return false;
        }

        try {
            // havePopupWindow is static and takes the activity as Context plus the scene id. Its
            // boxed result is unboxed here.
            return (boolean) havePopupMethod.invoke(null, this, sceneId);
        } catch (IllegalAccessException e) {
            MSDKPolicyLog.e(e.toString());
        } catch (InvocationTargetException e) {
            MSDKPolicyLog.e(e.toString());
        }

        return false;
    }

    // 显示隐私政策弹窗
    private void showPolicyDialog() {
        // The show event is reported before the popup is invoked, so it is sent even if the
        // reflective call then fails.
        MSDKPolicyTDMHelper.reportEvent(MSDKPolicyTDMHelper.getEventMap("showPolicyDialog"));
        try {
            // Passes scene 0 and the proxy built in initPopupCallback. The user's choice later
            // arrives through onConfirm or onCancel.
            showDialogMethodBySceneType.invoke(null, this, 0, policyPopupCallback);
        } catch (IllegalAccessException e) {
            MSDKPolicyLog.e(e.toString());
        } catch (InvocationTargetException e) {
            MSDKPolicyLog.e(e.toString());
        }
    }

    // 请求远程弹窗配置信息
    private void requestPopupRemoteConfig() {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // Reads MSDKConfig.ini from the app assets. If it cannot be opened, the IOException is
            // logged and requestRemoteConfig is not called.
            inputStream = getAssets().open(CONFIG_INI);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            // Each trimmed line must match as a whole: the URL takes any run of non-space
            // characters, the game id only digits, and the key only word characters. For example,
            // "MSDK_GAME_ID = 1234" yields "1234", while "MSDK_GAME_ID = 12a" matches nothing and
            // leaves gameId as it was.
            Pattern popUrlPattern = Pattern.compile("^MSDK_POP_URL\\s*=\\s*(\\S+)$");
            Pattern gameIdPattern = Pattern.compile("^MSDK_GAME_ID\\s*=\\s*(\\d+)$");
            Pattern sdkKeyPattern = Pattern.compile("^MSDK_SDK_KEY\\s*=\\s*(\\w+)$");

            // Keys absent from the file stay empty strings and are still passed to
            // requestRemoteConfig.
            String popUrl = "";
            String gameId = "";
            String sdkKey = "";

            String line;
            while (null != (line = bufferedReader.readLine())) {
                line = line.trim();

                Matcher popUrlMatcher = popUrlPattern.matcher(line);
                Matcher gameIdMatcher = gameIdPattern.matcher(line);
                Matcher sdkKeyMatcher = sdkKeyPattern.matcher(line);

                // If a key appears on several lines, the last matching line wins, since each match
                // overwrites the variable.
                if (popUrlMatcher.find()) {
                    popUrl = popUrlMatcher.group(1);
                } else if (gameIdMatcher.find()) {
                    gameId = gameIdMatcher.group(1);
                } else if (sdkKeyMatcher.find()) {
                    sdkKey = sdkKeyMatcher.group(1);
                }
            }

            // This is null when the popup class or this method was not found; the file is then
            // read but nothing is sent.
            if (requestRemoteConfigMethod != null) {
                try {
                    requestRemoteConfigMethod.invoke(null, popUrl, gameId, sdkKey);
                } catch (IllegalAccessException e) {
                    MSDKPolicyLog.e(e.toString());
                } catch (InvocationTargetException e) {
                    MSDKPolicyLog.e(e.toString());
                }
            }
        } catch (IOException e) {
            MSDKPolicyLog.e(e.toString());
        } finally {
            // Each close is guarded on its own and its failure only logged, so one failing close
            // does not skip the others. Closing the BufferedReader already closes the streams it
            // wraps.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    MSDKPolicyLog.e(e.toString());
                }
            }

            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    MSDKPolicyLog.e(e.toString());
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSDKPolicyLog.e(e.toString());
                }
            }
        }
    }
}
