package com.syrotro.gcloud.msdk.popup;

import android.app.Activity;
import android.content.Context;

import com.syrotro.gcloud.msdk.popup.config.MSDKPopupConfig;
import com.syrotro.gcloud.msdk.popup.network.MSDKPopupHttpUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupSpUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

/**
 * The popup module's entry (the policy screen reaches it by name): fetches the popup configs and
 * their content from the popup server and shows the popups of a scene.
 */
public class MSDKPopup {
    private static final String SP_NAME = "MSDKPopupConfig";
    private static final String SP_KEY_CONFIGS = "configs";

    /**
     * Set by init; requestRemoteConfig refuses to run while it is null.
     */
    private static Context appContext;
    private static MSDKPopupManager manager;

    /** Binds the module to the app; every call binds it anew. */
    public static synchronized void init(Context context) {
        // The application context is kept, not the activity, so this static field holds no
        // activity alive.
        appContext = context.getApplicationContext();
        // A fresh manager on every init; havePopupWindow and showDialogs each call init, so those
        // calls start from a new manager.
        manager = new MSDKPopupManager(appContext);
    }

    /** The kept configs of a scene, in the server's order. */
    private static ArrayList<MSDKPopupConfig> configs(int scene) {
        ArrayList<MSDKPopupConfig> configs = new ArrayList<>();
        try {
            // Reads the array stored by requestRemoteConfig; with nothing stored, "[]" gives an
            // empty list.
            JSONArray list = new JSONArray(MSDKPopupSpUtils.getString(appContext, SP_NAME, SP_KEY_CONFIGS, "[]"));
            for (int i = 0; i < list.length(); i++) {
                MSDKPopupConfig config = new MSDKPopupConfig(list.getJSONObject(i));
                // A config without a sceneType has scene -1 and never matches a scene of 0 or
                // more.
                if (config.scene == scene) {
                    configs.add(config);
                }
            }
        } catch (JSONException e) {
            // A bad entry stops the scan; configs read before it are still returned.
            MSDKPopupLog.e("kept popup configs: " + e);
        }
        return configs;
    }

    /** Whether a popup of the scene is due and, unless it is a URL popup, its content is here. */
    public static boolean havePopupWindow(Context context, int sceneType) {
        init(context);
        for (MSDKPopupConfig config : configs(sceneType)) {
            // URL popups load their page live, so only the other kinds need a downloaded file.
            if (manager.shouldPopup(config, false) && (config.contentType == MSDKPopupConfig.ContentType.URL
                    || new File(config.getPopupFilePath(appContext)).exists())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the scene's popups one after another off the main thread; the callback gets the last answer. */
    public static void showDialogs(final Activity activity, int sceneType, final IMSDKPopupWindowCallback callback) {
        init(activity);
        final ArrayList<MSDKPopupConfig> configs = configs(sceneType);
        if (configs.isEmpty()) {
            // With no configs the callback is told at once, on the caller's thread.
            callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR, "no popup for scene " + sceneType);
            return;
        }
        // Each call shows its popups from a new thread, so two quick calls run side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.show(activity, configs, callback, false);
            }
        }, "MSDKPopup").start();
    }

    /** Fetches the configs in the background, keeps them and downloads the content they show. */
    public static void requestRemoteConfig(final String url, final String gameId, final String sdkKey) {
        // init must run first, since the configs are stored under the app context.
        if (appContext == null || url == null || url.isEmpty()) {
            MSDKPopupLog.e("requestRemoteConfig: not initialised or no popup url");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String configs = MSDKPopupHttpUtils.requestConfig(url, gameId, sdkKey);
                // On failure the stored configs are left as they were.
                if (configs == null) {
                    return;
                }
                // Stored before the downloads, so a config may name content whose file is not
                // written yet; havePopupWindow checks the file for that reason.
                MSDKPopupSpUtils.putString(appContext, SP_NAME, SP_KEY_CONFIGS, configs);
                try {
                    JSONArray list = new JSONArray(configs);
                    for (int i = 0; i < list.length(); i++) {
                        MSDKPopupConfig config = new MSDKPopupConfig(list.getJSONObject(i));
                        // Invalid configs are still stored but get no download.
                        if (config.isValid() && config.contentType != MSDKPopupConfig.ContentType.URL) {
                            MSDKPopupHttpUtils.downloadContent(appContext, config);
                        }
                    }
                } catch (JSONException e) {
                    MSDKPopupLog.e("popup configs: " + e);
                }
            }
        }, "MSDKPopupConfig").start();
    }
}
